/*
 * Growable array of raw longs taken from LongValue instances; get wraps a stored long back into a
 * pooled value, which is reused after DynamicValue.resetPools.
 */
package app.gpu.dynamictype;

public final class LongBuffer extends ValueBuffer
{
	private static final int BATCH_SIZE = 32;
	
	public long[] buffer = new long[BATCH_SIZE];
	
	
	@Override
	public void append (DynamicValue _val)
	{
		if (size == buffer.length)
		{
			long[] new_buffer = new long[size + BATCH_SIZE];
			System.arraycopy(buffer, 0, new_buffer, 0, buffer.length);
			buffer = new_buffer;
		}
		
		buffer[size] = ((LongValue)_val).getValue();
		size++;
	}
	
	@Override
	public DynamicValue get (int idx)
	{
		return DynamicValue.fromLong(buffer[idx]);
	}
}
