package pl.velvolin.fragments.advert;

/**
 * AdPreviewFragmentBase casts its generatedComponent() result to this type to fill the fragment.
 */
public interface AdPreviewFragmentInjector {
    void inject(AdPreviewFragment adPreviewFragment);
}
