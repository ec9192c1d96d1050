package pl.velvolin.fragments.postad;

public interface FullPhotoPreviewFragmentInjector {
    /**
     * HiltFullPhotoPreviewFragment casts C() to this type and calls it while its injected flag is
     * false.
     */
    void inject(FullPhotoPreviewFragment fragment);
}
