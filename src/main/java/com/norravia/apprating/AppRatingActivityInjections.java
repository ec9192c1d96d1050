/*
 * Copies a Tracker2 into the util field of an AppRatingActivity.
 */
package com.norravia.apprating;

import com.norravia.common.util.Tracker2;

public abstract class AppRatingActivityInjections {
    public static void injectUtil(AppRatingActivity appRatingActivity, Tracker2 tracker2) {
        appRatingActivity.util = tracker2;
    }
}
