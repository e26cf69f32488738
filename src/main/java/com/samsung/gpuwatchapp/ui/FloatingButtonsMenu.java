/*
 * Expandable floating plus button that fades a set of labelled sub-buttons and a dimming scrim in
 * and out. The expanded flag guards expand and collapse, so animations start only on a real change
 * of state. The main button toggles; a sub-button click runs its callback and then collapses.
 * While open, touches on the layout are consumed and a release collapses it. Disabling the view
 * also collapses it.
 */
package com.samsung.gpuwatchapp.ui;

import app.core.Globals;

import app.ui.geometry.FadeAnimation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.gpuwatchapp.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Expandable "Plus" menu with animated labelled sub-buttons.
 */
public final class FloatingButtonsMenu extends FrameLayout {
    public final ViewGroup subButtonContainer;
    public final FloatingActionButton mainButton;
    /**
     * Holds the inflated sub-button containers in the order they were added, for the fade loops.
     */
    public final Collection subButtons = new ArrayList(2);
    /**
     * Added as the first child, so views inflated later draw above it. It is 40% black and hidden
     * until the first expand.
     */
    public final View scrim;
    public boolean expanded = false;

    public FloatingButtonsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        Context appContext = Globals.appContext;

        scrim = new View(appContext);
        scrim.setBackgroundColor(Color.argb(0.4f, 0, 0, 0));
        scrim.setVisibility(View.GONE);
        addView(scrim);

        // attachToRoot is true, so the layout's views become children after the scrim.
        Globals.inflater.inflate(R.layout.floating_buttons_menu, this, true);

        subButtonContainer = findViewById(R.id.sub_buttons_container);
        mainButton = findViewById(R.id.main_button);
        mainButton.setOnClickListener(this::onMainButtonClick);

        mainButton.setBackgroundTintList(appContext.getColorStateList(R.color.light_red));

        ((Animatable) mainButton.getDrawable()).stop();
        // Starts as the static plus icon; the animated cross and cross-to-plus drawables are set
        // only by expand and collapse.
        mainButton.setImageResource(R.drawable.plus);
    }

    /**
     * A label click is forwarded to its button, so both run the same callback and collapse.
     */
    public static void clickButton(FloatingActionButton button, View view) { button.callOnClick(); }

    private void runAndCollapse(Runnable method, View view) {
        method.run();
        collapse();
    }

    private void onMainButtonClick(View view) {
        if (!expanded) expand(); else collapse();
    }

    public void addSubButton(int labelId, Runnable callback) {
        View buttonContainer = Globals.inflater.inflate(R.layout.floating_sub_button, null, false);
        // New buttons go in front of earlier ones, and each stays hidden until an expand animates
        // it.
        subButtonContainer.addView(buttonContainer, 0);
        subButtons.add(buttonContainer);
        buttonContainer.setVisibility(View.GONE);
        
        Button label = buttonContainer.findViewById(R.id.sub_button_label);
        FloatingActionButton button = buttonContainer.findViewById(R.id.sub_button);
        label.setText(labelId);
        label.setOnClickListener(view -> clickButton(button, view));

        button.setOnClickListener(view -> runAndCollapse(callback, view));
        button.setBackgroundTintList(Globals.appContext.getColorStateList(R.color.light_blue));
    }

    public void collapse() {
        // The guard stops a second collapse from replaying the fade-out and the icon animation.
        if (expanded) {
            expanded = false;

            for (Object subButton : subButtons) {
                View button = (View)subButton;
                button.startAnimation(FadeAnimation.fadeOut(button));
            }

            scrim.startAnimation(FadeAnimation.fadeOut(scrim));

            mainButton.setImageResource(R.drawable.cross_to_plus);
            ((Animatable) mainButton.getDrawable()).start();
        }
    }

    public boolean isExpanded() { return expanded; }

    public final void expand() {
        if (!expanded) {
            expanded = true;

            for (Object subButton : subButtons) {
                View button = (View)subButton;
                button.startAnimation(FadeAnimation.fadeIn(button));
            }

            scrim.startAnimation(FadeAnimation.fadeIn(scrim));

            mainButton.setImageResource(R.drawable.cross);
            ((Animatable) mainButton.getDrawable()).start();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (expanded) {
            // While open, every touch that reaches this layout is consumed, and only ACTION_UP
            // collapses it.
            if (event.getAction() == MotionEvent.ACTION_UP) collapse();
            return true;
        }
        return super.onTouchEvent(event);
    }
    
    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The main button follows the view's enabled state, so a disabled menu cannot be opened.
        mainButton.setEnabled(isEnabled());
        if (!enabled) collapse();
    }
}
