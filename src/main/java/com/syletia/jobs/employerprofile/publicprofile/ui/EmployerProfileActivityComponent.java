/*
 * Member-injection entry point that EmployerProfileBaseActivity.inject() casts its component to.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui;

public interface EmployerProfileActivityComponent {
    void inject(EmployerProfileActivity employerProfileActivity);
}
