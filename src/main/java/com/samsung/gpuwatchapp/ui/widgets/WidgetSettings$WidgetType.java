/*
 * Kinds of widget that can be configured, one constant per kind.
 */
package com.samsung.gpuwatchapp.ui.widgets;

public enum WidgetSettings$WidgetType
{
    Graph, Text, Dumping, Gathering, RenderStage
}
