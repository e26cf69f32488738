package overlay;

import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceScreen;

/**
 * A panel whose content is a scrolling screen of preference categories. onBuild adds the
 * categories, once, at the first show; onShow loads the settings into them at each show.
 */
public class BaseCategoryPreference extends BasePreference
{
	public final PreferenceScreen screen;

	public BaseCategoryPreference()
	{
		super();
		// All four corners are rounded.
		screen = new PreferenceScreen(15, true);
		setContentView(screen);
	}

	/** Adds the category above the screen's trailing empty one. */
	public final void addCategory(PreferenceCategory category)
	{
		screen.addCategory(category);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		onBuild();
	}

	@Override
	public void onBind()
	{
		super.onBind();
		onShow();
	}

	/** Adds the categories and their rows, once, at the first show. */
	public void onBuild()
	{
	}

	/** Loads the settings into the rows at each show, before the panel appears. */
	public void onShow()
	{
	}
}
