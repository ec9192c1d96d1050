/*
 * The preview flag is fixed: isPreviewEnabled returns true on every call.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview;

public abstract class PreviewFeatureFlags {
    
    public static boolean isPreviewEnabled() {
        return true;
    }
}
