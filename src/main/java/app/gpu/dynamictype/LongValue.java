/*
 * Long-backed counterpart of FloatValue: valid only when non-negative after reset or setLong. add
 * and divide carry invalidity forward, and formatting prints "N.A" while it is invalid.
 */
package app.gpu.dynamictype;

import resources.NumberFormatter;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;

public final class LongValue extends DynamicValue
{
	public long value = 0L;
	
	
	public LongValue()
	{
		super(DataType.UnsignedLong);
	}
	
	
	// # Airthmetics
	
	@Override
	public void add (DynamicValue _src)
	{
		if (isValid() & _src.isValid())
		{
			// The source must be a LongValue; any other subclass throws ClassCastException.
			value += ((LongValue)_src).value;
		}
		else
		{
			invalidate();
		}
	}
	
	@Override
	public void divide (int _val)
	{
		if (_val > 0 & isValid())
		{
			// Integer division truncates, e.g. 7 divided by 2 leaves 3; a divisor of zero or less
			// invalidates instead.
			value /= _val;
		}
		else
		{
			invalidate();
		}
	}
	
	
	// # Setters
	
	@Override
	public void reset()
	{
		value = 0L;
		updateValidity();
	}
	
	@Override
	public void setLong (long _val)
	{
		value = _val;
		updateValidity();
	}
	
	@Override
	public void copyFrom (DynamicValue _src)
	{
		// Validity is copied directly, not recomputed from the copied number.
		value = ((LongValue)_src).value;
		valid = _src.valid;
	}
	
	
	// # Getters
	
	@Override
	public float floatValue()
	{
		return (float)value;
	}
	
	@Override
	public String toString()
	{
		return (isValid() ? String.valueOf(value) : "N.A");
	}
	
	@Override
	public long longValue()
	{
		return value;
	}
	
	
	// # Service
	
	@Override
	public String format (NumberFormatter _format)
	{
		return (isValid() ? _format.format(value, true) : "N.A");
	}
	
	@Override
	public String formatCompact (NumberFormatter _format)
	{
		return (isValid() ? _format.formatCompact(value, true) : "N.A");
	}
	
	
	// # Utils
	
	// Only non-negative values are valid
	public final void updateValidity()
	{
		valid = (value >= 0L);
	}
	
	public long getValue()
	{
		return value;
	}
}
