package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

/**
 * Base for AboutAppActivity. Dependencies are set once, from a listener registered in the
 * constructor, which fires during super.onCreate.
 */
public abstract class AboutAppActivityBase extends ComponentActivityBase implements ca0.c_2 {
  public AboutAppActivityBase() {
    super();
    // Registering here means injection runs as soon as the context is available, ahead of the code
    // that follows super.onCreate in a subclass.
    initInjection();
  }

  private void initInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivityOnce();
      }
    });
  }

  /**
   * Leaves viewModelComponent null unless the application is a ca0.b_2; onDestroy relies on that.
   */
  private void initViewModelComponent() {
    if (getApplication() instanceof ca0.b_2) {
      viewModelComponent = getComponentManager().b();
      if (viewModelComponent.b()) {
        viewModelComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object C() {
    return getComponentManager().C();
  }

  public x90.a_2 createComponentManager() {
    return new x90.a_2(this);
  }

  public volatile x90.a_2 componentManager;

  public final Object componentLock = new Object();

  public final x90.a_2 getComponentManager() {
    // Double-checked locking: the volatile field plus the second check under componentLock make
    // createComponentManager run at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectActivityOnce() {
    if (!injected) {
      // Set before injecting, so a re-entrant call or a throwing injector never causes a second
      // attempt.
      injected = true;
      AboutAppActivityInjector injector = ((AboutAppActivityInjector) C());
      // Throws ClassCastException unless ca0.e_2.a(this) yields an AboutAppActivity.
      AboutAppActivity aboutAppActivity = (AboutAppActivity) ca0.e_2.a(this);
      injector.injectAboutAppActivity(aboutAppActivity);
    }
  }

  public x90.g_2 viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework default factory rather than replacing it.
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
