package pl.velvolin.fragments;

/**
 * AdGalleryFragmentBase casts its generatedComponent() result to this type to fill the fragment.
 */
public interface AdGalleryFragmentInjector {
    void inject(AdGalleryFragment adGalleryFragment);
}
