package support;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.samsung.gpuwatchapp.ui.widgets.managers.WidgetsManagerPositionResolver;

/**
 * Tells a tap on a widget from a drag: a gesture starts undragged and becomes dragged when the
 * finger scrolls over a widget. WidgetDragListener runs the widget's tap action only when the
 * gesture ends undragged.
 */
public final class ResolverGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final WidgetsManagerPositionResolver resolver;

    public ResolverGestureListener(WidgetsManagerPositionResolver resolver)
    {
        this.resolver = resolver;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        WidgetsManagerPositionResolver.setDragged(resolver, false);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (WidgetsManagerPositionResolver.getDraggedWidget(resolver) == null)
            return false;
        WidgetsManagerPositionResolver.setDragged(resolver, true);
        return true;
    }
}
