/*
 * Feature levels, saved by ordinal; User is used when none is saved.
 */
package com.samsung.gpuwatchapp;

public enum GeneralSettingsManager$FeatureMode {
    User,
    Dev,
    InHouse
}
