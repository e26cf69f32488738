/*
 * Pool of LongValue instances; ValuePool.acquire calls newValue whenever every existing instance
 * is in use.
 */
package app.gpu.dynamictype;

public class UnsignedLongPool extends ValuePool
{
	public UnsignedLongPool()
	{
		super();
	}
	
	@Override
	public LongValue newValue()
	{
		return new LongValue();
	}
}
