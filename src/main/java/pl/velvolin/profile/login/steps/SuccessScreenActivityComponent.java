package pl.velvolin.profile.login.steps;

/**
 * Implemented by the component that fills SuccessScreenActivity's injected fields.
 */
public interface SuccessScreenActivityComponent {
  void injectSuccessScreenActivity(SuccessScreenActivity activity);
}
