package pl.velvolin.fragments.myaccount;

public interface SingleAdLoadableFragmentInjector {
    /**
     * BaseListFragment casts generatedComponent() to this type and calls it while its injected flag is false.
     */
    void inject(SingleAdLoadableFragment fragment);
}
