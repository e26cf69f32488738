/*
 * Shows a label that blinks while the widget is on. setBlinking sets the label and value texts and
 * the blinkOn flag, then calls toggleBlink. While blinkOn is true, toggleBlink flips blinkLabel's
 * visibility and reschedules itself on the Choreographer. Each pending toggle uses this widget as
 * its token, so setBlinking can cancel it before starting a new chain.
 */
package com.samsung.gpuwatchapp.ui.widgets;

import app.core.Globals;

import android.view.Choreographer;
import android.view.View;
import android.widget.TextView;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.R;

public final class WidgetBlinking extends WidgetBase
{
    public final TextView blinkLabel, valueLabel;
    public final Choreographer blinkChoreographer;
    public final long blinkInterval;
    /**
     * These are passed to TextView.setText(int), which looks them up as string resource IDs.
     */
    public final int activeValue, inactiveValue;
    public boolean blinkOn = false;

    public WidgetBlinking(WidgetConfig settings, int activeValue, int inactiveValue)
    {
        // Passing true as forceTouchable makes setTouchable always enable touch for this widget.
        super(2131493040, settings, true);
        this.activeValue = activeValue;
        this.inactiveValue = inactiveValue;
        // Used as the delay argument of postCallbackDelayed, which is in milliseconds.
        blinkInterval = Globals.resources.getInteger(2131361793);

        blinkLabel = findViewById(R.id.blinkLabel);
        valueLabel = findViewById(R.id.valueLabel);
        blinkChoreographer = Choreographer.getInstance();
    }

    @Override
    public void refreshValues()
    {
    }

    public final void scheduleBlink()
    {
        // The widget itself is the token, so removeCallbacks in setBlinking can match and drop
        // this pending toggle.
        blinkChoreographer.postCallbackDelayed(Choreographer.CALLBACK_ANIMATION,
                this::toggleBlink, this, blinkInterval);
    }

    public final void toggleBlink()
    {
        if (blinkOn)
        {
            blinkLabel.setVisibility(blinkLabel.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            scheduleBlink();
        }
        else
        {
            // When off, the chain ends here with no reschedule, and the label is left visible.
            blinkLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WidgetBase clone()
    {
        var dup = new WidgetBlinking(getSettings(), activeValue, inactiveValue);
        dup.copyStateFrom(this);
        dup.blinkOn = blinkOn;
        // If blinkOn was copied as true, this starts the copy's own blink chain; otherwise it only
        // shows the label.
        dup.toggleBlink();
        return dup;
    }

    public void setBlinking(boolean on)
    {
        // Drops a toggle still pending, so toggleBlink below starts the only chain.
        blinkChoreographer.removeCallbacks(Choreographer.CALLBACK_ANIMATION, null, this);
        blinkOn = on;
        if (blinkOn)
        {
            blinkLabel.setText(2131689721);
            valueLabel.setText(activeValue);
        }
        else
        {
            blinkLabel.setText(2131689720);
            blinkLabel.setVisibility(View.VISIBLE);
            valueLabel.setText(inactiveValue);
        }
        toggleBlink();
    }
}
