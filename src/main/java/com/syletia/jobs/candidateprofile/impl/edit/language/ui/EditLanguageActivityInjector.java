/*
 * Declares the method that EditLanguageActivityBase calls on the cast component to inject the
 * activity.
 */
package com.syletia.jobs.candidateprofile.impl.edit.language.ui;

public interface EditLanguageActivityInjector {
    void injectEditLanguageActivity(EditLanguageActivity editLanguageActivity);
}
