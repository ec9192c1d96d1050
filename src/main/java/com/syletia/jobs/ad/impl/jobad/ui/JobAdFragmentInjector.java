/*
 * Declares the member injection that the base fragment calls once, on attach.
 */
package com.syletia.jobs.ad.impl.jobad.ui;

public interface JobAdFragmentInjector {
    void injectJobAdFragment(JobAdFragment fragment);
}
