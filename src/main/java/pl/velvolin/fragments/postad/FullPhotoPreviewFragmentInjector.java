package pl.velvolin.fragments.postad;

public interface FullPhotoPreviewFragmentInjector {
    /**
     * HiltFullPhotoPreviewFragment casts generatedComponent() to this type and calls it while its injected flag is
     * false.
     */
    void inject(FullPhotoPreviewFragment fragment);
}
