package app.settings.screens;

import overlay.BasePreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * Dialog preference that holds a BasePreference panel and shows it on request.
 */
public abstract class ConfigDialogPreference extends DialogPreference {

    public final BasePreference dumpHelper;

    public ConfigDialogPreference(Context context, AttributeSet attributeSet, BasePreference panel) {
        super(context, attributeSet);
        dumpHelper = panel;
    }

    public final void showPanel() {
        dumpHelper.show();
    }
}
