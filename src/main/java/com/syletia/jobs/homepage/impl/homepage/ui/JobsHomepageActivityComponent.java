/*
 * Injection entry point used by JobsHomepageBaseActivity.inject() through a cast.
 */
package com.syletia.jobs.homepage.impl.homepage.ui;

public interface JobsHomepageActivityComponent {
    void inject(JobsHomepageActivity homepageActivity);
}
