package selector;

import app.core.Globals;

import overlay.BaseCategoryPreference;

import android.widget.Toast;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.ui.utils.preference2.DropDownPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;

/**
 * The panel of the notification's select_context action: the GL and Vulkan contexts of the target
 * in a dropdown. Closing it with done makes the chosen context the one the readings follow. It
 * opens only when there is more than one context to choose from; otherwise a toast says so.
 */
public final class ContextSelector extends BaseCategoryPreference {

    public DropDownPreference contextDropdown = null;

    /**
     * The contexts listed, as enumerated at the last show; the dropdown index is an index here.
     */
    public long[] contextIds = new long[0];

    public ContextSelector() {
        setTitleRes(R.string.title_select_context);
    }

    /**
     * Whether the last show found more than one context.
     */
    public boolean hasChoice() {
        return contextIds.length > 1;
    }

    @Override
    public void show() {
        // While open, the list stays as it is shown.
        if (isOpen())
            return;

        contextIds = Globals.gpuStatProcess.getContextIds();
        if (hasChoice())
            super.show();
        else
            Toast.makeText(Globals.appContext, R.string.toast_no_context_choice, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBuild() {
        super.onBuild();

        PreferenceCategory category = new PreferenceCategory();
        addCategory(category);

        contextDropdown = new DropDownPreference();
        contextDropdown.setTitle(R.string.label_context);
        category.addPreference(contextDropdown);
    }

    /**
     * Lists the contexts and selects the one the readings follow now (the first if it is not
     * listed).
     */
    @Override
    public void onShow() {
        super.onShow();

        final String[] labels   = new String[contextIds.length];
        int            selected = 0;
        for (int i = 0; i < contextIds.length; ++i) {
            labels[i] = RenderStageSource.formatContextWithHandle(contextIds[i]);
            if (contextIds[i] == Globals.collector.contextId)
                selected = i;
        }
        contextDropdown.setEntries(labels);
        contextDropdown.setSelectedIndex(selected);
    }

    @Override
    public void onClosed(boolean save) {
        super.onClosed(save);
        if (save)
            Globals.collector.setContextId(contextIds[contextDropdown.getSelectedIndex()]);
    }
}
