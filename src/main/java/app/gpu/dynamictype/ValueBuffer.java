/*
 * Base for typed, append-only buffers of numeric samples, where size counts the stored entries.
 * clear only sets size to zero without touching the storage, so later appends overwrite the old
 * entries. create supports the two numeric types only; a String type throws.
 */
package app.gpu.dynamictype;

import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;

public abstract class ValueBuffer
{
	public int size = 0;
	
	
	public ValueBuffer() {}
	
	
	public static ValueBuffer create (DataType _type)
	{
		switch (_type)
		{
			case UnsignedFloat:
				return new FloatBuffer();
			case UnsignedLong:
				return new LongBuffer();
			default:
				throw new RuntimeException();
		}
	}
	
	
	// # Buffer Commands
	
	abstract public void append (DynamicValue _val);
	
	
	// # Getters
	
	public final int getSize()
	{
		return size;
	}
	
	public final boolean isEmpty()
	{
		return size == 0;
	}
	
	
	// # Setters
	
	public final void clear()
	{
		size = 0;
	}
	
	
	// # Utils
	
	abstract public DynamicValue get (int idx);
}
