package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for PasswordChangedActivity. It uses the same constructor-registered listener and a
 * per-instance injected flag as the other bases.
 */
public abstract class PasswordChangedActivityBase extends AppCompatActivity implements ca0.c_2 {
  public PasswordChangedActivityBase() {
    super();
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

  private void initViewModelComponent() {
    if (getApplication() instanceof ca0.b_2) {
      // The manager may be created here for the first time if C() has not run yet.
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
    // Volatile plus the locked re-check guarantee a single manager even when first access happens
    // on two threads.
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
      injected = true;
      // Both casts throw ClassCastException when the returned objects are not the expected types.
      PasswordChangedInjector injector = ((PasswordChangedInjector) C());
      PasswordChangedActivity passwordChangedActivity = (PasswordChangedActivity) ca0.e_2.a(this);
      injector.inject(passwordChangedActivity);
    }
  }

  public x90.g_2 viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
      // Null when the application is not a ca0.b_2.
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
