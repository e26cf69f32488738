/*
 * Editor screen for one widget entry. onBuild lays out a header with size and title editors, a
 * remove action and a value list. onShow and onRestore call bindSettings, which builds a fresh
 * preview widget from a config and rebinds the editors without firing their listeners. It then
 * puts the preview in the header and rebuilds the value rows. Edits land in the preview widget's
 * settings. Only a saving close writes them back to the entry, either through updateSettings or,
 * once the value list changed, by copying the config and moving the widget in the manager.
 */
package app.settings.screens;

import app.core.Globals;

import dialogs.DialogHelper;

import overlay.BaseCategoryPreference;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import config.WidgetConfig;
import config.WidgetEntry;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.preference2.EditTextPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.OverlayDialogPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.Preference;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;
import com.samsung.gpuwatchapp.ui.utils.preference2.ThreeRadioButtonsPreference;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.ui.widgets.managers.WidgetsManagerBase;
import com.samsung.gpuwatchapp.watchvalues.WatchValue.OutputMode;

import nortetix.recording.WatchValueEntry;

public class WidgetSettingsCategory
        extends BaseCategoryPreference
{
    // data
    public final WidgetEntry widgetHolder;
    /**
     * One shared instance, so removeCallbacks in bindSettings can stop the loop posted to the
     * previous preview.
     */
    public final Runnable refreshRunnable;

    public PreferenceCategory headerCategory;
    public PreferenceCategory actionsCategory;
    public WidgetBase widget;
    public EditTextPreference titleEdit;
    public ThreeRadioButtonsPreference sizeRadio;
    public Runnable onDone;
    /**
     * Set when the value list itself changes, by selection or removal; it picks the write-back
     * path in onClosed.
     */
    public boolean changed;




    // c-tor
    public WidgetSettingsCategory(WidgetEntry holder)
    {
        super();

        widget = null;
        headerCategory = null;
        titleEdit = null;
        actionsCategory = null;
        sizeRadio = null;
        onDone = null;
        changed = false;

        widgetHolder = holder;
        refreshRunnable = new RefreshRunnable(this);
    }

    // public methods
    public static WidgetSettingsCategory create(WidgetEntry holder)
    {
        // Text widgets get this editor and Graph widgets get ColorSettingsScreen; any other type
        // throws.
        switch (holder.getConfig().type)
        {
            case Text:
                return new WidgetSettingsCategory(holder);

            case Graph:
                return new ColorSettingsScreen(holder);

            default:
                throw new RuntimeException();
        }
    }

    public void setOnDoneListener(Runnable onActionDone)
    {
        onDone = onActionDone;
    }


    public Preference[] createItemPreferences()
    {
        // One row per item in the current preview settings, all from the same layout resource.
        // bindItems then fills their titles and click handlers.
        final Preference[] preferences = new Preference[widget.getSettings().items.size()];
        for (int i = 0; i < preferences.length; i++)
            preferences[i] = new Preference(2131492948);

        return preferences;
    }


    // private methods
    private void applyItemSelection(final WatchValuesSelectionCategory itemSelection)
    {
        // updateValues reports whether anything changed. Only then is the preview rebuilt and
        // changed set.
        if (widget.getSettings().updateValues(itemSelection.getItems()))
        {
            bindSettings(widget.getSettings());
            changed = true;
        }
    }

    public final WatchValuesSelectionCategory createValuesCategory()
    {
        final WatchValuesSelectionCategory itemSelection = new WatchValuesSelectionCategory(widget.getSettings());
        // The lambda keeps itemSelection so it can read the chosen items after that screen's
        // saving close.
        itemSelection.setOnChanged(() -> applyItemSelection(itemSelection));
        return itemSelection;
    }

    private void onValueClicked(int idx, View v)
    {
        // A value row click removes nothing until the user confirms. After that, removeValue removes
        // the value at idx.
        DialogHelper.showConfirmation(2131689658, () -> removeValue(idx));
    }

    private void removeWidget()
    {
        Globals.widgets.removeWidget(widgetHolder);
        close(false);
    }

    private void removeValue(int index)
    {
        // Runs only after the confirmation. It edits the preview's settings, rebuilds the screen
        // and marks the list changed.
        widget.getSettings().removeValueAt(index);
        bindSettings(widget.getSettings());
        changed = true;
    }

    /**
     * Rows are counted from widget.getSettings() but indexed through configSnapshot.items.
     * bindSettings passes the preview's own settings here, so both refer to the same list.
     */
    public final void bindItems(WidgetConfig configSnapshot)
    {
        // remove current
        actionsCategory.clearPreferences();

        // create and populate
        final Preference[] prefs = createItemPreferences();

        // build
        for (int i = 0; i < configSnapshot.items.size(); i++)
        {
            final WatchValueEntry entry = configSnapshot.items.get(i).entry;

            // The second argument is true when the config reports its values as unavailable.
            prefs[i].setTitle(entry.formatWithBatcher
                (OutputMode.Long,
                 !configSnapshot.isValueAvailable()
                 )
            );

            prefs[i].setVisibility(View.VISIBLE);

            prefs[i].setFocusable(true);
            prefs[i].setFocusableInTouchMode(true);
            // idx copies i so each click handler keeps its own row. For example, the third row
            // asks to remove index 2.
            final int idx = i;

            prefs[i].findViewById(R.id.value_views_dropdown_container).setOnClickListener((view) -> {
                onValueClicked(idx, view);
            });

            actionsCategory.addPreference(prefs[i]);
        }

        // add buttons
        Preference preference = new OverlayDialogPreference(createValuesCategory());
        preference.setTitle(2131689667);
        preference.setIcon(2131230784);
        // Added after the loop, so the add-values row sits below every value row. It opens the
        // selection screen built by createValuesCategory.
        actionsCategory.addPreference(preference);
    }

    private void onSizeSelected()
    {
        // clear focus to prevent updating title
        titleEdit.clearFocus();

        // re-apply size
        widget.getSettings().size = WidgetSettings$SizeType.values()[sizeRadio.getSelected()];
        // The radio position indexes the enum directly; position 2 selects SizeType.values()[2].
        // The size goes into the preview's settings, then the preview reapplies them and
        // relayouts.
        widget.reapplySettings();
        widget.requestLayout();
    }

    private void onTitleChanged()
    {
        // Comparing first means an unchanged text neither marks the title custom nor rebuilds the
        // header title.
        if (!widget.getSettings().title.equals(titleEdit.getText()))
        {
            widget.getSettings().title = titleEdit.getText();
            widget.getSettings().customTitle = true;
            widget.reapplySettings();
            updateTitle();
        }
    }

    public void bindSettings(WidgetConfig configSnapshot)
    {
        // remove update-routine
        if (null != widget)
            widget.removeCallbacks(refreshRunnable);

        // create new
        widget = WidgetsManagerBase.createWidget(configSnapshot);

        // From here on, the code reads the new preview's own settings instead of the argument.
        configSnapshot = widget.getSettings();

        // post refresh
        widget.post(refreshRunnable);

        // bind size
        sizeRadio.setOnStateChangedListener(null);
        // The listener is detached while the config's size is set, so onSizeSelected does not fire
        // for this programmatic change.
        sizeRadio.setSelected(configSnapshot.size.ordinal());
        sizeRadio.setOnStateChangedListener(this::onSizeSelected);

        // bind title
        titleEdit.setOnStateChangedListener(null);
        // Same for the title: onTitleChanged stays detached while the stored text is loaded.
        titleEdit.setText(configSnapshot.title);
        titleEdit.setOnStateChangedListener(this::onTitleChanged);

        // create parent for widget
        final FrameLayout parent = new FrameLayout(Globals.appContext);
        parent.addView(widget);

        widget.applyTheme();

        // parent
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
                );

        params.weight = 0.0f;
        params.gravity = Gravity.CENTER;

        // Each bind wraps the new preview in a new centered, wrap-content container for the
        // header.
        setHeaderView(parent, params);

        // bind items after size
        bindItems(configSnapshot);

        // title
        updateTitle();
    }

    public final void updateTitle()
    {
        setTitle(Globals.appContext.getString(2131689771)
          + " "
          + titleEdit.getText()
        );
    }

    @Override public void onRestore()
    {
        // re-create widget from its current settings
        super.onRestore();
        bindSettings(widget.getSettings());
    }

    @Override public void onClosed(boolean save)
    {
        super.onClosed(save);
        if (save)
        {
            // update widget
            if (!changed)
                widgetHolder.widget.updateSettings(widget.getSettings(), true);
            else
            {
                // After value edits, the preview config is copied into the entry and the manager
                // moves the widget. Otherwise the existing widget just takes the new settings.
                widgetHolder.getConfig().copyFrom(widget.getSettings(), true);
                Globals.widgets.moveWidget(widgetHolder);
            }

            // notify external
            if (null != onDone)
                onDone.run();

            // notify root screen
            Globals.widgets.onWidgetsChanged();
        }
    }

    @Override
    public void onBuild()
    {
        // build sections
        super.onBuild();
        // statusCategory is local; it only holds the remove row.
        headerCategory = new PreferenceCategory();
        PreferenceCategory statusCategory = new PreferenceCategory();
        actionsCategory = new PreferenceCategory();

        // size
        sizeRadio = new ThreeRadioButtonsPreference();

        // title edit
        titleEdit = new EditTextPreference();

        // remove action
        Preference preference = new OverlayDialogPreference
                ( new DialogHelper
                          ( 2131689660
                          , this::removeWidget
                          )
                );

        // set titles
        sizeRadio.setLabel(0, 2131689716);
        sizeRadio.setLabel(1, 2131689599);
        sizeRadio.setLabel(2, 2131689549);
        titleEdit.setTitle(2131689636);
        preference.setTitle(2131689659);

        // group
        headerCategory.addPreference(sizeRadio);
        headerCategory.addPreference(titleEdit);
        // The remove row opens a confirmation dialog. removeWidget then takes the entry out of the
        // manager and closes with save false, so onClosed writes nothing back.
        statusCategory.addPreference(preference);
        // The order of these calls sets the on-screen order: header, remove action, values.
        addCategory(headerCategory);
        addCategory(statusCategory);
        addCategory(actionsCategory);
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // onShow binds from the entry's stored config, while onRestore binds from the preview's
        // settings and so keeps unsaved edits.
        bindSettings(widgetHolder.getConfig());
    }
}
