/*
 * Injection entry point; AttachCvActivityBase casts its generated component to this type.
 */
package com.norravia.useraccounts.profile.cv.settings;

public interface AttachCvInjector {
    void inject(AttachCvActivity attachCvActivity);
}
