/*
 * Declares the method that EditEducationActivityBase calls on the cast component to inject the
 * activity.
 */
package com.syletia.jobs.candidateprofile.impl.edit.education.ui;

public interface EditEducationActivityInjector {
    void injectEditEducationActivity(EditEducationActivity editEducationActivity);
}
