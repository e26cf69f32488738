/*
 * Growable array of raw floats taken from FloatValue instances; get wraps a stored float back into
 * a pooled value, which is reused after DynamicValue.resetPools.
 */
package app.gpu.dynamictype;

public final class FloatBuffer extends ValueBuffer
{
	private static final int BATCH_SIZE = 32;
	
	public float[] buffer = new float[BATCH_SIZE];
	
	
	@Override
	public void append (DynamicValue _val)
	{
		if (size == buffer.length)
		{
			// Grows by 32 slots at a time, e.g. from 32 to 64 on the 33rd append.
			float[] new_buffer = new float[size + BATCH_SIZE];
			System.arraycopy(buffer, 0, new_buffer, 0, buffer.length);
			buffer = new_buffer;
		}
		
		buffer[size] = ((FloatValue)_val).getValue();
		size++;
	}
	
	@Override
	public DynamicValue get (int idx)
	{
		return DynamicValue.fromFloat(buffer[idx]);
	}
}
