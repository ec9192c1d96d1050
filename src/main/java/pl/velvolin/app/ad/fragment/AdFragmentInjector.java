package pl.velvolin.app.ad.fragment;

/**
 * AdFragmentHiltBase casts the result of generatedComponent() to this before injecting.
 */
public interface AdFragmentInjector {
    void injectAdFragment(AdFragment adFragment);
}
