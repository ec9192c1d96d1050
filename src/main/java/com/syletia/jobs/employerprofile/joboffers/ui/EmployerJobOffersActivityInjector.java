/*
 * Component interface the base activity casts its generated component to in order to inject
 * EmployerJobOffersActivity.
 */
package com.syletia.jobs.employerprofile.joboffers.ui;

public interface EmployerJobOffersActivityInjector {
    void injectActivity(EmployerJobOffersActivity employerJobOffersActivity);
}
