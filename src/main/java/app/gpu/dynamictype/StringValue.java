/*
 * Text value whose validity depends only on the text being non-null. Both formatting methods
 * ignore the formatter and return the text, or "N.A" when invalid.
 */
package app.gpu.dynamictype;

import resources.NumberFormatter;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;

public final class StringValue extends DynamicValue
{
	public String text = "";
	
	
	public StringValue()
	{
		super(DataType.String);
	}
	
	
	// # Setters
	
	@Override
	public void reset()
	{
		text = "";
		updateValidity();
	}
	
	@Override
	public void copyFrom (DynamicValue _src)
	{
		text = ((StringValue)_src).text;
		valid = _src.valid;
	}
	
	@Override
	public void setString (String _val)
	{
		text = _val;
		updateValidity();
	}
	
	@Override
	public String toString()
	{
		return (isValid() ? text : "N.A");
	}
	
	
	// # Service
	
	@Override
	public String format (NumberFormatter _format)
	{
		return toString();
	}
	
	@Override
	public String formatCompact (NumberFormatter _format)
	{
		return toString();
	}
	
	
	// # Utils
	
	public final void updateValidity()
	{
		// Only a null string is invalid; an empty string counts as valid, so setString(null) makes
		// toString return "N.A".
		valid = (text != null);
	}
}
