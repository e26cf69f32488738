package widget;

/**
 * Told when the toggle of a CompoundButtonPreference changes, by the user or in code.
 */
@FunctionalInterface
public interface CheckedChangeListener
{
	void onCheckedChanged(boolean isChecked);
}
