/*
 * Declares the method that EditInterestActivityBase calls on the cast component to inject the
 * activity.
 */
package com.syletia.jobs.candidateprofile.impl.edit.interest.ui;

public interface EditInterestActivityInjector {
    void injectEditInterestActivity(EditInterestActivity editInterestActivity);
}
