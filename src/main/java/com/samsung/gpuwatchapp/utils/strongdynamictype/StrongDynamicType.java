package com.samsung.gpuwatchapp.utils.strongdynamictype;

/**
 * Namespace of the value data types. The typed value itself is app.gpu.dynamictype.DynamicValue.
 */
public final class StrongDynamicType
{
    public enum DataType
    {
        UnsignedLong, UnsignedFloat, String
    }
}
