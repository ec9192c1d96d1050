/*
 * Declares the one method through which EditBasicInfoActivity receives its injected dependencies.
 */
package com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui;

public interface EditBasicInfoActivityInjector {
    void injectEditBasicInfoActivity(EditBasicInfoActivity editBasicInfoActivity);
}
