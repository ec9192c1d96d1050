/*
 * Stores the given Tracker2 straight into a LoginWallDetailDialogFragment's tracker field.
 */
package com.syletia.olx.contact;

import com.norravia.common.util.Tracker2;

public abstract class BottomSheetInjections {

    public static void injectTracker(LoginWallDetailDialogFragment instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
