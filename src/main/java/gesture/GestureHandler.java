package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds touch events to a gesture detector. Must be made on a thread with a looper.
 */
public final class GestureHandler
{
    public final GestureDetector detector;

    public GestureHandler(Context context, GestureDetector.OnGestureListener listener)
    {
        detector = new GestureDetector(context, listener);
    }

    public boolean handleTouch(MotionEvent event)
    {
        return detector.onTouchEvent(event);
    }
}
