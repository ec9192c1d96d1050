package pl.velvolin.activities;

/**
 * AdActivityBase casts generatedComponent() to this type and calls it at most once per activity.
 */
public interface AdActivityInjector {
  void injectAdActivity(AdActivity adActivity);
}
