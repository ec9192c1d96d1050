package pl.velvolin.activities;

/**
 * MultiPhotoChooseActivityBase casts generatedComponent() to this type and calls it at most once.
 */
public interface MultiPhotoChooseActivityInjector {
  void injectMultiPhotoChooseActivity(MultiPhotoChooseActivity multiPhotoChooseActivity);
}
