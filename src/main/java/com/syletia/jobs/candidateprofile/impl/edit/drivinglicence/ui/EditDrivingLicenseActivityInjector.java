/*
 * Declares the method that generatedComponent() is cast to in EditDrivingLicenseActivityBase to
 * inject the activity.
 */
package com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui;

public interface EditDrivingLicenseActivityInjector {
    void injectEditDrivingLicenseActivity(EditDrivingLicenseActivity editDrivingLicenseActivity);
}
