/*
 * Size categories for a widget, from Small up to RenderStage.
 */
package com.samsung.gpuwatchapp.ui.widgets;

public enum WidgetSettings$SizeType
{
    Small, Medium, Big, Special, RenderStage
}
