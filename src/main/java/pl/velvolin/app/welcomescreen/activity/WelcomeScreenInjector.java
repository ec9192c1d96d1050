package pl.velvolin.app.welcomescreen.activity;

/**
 * WelcomeScreenActivityBase casts the result of generatedComponent() to this type and calls it once per
 * activity instance.
 */
public interface WelcomeScreenInjector {
  void injectWelcomeScreenActivity(WelcomeScreenActivity welcomeScreenActivity);
}
