package pl.velvolin.app.startup.activity;

/**
 * StartupActivityBase casts the result of generatedComponent() to this type and calls it once per
 * activity instance.
 */
public interface StartupActivityInjector {
  void injectStartupActivity(StartupActivity startupActivity);
}
