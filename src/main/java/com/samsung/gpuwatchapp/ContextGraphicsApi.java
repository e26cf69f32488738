/*
 * Graphics API of a context handle; Invalid stands for a zero handle.
 */
package com.samsung.gpuwatchapp;

public enum ContextGraphicsApi {
    OpenGl,
    Vulkan,
    Invalid
}
