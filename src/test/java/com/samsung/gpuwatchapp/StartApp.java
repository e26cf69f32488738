/*
 * Runs the main-screen test from a plain main method, prints each failure's trace, and exits with
 * 0 on success or 1 on failure. The test takes ActivityMain through its lifecycle until visible,
 * on a tall phone-sized configuration. It drains the main looper, then walks the decor view tree
 * depth first. Each visible view with text, a check state or a content description prints one
 * indented line. A hidden view is skipped along with its whole subtree.
 */
package com.samsung.gpuwatchapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.samsung.gpuwatchapp.ui.ActivityMain;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs the app under Robolectric as Android does (the Application
 * named in the manifest, then the launcher activity) and prints what the main screen shows.
 */
public final class StartApp {
    public static void main(String[] args) {
        var result = new JUnitCore().run(MainScreen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h1600dp")
    public static final class MainScreen {
        @Test
        public void show() {
            var activity = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
            // Runs work posted to the main thread during setup, so views filled in later show
            // their final state before printing.
            ShadowLooper.idleMainLooper();
            System.out.println("== " + activity.getTitle());
            print(activity.getWindow().getDecorView(), 0);
        }

        /**
         * Texts, switch and check states and buttons of the shown views, in screen order.
         */
        private static void print(View view, int depth) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            var line = new StringBuilder();
            // A CheckBox or Switch is both, so its label is dropped and only its state is printed.
            if (view instanceof TextView && !(view instanceof Checkable)) {
                var text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    line.append(text);
                }
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? "[on]" : "[off]");
            }
            else if (view.getContentDescription() != null) {
                line.append("(").append(view.getContentDescription()).append(")");
            }
            if (line.length() > 0) {
                System.out.println("  ".repeat(depth) + line + (view.isEnabled() ? "" : " (disabled)"));
            }
            if (view instanceof ViewGroup) {
                var group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Children indent only under a view that printed a line; a silent layout at
                    // depth 2 passes 2 to its children.
                    print(group.getChildAt(i), line.length() > 0 ? depth + 1 : depth);
                }
            }
        }
    }
}
