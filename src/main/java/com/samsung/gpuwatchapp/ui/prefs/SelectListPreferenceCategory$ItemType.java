/*
 * The kind of toggle a select-list category builds for each row.
 */
package com.samsung.gpuwatchapp.ui.prefs;

public enum SelectListPreferenceCategory$ItemType
	{
		CheckBox,
		Switch
	}
