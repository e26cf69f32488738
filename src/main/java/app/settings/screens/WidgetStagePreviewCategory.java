/*
 * Preview screen showing a render-stage widget in its header. The widget field must hold an entry
 * whose widget is a WidgetRenderStage before the screen is shown or restored. onShow and onRestore
 * both call addStageView, which duplicates that widget and installs the copy in a centered
 * container as the header view. onBuild adds one preview row and sets the title. Zoom and pan live
 * here and are changed through the static accessors by PinchZoomListener, which is attached to the
 * scale detector.
 */
package app.settings.screens;

import app.core.Globals;

import overlay.BaseCategoryPreference;

import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import config.WidgetEntry;

import com.samsung.gpuwatchapp.ui.utils.preference2.Preference;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;
import com.samsung.gpuwatchapp.ui.widgets.WidgetRenderStage;

public class WidgetStagePreviewCategory extends BaseCategoryPreference
{
    // data
    public final StringBuilder textBuffer;
    public final ScaleGestureDetector scaleDetector;

    public WidgetEntry widget;
    public Preference previewPreference;
    public float zoomScale;
    public float panOffset;


    // c-tor
    public WidgetStagePreviewCategory()
    {
        super();

        // init data
        textBuffer = new StringBuilder(256);
        widget = null;
        previewPreference = null;
        // Zoom starts at 1.0, so the first pinch scales from identity. Pan starts at 0.0, and
        // since PinchZoomListener only multiplies it, it stays 0 under pinching alone.
        zoomScale = 1.0f;
        panOffset = 0.0f;

        scaleDetector = new ScaleGestureDetector(Globals.appContext, new PinchZoomListener(this));

        setCollapsible(false);
    }


    // accessors
    public static float getZoomScale(WidgetStagePreviewCategory category)
    {
        return category.zoomScale;
    }

    public static float getPanOffset(WidgetStagePreviewCategory category)
    {
        return category.panOffset;
    }

    public static void setZoomScale(WidgetStagePreviewCategory category, float v)
    {
        category.zoomScale = v;
    }

    public static void setPanOffset(WidgetStagePreviewCategory category, float v)
    {
        category.panOffset = v;
    }

    public final void addStageView()
    {
        // create stage
        final WidgetRenderStage source = (WidgetRenderStage) this.widget.widget;
        // The duplicate gives the header its own view, because an Android view can have only one
        // parent and the source remains the entry's widget.
        final WidgetRenderStage stage = source.duplicate();

        // init stage and parent container, add to container
        final FrameLayout container = new FrameLayout(Globals.appContext);
        container.addView(stage);

        // parent
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                ( ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
                );

        params.weight = 0.0f;
        params.gravity = Gravity.CENTER;

        // Each show or restore builds a new duplicate and container and passes them to
        // setHeaderView.
        setHeaderView(container, params);
    }


    // overrides
    @Override
    public void onRestore()
    {
        super.onRestore();

        addStageView();
    }

    @Override
    public void onBuild()
    {
        super.onBuild();

        // preview holder
        final PreferenceCategory previewCategory = new PreferenceCategory();
        previewPreference = new Preference(0);
        previewCategory.addPreference(previewPreference);
        addCategory(previewCategory);

        // update title
        setTitle(Globals.appContext.getString(2131689662));
    }

    @Override
    public void onShow()
    {
        super.onShow();

        addStageView();
    }
}
