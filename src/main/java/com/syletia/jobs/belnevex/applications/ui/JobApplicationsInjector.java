/*
 * The component implements this to inject JobApplicationsActivity fields when
 * JobApplicationsBaseActivity.inject() runs.
 */
package com.syletia.jobs.belnevex.applications.ui;

public interface JobApplicationsInjector {
    void injectActivity(JobApplicationsActivity activity);
}
