package app.ui.geometry;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;
import overlay.BasePreference;

/** Horizontal button list a bit like Androids Tabs and a page where only the active tab is shown. */
public class ButtonBarPreference extends BasePreference
{
	// Currently shown tab index.
	public int selectedIndex = 0;

	// Background image for an active tab.
	@Nullable
	public LayerWrapperDrawable activeStartBg = null;
	@Nullable
	public LayerWrapperDrawable activeMiddleBg = null;
	@Nullable
	public LayerWrapperDrawable activeEndBg = null;

	// Background image for an inactive tab.
	@Nullable
	public LayerWrapperDrawable inactiveStartBg = null;
	@Nullable
	public LayerWrapperDrawable inactiveMiddleBg = null;
	@Nullable
	public LayerWrapperDrawable inactiveEndBg = null;

	// Row of tab buttons.
	public final LinearLayout buttonContainer;
	// Different Pages stacked on top of each other, but only the active one is visible.
	public final ViewAnimator pageAnimator;

	// Horizontal text padding of the buttons, from half the corner widths.
	public int innerPaddingStart = 0;
	public int innerPaddingEnd = 0;

	/**
	 * Builds the tab row above the page stack. Backgrounds and padding are only set in onCreate.
	 */
	public ButtonBarPreference()
	{
		super(2131230858);

		buttonContainer = new LinearLayout(Globals.appContext);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		pageAnimator = new ViewAnimator(Globals.appContext);

		final LinearLayout root = new LinearLayout(Globals.appContext);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(buttonContainer);
		root.addView(pageAnimator);

		// Leave some space below the pages.
		root.setPaddingRelative(0, 0, 0,
				Globals.resources.getDimensionPixelOffset(R.dimen.bottom_margin));

		this.setContentView(root);
	}

	/** Adds a tab button with the given title and its page. */
	public void addTab(int titleId, final View page)
	{
		// Pick the right special background images for the corners.
		LayerWrapperDrawable selectedBg = Globals.controller.isRtl() ? activeEndBg : activeStartBg;
		// A new button takes the end piece because it is the last one until another tab is added.
		LayerWrapperDrawable unselectedBg = Globals.controller.isRtl() ? inactiveStartBg : inactiveEndBg;

		Button button = (Button) Globals.inflater.inflate(R.layout.tab_widget, this.buttonContainer, false);
		if ( this.buttonContainer.getChildCount() != 0 )
			// Only the first button starts out active.
			selectedBg = unselectedBg;
		// With only one earlier button, that one is the first and keeps its start piece. Only a
		// previous button that is not the first becomes a middle piece.
		if ( this.buttonContainer.getChildCount() > 1 )
		{
			// Turn correctly rounded end corner of previous button into a middle corner.
			View lastButton = this.buttonContainer.getChildAt(this.buttonContainer.getChildCount() - 1);
			lastButton.setBackground(inactiveMiddleBg);
			lastButton.setPaddingRelative(innerPaddingStart, 0, innerPaddingEnd, 0);
		}
		button.setBackground(selectedBg);
		// The first button gets no start padding and later ones no end padding, matching their
		// outer edges. A button later turned into a middle piece gets both.
		if ( this.buttonContainer.getChildCount() == 0 )
		{
			button.setPaddingRelative(0, 0, innerPaddingEnd, 0);
		} else
			button.setPaddingRelative(innerPaddingStart, 0, 0, 0);
		button.setText(titleId);
		// Read before addView, so it equals this button's position and its page's index in
		// pageAnimator.
		int tabIndex = this.buttonContainer.getChildCount();
		button.setOnClickListener(v -> this.onTabClicked(tabIndex, v));
		this.buttonContainer.addView(button);
		this.pageAnimator.addView(page);
	}

	/** Handles a click on a tab button. */
	private void onTabClicked(int tab, View view)
	{
		this.selectTab(tab);
	}

	/** Jump to a different page, updating the buttons as well. */
	public final void selectTab(final int tab)
	{
		// Selecting the tab already shown does nothing.
		if ( this.selectedIndex != tab )
			this.updateTabBackgrounds(tab);
	}

	/** Updates the tab backgrounds and shows the page of the given tab. */
	public final void updateTabBackgrounds(final int index)
	{
		// selectedIndex still holds the old tab here. Its button gets the inactive piece for its
		// position. With a single button, index 0 takes the start piece because that test comes
		// first.
		LayerWrapperDrawable unselectedBg;
		if ( this.selectedIndex == 0 )
			unselectedBg = Globals.controller.isRtl() ? inactiveEndBg : inactiveStartBg;
		else if ( this.selectedIndex == this.buttonContainer.getChildCount() - 1 )
			unselectedBg = Globals.controller.isRtl() ? inactiveStartBg : inactiveEndBg;
		else
			unselectedBg = inactiveMiddleBg;

		// Make the currently active button inactive.
		this.buttonContainer.getChildAt(this.selectedIndex).setBackground(unselectedBg);

		// Must come after the old button is reset and before the new one is styled, since both
		// steps read selectedIndex. The index must be between 0 and the button count minus 1.
		this.selectedIndex = index;

		LayerWrapperDrawable selectedBg;
		if ( this.selectedIndex == 0 )
			selectedBg = Globals.controller.isRtl() ? activeEndBg : activeStartBg;
		else if ( this.selectedIndex == this.buttonContainer.getChildCount() - 1 )
			selectedBg = Globals.controller.isRtl() ? activeStartBg : activeEndBg;
		else
			selectedBg = activeMiddleBg;

		// Make the new button look active.
		this.buttonContainer.getChildAt(this.selectedIndex).setBackground(selectedBg);

		// Switch pages.
		this.pageAnimator.setDisplayedChild(this.selectedIndex);
	}

