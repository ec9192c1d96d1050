/*
 * isEnabled reports the success page flag, and it returns true unconditionally.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.ui;

public abstract class ApplySuccessPageFeatureFlags {
    
    public static boolean isEnabled() {
        return true;
    }
}
