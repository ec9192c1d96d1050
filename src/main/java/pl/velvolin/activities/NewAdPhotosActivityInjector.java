package pl.velvolin.activities;

/**
 * BaseActivity casts generatedComponent() to this type and calls it at most once.
 */
public interface NewAdPhotosActivityInjector {
  void injectNewAdPhotosActivity(NewAdPhotosActivity newAdPhotosActivity);
}
