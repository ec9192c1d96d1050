package pl.velvolin.activities;

/**
 * AboutAppActivityBase casts the result of generatedComponent() to this type and calls it once per activity
 * instance.
 */
public interface AboutAppActivityInjector {
  void injectAboutAppActivity(AboutAppActivity aboutAppActivity);
}
