package pl.velvolin.fragments.postad;

public interface PostAdPhotoFragmentInjector {
    /**
     * HiltPostAdPhotoFragment casts generatedComponent() to this type and calls it while its injected flag is
     * false.
     */
    void inject(PostAdPhotoFragment fragment);
}
