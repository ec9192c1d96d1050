package pl.velvolin.activities;

/**
 * BaseActivity casts C() to this type and calls it at most once.
 */
public interface NewAdPhotosActivityInjector {
  void injectNewAdPhotosActivity(NewAdPhotosActivity newAdPhotosActivity);
}
