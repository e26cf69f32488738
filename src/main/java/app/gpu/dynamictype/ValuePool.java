/*
 * Grow-only object pools, with one shared static pool for each value type. acquire hands out list
 * items in order and adds a new one when used reaches the list size. reset only rewinds used to
 * zero, so every instance handed out earlier becomes eligible again. Nothing is ever removed from
 * the list.
 */
package app.gpu.dynamictype;

import java.util.ArrayList;

public abstract class ValuePool
{
	public static final ValuePool longPool = new UnsignedLongPool();
	public static final ValuePool floatPool = new UnsignedFloatPool();
	public static final ValuePool stringPool = new StringPool();
	
	public final ArrayList<DynamicValue> items = new ArrayList<>(128);
	public int used = 0;
	
	
	public ValuePool()
	{
	}
	
	
	public static DynamicValue obtainLong()
	{
		return longPool.acquire();
	}
	
	public static DynamicValue obtainFloat()
	{
		return floatPool.acquire();
	}
	
	public static DynamicValue obtainString()
	{
		return stringPool.acquire();
	}
	
	
	public static void resetAll()
	{
		longPool.reset();
		floatPool.reset();
		stringPool.reset();
	}
	
	// Hands out the next pooled instance, creating one when all are in use
	public final DynamicValue acquire()
	{
		if (used >= items.size())
		{
			items.add(newValue());
		}
		
		final DynamicValue instance = items.get(used++);
		// Reusing an instance wipes its previous contents, e.g. a LongValue left at -5 and invalid
		// comes back as 0 and valid.
		instance.reset();
		
		return instance;
	}
	
	public abstract DynamicValue newValue();
	
	public final void reset()
	{
		used = 0;
	}
}
