/*
 * Pool of FloatValue instances; ValuePool.acquire calls newValue whenever every existing instance
 * is in use.
 */
package app.gpu.dynamictype;

public class UnsignedFloatPool extends ValuePool
{
	public UnsignedFloatPool()
	{
		super();
	}
	
	@Override
	public FloatValue newValue()
	{
		return new FloatValue();
	}
}
