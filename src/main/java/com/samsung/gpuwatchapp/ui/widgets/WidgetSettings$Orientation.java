/*
 * Screen orientation; its ordinal indexes the per-orientation inited and positions arrays.
 */
package com.samsung.gpuwatchapp.ui.widgets;

public enum WidgetSettings$Orientation
{
    Portrait, Landscape;
}
