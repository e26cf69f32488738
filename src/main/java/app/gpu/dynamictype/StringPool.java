/*
 * Pool of StringValue instances; ValuePool.acquire calls newValue whenever every existing instance
 * is in use.
 */
package app.gpu.dynamictype;

public class StringPool extends ValuePool
{
	public StringPool()
	{
		super();
	}
	
	@Override
	public StringValue newValue()
	{
		return new StringValue();
	}
}
