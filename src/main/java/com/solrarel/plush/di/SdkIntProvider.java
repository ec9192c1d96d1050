package com.solrarel.plush.di;

import android.os.Build;

/**
 * Gives the device's API level, behind an interface so the version checks of the push library
 * can be exercised for any level.
 */
public interface SdkIntProvider {
    int getSdkInt();

    /** The running device's level, Build.VERSION.SDK_INT. */
    SdkIntProvider DEVICE = () -> Build.VERSION.SDK_INT;
}
