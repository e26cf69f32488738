/*
 * Stand-in for the vendor's engineering-mode service client (EngineeringModeManager), which exists
 * only in the firmware of the vendor's own devices. It answers as a device without that service
 * would: never connected, and every status locked, so it never unlocks anything. Only the members
 * the app calls are here.
 */
package com.samsung.android.service.EngineeringMode;

import android.content.Context;

public class EngineeringModeManager {
    /**
     * Any status but 1 (unlocked) counts as locked.
     */
    private static final int STATUS_LOCKED = 0;

    public EngineeringModeManager(Context context) {
    }

    public boolean isConnected() {
        return false;
    }

    public int getStatus(int item) {
        return STATUS_LOCKED;
    }
}
