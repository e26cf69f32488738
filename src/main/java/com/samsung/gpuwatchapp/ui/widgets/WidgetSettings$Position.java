/*
 * Position choices for a widget: None, Left, Center or Right.
 */
package com.samsung.gpuwatchapp.ui.widgets;

public enum WidgetSettings$Position
{
    None, Left, Center, Right
}