	@Override
	public void onReset()
	{
		super.onReset();

		// selectedIndex still holds the old tab, whose button updateTabBackgrounds makes inactive.
		this.updateTabBackgrounds(0);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		Context context = Globals.appContext;
		// Animation for pages appearing and disappearing when switching.
		Animation fadeIn = AnimationUtils.loadAnimation(context,
				android.R.anim.fade_in);
		Animation fadeOut = AnimationUtils.loadAnimation(context,
				android.R.anim.fade_out);
		// Both page fades run 100 ms instead of the platform's own length.
		fadeIn.setDuration(100);
		fadeOut.setDuration(100);
		this.pageAnimator.setInAnimation(fadeIn);
		this.pageAnimator.setOutAnimation(fadeOut);

		// Each array lists nine pieces in NineSliceDrawable order.
		this.activeStartBg = new LayerWrapperDrawable(new NineSliceDrawable(new int[]{
				R.drawable.selected_default_holo_dark_al,
				R.drawable.selected_default_holo_dark_am,
				R.drawable.selected_default_holo_dark_ar,
				R.drawable.selected_default_holo_dark_l,
				R.drawable.selected_default_holo_dark_m,
				R.drawable.selected_default_holo_dark_r,
				R.drawable.selected_default_holo_dark_bl,
				R.drawable.selected_default_holo_dark_bm,
				R.drawable.selected_default_holo_dark_br
		}));
		this.activeMiddleBg = new LayerWrapperDrawable(new NineSliceDrawable(new int[]{
				R.drawable.selected_default_holo_dark_lal,
				R.drawable.selected_default_holo_dark_am,
				R.drawable.selected_default_holo_dark_ar,
				R.drawable.selected_default_holo_dark_ll,
				R.drawable.selected_default_holo_dark_m,
				R.drawable.selected_default_holo_dark_r,
				R.drawable.selected_default_holo_dark_lbl,
				R.drawable.selected_default_holo_dark_bm,
				R.drawable.selected_default_holo_dark_br
		}));
		this.activeEndBg = new LayerWrapperDrawable(new NineSliceDrawable(new int[]{
				R.drawable.selected_default_holo_dark_lal,
				R.drawable.selected_default_holo_dark_am,
				R.drawable.selected_default_holo_dark_ral,
				R.drawable.selected_default_holo_dark_ll,
				R.drawable.selected_default_holo_dark_m,
				R.drawable.selected_default_holo_dark_l,
				R.drawable.selected_default_holo_dark_lbl,
				R.drawable.selected_default_holo_dark_bm,
				R.drawable.selected_default_holo_dark_rbl
		}));

		// The inactive sets differ only in their top corners.
		this.inactiveStartBg = new LayerWrapperDrawable(new NineSliceDrawable(new int[]{
				R.drawable.pressed_default_holo_dark_al,
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l
		}));
		this.inactiveMiddleBg = new LayerWrapperDrawable(new NineSliceDrawable(new int[]{
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l
		}));
		this.inactiveEndBg = new LayerWrapperDrawable(new NineSliceDrawable(new int[]{
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_am,
				R.drawable.pressed_default_holo_dark_ar,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l,
				R.drawable.pressed_default_holo_dark_l
		}));

		// Since ninepatch drawables have rounded corners, the text padding would be bad without some padding.
		int wl = ((NineSliceDrawable) this.activeMiddleBg.getContent()).getCornerLeftWidth() / 2;
		// Padding is half of each corner width of the active middle piece; corners of 20 and 16 px
		// give 10 and 8. Odd widths lose a pixel to integer division.
		int wr = ((NineSliceDrawable) this.activeMiddleBg.getContent()).getCornerRightWidth() / 2;
		// Start and end swap in RTL because setPaddingRelative puts start on the right there.
		if ( Globals.controller.isRtl() )
		{
			innerPaddingStart = wr;
			innerPaddingEnd = wl;
		} else
		{
			innerPaddingStart = wl;
			innerPaddingEnd = wr;
		}

		// Empties both containers, so any tab added before onCreate is dropped. Tabs belong after
		// this call.
		this.buttonContainer.removeAllViews();
		this.pageAnimator.removeAllViews();
	}

	@Override
	public void onBind()
	{
		super.onBind();
		// Makes the previously current button inactive and button 0 active. At least one tab must
		// exist by now.
		this.updateTabBackgrounds(0);
	}
}
