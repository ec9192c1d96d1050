package com.syletia.jobs.belnevex.offers.ui;

/**
 * Implemented by the injection component returned from generatedComponent(); inject fills the activity's members.
 */
public interface JobOffersActivityInjector {
    void inject(JobOffersActivity activity);
}
