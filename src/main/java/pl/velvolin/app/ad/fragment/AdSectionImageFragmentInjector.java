package pl.velvolin.app.ad.fragment;

/**
 * Implemented by the object generatedComponent() returns for AdImageFragmentHiltBase injection.
 */
public interface AdSectionImageFragmentInjector {
    void injectImageFragment(AdSectionImageFragment adSectionImageFragment);
}
