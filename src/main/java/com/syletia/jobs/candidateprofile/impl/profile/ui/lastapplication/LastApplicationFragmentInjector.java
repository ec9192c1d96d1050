package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication;

/**
 * The object returned by generatedComponent() is cast to this type; any other type throws ClassCastException.
 */
public interface LastApplicationFragmentInjector {
    void inject(LastApplicationFragment fragment);
}
