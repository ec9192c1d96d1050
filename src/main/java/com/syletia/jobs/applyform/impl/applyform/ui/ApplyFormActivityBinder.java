/*
 * Sets the activity's externalRouting field to the given status handler, replacing any handler
 * assigned to it earlier.
 */
package com.syletia.jobs.applyform.impl.applyform.ui;

import routing.ApplyFormStatusHandler;

public abstract class ApplyFormActivityBinder {

    public static void bindStatusHandler(ApplyFormActivity applyFormActivity, ApplyFormStatusHandler statusHandler) {
        applyFormActivity.externalRouting = statusHandler;
    }
}
