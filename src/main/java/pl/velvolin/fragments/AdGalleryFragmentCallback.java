package pl.velvolin.fragments;

/**
 * AdGalleryFragmentLegacyBase casts a generatedComponent() result to this type to fill GalleryCameraFragment.
 */
public interface AdGalleryFragmentCallback {
    void inject(GalleryCameraFragment galleryPhotoFragment);
}
