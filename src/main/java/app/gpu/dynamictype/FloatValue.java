/*
 * Float-backed value that counts as valid only when non-negative after reset or setFloat. Its
 * arithmetic carries invalidity forward, and formatting prints "N.A" while it is invalid.
 */
package app.gpu.dynamictype;

import resources.NumberFormatter;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;

public final class FloatValue extends DynamicValue
{
	public float value = 0.0f;
	
	
	public FloatValue()
	{
		super(DataType.UnsignedFloat);
	}
	
	
	// # Airthmetics
	
	@Override
	public void add (DynamicValue _src)
	{
		// The non-short-circuit & evaluates both checks. The cast means a source that is not a
		// FloatValue throws ClassCastException.
		if (isValid() & _src.isValid())
		{
			value += ((FloatValue)_src).value;
		}
		else
		{
			invalidate();
		}
	}
	
	@Override
	public void divide (int _val)
	{
		// A non-positive divisor marks the value invalid instead of dividing, e.g. divide(0) sets
		// valid to false and leaves value unchanged.
		if (_val > 0 & isValid())
		{
			value /= _val;
		}
		else
		{
			invalidate();
		}
	}
	
	@Override
	public void invert()
	{
		// Validity is not recomputed here; an invalid value is left untouched.
		if (valid)
		{
			value = 1.0f / value;
		}
	}
	
	
	// # Setters
	
	@Override
	public void reset()
	{
		value = 0.0f;
		updateValidity();
	}
	
	@Override
	public void setFloat (float _val)
	{
		value = _val;
		updateValidity();
	}
	
	@Override
	public void copyFrom (DynamicValue _src)
	{
		// Validity is copied as it stands rather than recomputed from the copied number.
		value = ((FloatValue)_src).value;
		valid = _src.valid;
	}
	
	
	// # Getters
	
	@Override
	public float floatValue()
	{
		return value;
	}
	
	@Override
	public String toString()
	{
		return (isValid() ? String.valueOf(value) : "N.A");
	}
	
	@Override
	public long longValue()
	{
		return (long)value;
	}
	
	
	// # Service
	
	@Override
	public String format (NumberFormatter _format)
	{
		return (isValid() ? _format.format(value, false) : "N.A");
	}
	
	@Override
	public String formatCompact (NumberFormatter _format)
	{
		return (isValid() ? _format.formatCompact(value, false) : "N.A");
	}
	
	
	// # Utils
	
	// Only non-negative values are valid
	public final void updateValidity()
	{
		valid = (value >= 0.0f);
	}
	
	public float getValue()
	{
		return value;
	}
}
