/*
 * Chooses how an add-widgets tab is filled: preset templates or custom values.
 */
package com.samsung.gpuwatchapp.ui.prefs;

public enum AddWidgetsDialog$AddScenario
{
	FromPresets,
	Custom
}
