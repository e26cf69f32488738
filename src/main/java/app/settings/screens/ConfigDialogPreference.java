package app.settings.screens;

import overlay.BasePreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * Dialog preference that holds a BasePreference panel and shows it on request.
 */
public abstract class ConfigDialogPreference extends DialogPreference {

    public final BasePreference panel;

    public ConfigDialogPreference(Context context, AttributeSet attributeSet, BasePreference panel) {
        super(context, attributeSet);
        this.panel = panel;
    }

    public final void showPanel() {
        panel.show();
    }
}
