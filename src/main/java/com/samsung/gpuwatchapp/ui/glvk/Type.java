/*
 * Declares an enum with exactly two constants, Default and GLVK, in that order.
 */
package com.samsung.gpuwatchapp.ui.glvk;

public enum Type {
    Default,
    GLVK
}
