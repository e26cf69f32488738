package overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.overlay.OverlayDialogRootView;

import app.core.Globals;

/**
 * A panel on the overlay, over whatever app is in front: a title bar, an optional header and a
 * content view. show() puts it on screen and close(boolean) takes it off, with or without saving.
 * One panel is shown at a time: showing a panel while another is shown hides that one until the new
 * one closes, and then it comes back.
 *
 * The hooks run in this order:
 * - onCreate(): once, at the first show, before the others.
 * - onBind(): at each show, before the panel appears.
 * - onVisibilityChanged(boolean): whenever the panel appears or disappears, also when a panel shown
 *   over it hides it and when it comes back.
 * - onRestore(): when it comes back after the panel shown over it has closed.
 * - onReset(): at each close, once it is off screen.
 * - onClosed(boolean save): at each close, last, when the panel below (if any) is back.
 *
 * The default title bar has a cancel button (close without saving) and a done button (close with
 * saving). A panel built with a close icon has a single button with that icon instead, which closes
 * with saving. A tap outside the panel or the back key acts like the cancel button, or like the
 * single button where there is one.
 */
public class BasePreference
{
	/** The panel on screen, or null. */
	static public BasePreference shown = null;
	/** Open panels hidden by the one shown, the last hidden first. */
	static public final ArrayDeque<BasePreference> hidden = new ArrayDeque<>(4);
	/** The overlay window that holds the shown panel, while there is one. */
	static public OverlayDialogRootView window = null;

	public final LinearLayout panelView;
	public final LinearLayout titleBar;
	public final TextView titleView;
	public final Button cancelButton;
	public final Button doneButton;
	public final ImageButton closeButton;
	public final LinearLayout headerContainer;
	public final FrameLayout contentContainer;

	/** True when the panel has a single close button, which saves. */
	public final boolean saveOnDismiss;
	/** A tap on the title bar hides and shows the content. */
	public boolean collapsible = true;
	public boolean created = false;
	/** Between show() and close(), whether shown or hidden by another panel. */
	public boolean open = false;

	public BasePreference()
	{
		this(0);
	}

	/**
	 * @param closeIconRes the drawable of the single close button, or 0 for cancel and done buttons
	 */
	public BasePreference(int closeIconRes)
	{
		panelView = (LinearLayout) Globals.inflater.inflate(R.layout.panel_base, null);
		titleBar = panelView.findViewById(R.id.panel_title_bar);
		titleView = panelView.findViewById(R.id.panel_title);
		cancelButton = panelView.findViewById(R.id.panel_cancel);
		doneButton = panelView.findViewById(R.id.panel_done);
		closeButton = panelView.findViewById(R.id.panel_close);
		headerContainer = panelView.findViewById(R.id.panel_header);
		contentContainer = panelView.findViewById(R.id.panel_content);

		saveOnDismiss = closeIconRes != 0;
		if ( saveOnDismiss )
		{
			cancelButton.setVisibility(View.GONE);
			doneButton.setVisibility(View.GONE);
			closeButton.setImageResource(closeIconRes);
			closeButton.setVisibility(View.VISIBLE);
		}
		cancelButton.setOnClickListener(v -> close(false));
		doneButton.setOnClickListener(v -> close(true));
		closeButton.setOnClickListener(v -> close(true));
		titleBar.setOnClickListener(v -> toggleContent());
	}

	public final boolean isOpen()
	{
		return open;
	}

	/** Does nothing while the panel is open. */
	public void show()
	{
		if ( open )
			return;
		open = true;

		if ( shown != null )
		{
			final BasePreference below = shown;
			hidden.push(below);
			window.removeView(below.panelView);
			below.onVisibilityChanged(false);
		}
		shown = this;

		if ( !created )
		{
			created = true;
			onCreate();
		}
		onBind();
		attach();
		onVisibilityChanged(true);
	}

	/** Does nothing while the panel is not open. */
	public void close(boolean save)
	{
		if ( !open )
			return;
		open = false;

		if ( shown == this )
		{
			shown = hidden.poll();
			if ( shown == null )
			{
				// At once, so that the window is never laid out without a panel.
				getWindowManager().removeViewImmediate(window);
				window.removeView(panelView);
				window = null;
			} else
				window.removeView(panelView);
			onVisibilityChanged(false);
			onReset();

			if ( shown != null )
			{
				shown.onRestore();
				shown.attach();
				shown.onVisibilityChanged(true);
			}
		} else
		{
			hidden.remove(this);
			onReset();
		}

		onClosed(save);
	}

	/** The tap outside the panel and the back key. */
	public final void dismiss()
	{
		close(saveOnDismiss);
	}

	public final void setTitle(CharSequence title)
	{
		titleView.setText(title);
	}

	public final void setTitleRes(int titleRes)
	{
		titleView.setText(titleRes);
	}

	/** Replaces the header, which is shown from then on. */
	public final void setHeaderView(View view, LinearLayout.LayoutParams params)
	{
		headerContainer.removeAllViews();
		headerContainer.addView(view, params);
		headerContainer.setVisibility(View.VISIBLE);
	}

	public final void setContentView(View view)
	{
		contentContainer.removeAllViews();
		contentContainer.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public final void setCollapsible(boolean collapsible)
	{
		this.collapsible = collapsible;
		if ( !collapsible )
			contentContainer.setVisibility(View.VISIBLE);
	}

	private void toggleContent()
	{
		if ( collapsible )
			contentContainer.setVisibility(contentContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/** Builds the panel, once, at its first show. */
	public void onCreate()
	{
	}

	/** Binds the panel to its data at each show, before it appears. */
	public void onBind()
	{
	}

	public void onVisibilityChanged(boolean visible)
	{
	}

	/** The panel comes back after the panel shown over it has closed. */
	public void onRestore()
	{
	}

	/** The panel has closed and is off screen. */
	public void onReset()
	{
	}

	/** The last step of close(save). */
	public void onClosed(boolean save)
	{
	}

	/**
	 * Puts the panel into the overlay window, at the bottom centre, as wide as the shorter side of
	 * the screen. The window is added for the first panel.
	 */
	private void attach()
	{
		final DisplayMetrics metrics = Globals.resources.getDisplayMetrics();
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				Math.min(metrics.widthPixels, metrics.heightPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = Globals.resources.getDimensionPixelSize(R.dimen.panel_top_margin);

		if ( window != null )
		{
			window.addView(panelView, params);
			return;
		}

		window = new OverlayDialogRootView(Globals.appContext);
		window.addView(panelView, params);
		// The panel consumes its own taps, so only taps beside it reach the window.
		window.setOnClickListener(v -> shown.dismiss());
		window.backListener = () -> shown.dismiss();

		final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				PixelFormat.TRANSLUCENT);
		windowParams.dimAmount = Globals.resources.getFloat(R.dimen.panel_dim_amount);
		// Keeps an edited text field above the keyboard.
		windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		getWindowManager().addView(window, windowParams);
	}

	static public WindowManager getWindowManager()
	{
		return (WindowManager) Globals.appContext.getSystemService(Context.WINDOW_SERVICE);
	}
}
