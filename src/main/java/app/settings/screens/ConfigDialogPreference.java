package app.settings.screens;

import overlay.BasePreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * Dialog preference that holds a BasePreference helper and forwards refresh requests to it.
 */
public abstract class ConfigDialogPreference extends DialogPreference {

    public final BasePreference dumpHelper;

    public ConfigDialogPreference(Context context, AttributeSet attributeSet, BasePreference helper) {
        super(context, attributeSet);
        dumpHelper = helper;
    }

    public final void refreshDialog() {
        dumpHelper.show();
    }
}
