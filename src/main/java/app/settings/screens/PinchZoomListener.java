/*
 * Pinch listener that multiplies the owning preview's zoom and pan by each event's scale factor.
 * For example, zoom 1.0 with factors 1.2 then 0.5 ends at 0.6, and a pan of 10 ends at 6.
 */
package app.settings.screens;

import android.view.ScaleGestureDetector;

public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    // data
    public final WidgetStagePreviewCategory owner;


    // c-tor
    public PinchZoomListener(WidgetStagePreviewCategory theOwner)
    {
        super();

        owner = theOwner;
    }


    @Override public boolean onScale(ScaleGestureDetector detector)
    {
        // apply zoom
        WidgetStagePreviewCategory.setZoomScale(owner, WidgetStagePreviewCategory.getZoomScale(owner) * detector.getScaleFactor());

        // apply pan
        WidgetStagePreviewCategory.setPanOffset(owner, WidgetStagePreviewCategory.getPanOffset(owner) * detector.getScaleFactor());

        return true;
    }
}
