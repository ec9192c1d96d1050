package pl.velvolin.activities;

/**
 * GalleryActivityBase casts the result of generatedComponent() to this type and calls it at most once.
 */
public interface GalleryActivityInjector {
  void injectGalleryActivity(GalleryActivity galleryActivity);
}
