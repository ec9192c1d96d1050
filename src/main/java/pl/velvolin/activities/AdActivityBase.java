package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for AdActivity. Injection is driven by a context-available listener and guarded by
 * injected, so it happens once per instance.
 */
public abstract class AdActivityBase extends AppCompatActivity implements ca0.c_2 {
  public AdActivityBase() {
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
      // Reached only when the application implements ca0.b_2. c(...) with the creation extras is
      // called only when b() returns true.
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
    // This fast path skips the lock once the manager is set; volatile makes the published manager
    // visible to other threads.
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
      // Both casts throw ClassCastException if C() or ca0.e_2.a(this) return an unexpected type.
      AdActivityInjector injector = ((AdActivityInjector) C());
      AdActivity adActivity = (AdActivity) ca0.e_2.a(this);
      injector.injectAdActivity(adActivity);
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
    // Null when the application is not a ca0.b_2, because initViewModelComponent then skips the
    // assignment.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
