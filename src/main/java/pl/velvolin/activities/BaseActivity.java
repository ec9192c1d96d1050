package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects a NewAdPhotosActivity, so ca0.e_2.a(this) must yield one or the cast throws.
 */
public abstract class BaseActivity extends AppCompatActivity implements ca0.c_2 {
  public BaseActivity() {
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
    // viewModelComponent stays null for any other application type.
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
    // Once the manager exists, this volatile read avoids taking the lock.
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
      // The flag is set first, so a failed injection is not retried.
      injected = true;
      NewAdPhotosActivityInjector injector = ((NewAdPhotosActivityInjector) C());
      NewAdPhotosActivity newAdPhotosActivity = (NewAdPhotosActivity) ca0.e_2.a(this);
      injector.injectNewAdPhotosActivity(newAdPhotosActivity);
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
    // Guards the case where initViewModelComponent never assigned it.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
