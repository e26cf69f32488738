/*
 * Base type for a value tagged with a DataType: an unsigned long, an unsigned float or a string.
 * create allocates a fresh subclass instance, while obtain and the from* factories take one from
 * the shared ValuePool instances. Pooled values stay owned by their pool and are handed out again
 * after resetPools, so callers must not keep them past a reset. The base arithmetic, setter and
 * getter methods throw RuntimeException; each subclass overrides only those that fit its type. The
 * valid flag marks values that cannot be shown, and formatting prints "N.A" for them.
 */
package app.gpu.dynamictype;

import resources.NumberFormatter;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;

public abstract class DynamicValue
{
	/**
	 * Fixed at construction and matching the subclass, e.g. FloatValue passes UnsignedFloat.
	 */
	public final DataType type;
	
	/**
	 * Cleared by invalidate or by a subclass's validity check; arithmetic on an invalid value
	 * keeps it invalid.
	 */
	public boolean valid = true;
	
	
	// # Object Manager
	
	public static DynamicValue create (DataType _type)
	{
		switch (_type)
		{
			case UnsignedLong:
				return new LongValue();
			case UnsignedFloat:
				return new FloatValue();
			case String:
				return new StringValue();
			default:
				// Any DataType other than these three throws.
				throw new RuntimeException();
		}
	}
	
	public static DynamicValue obtain (DataType _type)
	{
		switch (_type)
		{
			case UnsignedLong:
				return ValuePool.obtainLong();
			case UnsignedFloat:
				return ValuePool.obtainFloat();
			case String:
				return ValuePool.obtainString();
			default:
				throw new RuntimeException();
		}
	}
	
	public static DynamicValue fromFloat (float _value)
	{
		DynamicValue instance = ValuePool.obtainFloat();
		instance.setFloat(_value);
		return instance;
	}
	
	public static DynamicValue fromInt (int _value)
	{
		// The int is widened to long, so integer input always lands in a LongValue.
		return fromLong(_value);
	}
	
	public static DynamicValue fromLong (long _value)
	{
		DynamicValue instance = ValuePool.obtainLong();
		instance.setLong(_value);
		return instance;
	}
	
	public static DynamicValue fromString (String _value)
	{
		DynamicValue instance = ValuePool.obtainString();
		instance.setString(_value);
		return instance;
	}
	
	public static DynamicValue fromTypedFloat (DataType _type, float _value)
	{
		switch (_type)
		{
			case UnsignedLong:
				final DynamicValue longResult = ValuePool.obtainLong();
				// The cast truncates toward zero, e.g. 3.9f becomes 3. A String type falls to the
				// default branch and throws.
				longResult.setLong((long)_value);
				return longResult;
			case UnsignedFloat:
				final DynamicValue floatResult = ValuePool.obtainFloat();
				floatResult.setFloat(_value);
				return floatResult;
			default:
				throw new RuntimeException();
		}
	}
	
	// Makes all pooled instances available again
	public static void resetPools()
	{
		ValuePool.resetAll();
	}
	
	
	public DynamicValue (DataType _type)
	{
		type = _type;
	}
	
	
	// # Airthmetics
	
	public void add (DynamicValue _src)
	{
		// Only the numeric subclasses override the arithmetic methods; calling them on a
		// StringValue reaches these throwing defaults.
		throw new RuntimeException();
	}
	
	public void divide (int _val)
	{
		throw new RuntimeException();
	}
	
	public void invert()
	{
		throw new RuntimeException();
	}
	
	
	// # Getters
	
	public final DataType getType()
	{
		return type;
	}
	
	public final void invalidate()
	{
		valid = false;
	}
	
	public final boolean isValid()
	{
		return valid;
	}
	
	
	// # Setters
	
	public abstract void reset();
	
	public void setFloat (float _v)
	{
		throw new RuntimeException();
	}
	
	public void setLong (long _l)
	{
		throw new RuntimeException();
	}
	
	public void setString (String _s)
	{
		throw new RuntimeException();
	}
	
	public void copyFrom (DynamicValue _src)
	{
		throw new RuntimeException();
	}
	
	public float floatValue()
	{
		throw new RuntimeException();
	}
	
	@Override
	public abstract String toString();
	
	public long longValue()
	{
		throw new RuntimeException();
	}
	
	
	// # Service
	
	
	public abstract String format (NumberFormatter _format);
	
	public abstract String formatCompact (NumberFormatter _format);
}
