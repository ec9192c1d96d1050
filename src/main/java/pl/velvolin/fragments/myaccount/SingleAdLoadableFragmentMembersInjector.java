/*
 * Static helper writing a JobAdFragmentHelper straight into a SingleAdLoadableFragment's field,
 * replacing any earlier value.
 */
package pl.velvolin.fragments.myaccount;

import app.fragments.JobAdFragmentHelper;

public abstract class SingleAdLoadableFragmentMembersInjector {
    public static void injectJobAdFragmentHelper(SingleAdLoadableFragment fragment,
        JobAdFragmentHelper jobAdFragmentHelper) {
        fragment.jobAdFragmentHelper = jobAdFragmentHelper;
    }
}
