/*
 * Declares the method that EditExperienceActivityBase calls on the cast component to inject the
 * activity.
 */
package com.syletia.jobs.candidateprofile.impl.edit.experience.ui;

public interface EditExperienceActivityInjector {
    void injectEditExperienceActivity(EditExperienceActivity editExperienceActivity);
}
