package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for ConfirmAccountDeleteActivity, which is reached through ConfirmAccountDeleteInjector
 * with the same one-shot injection pattern.
 */
public abstract class ConfirmAccountDeleteActivityBase extends AppCompatActivity implements ca0.c_2 {
  public ConfirmAccountDeleteActivityBase() {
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

  /**
   * Creates the manager lazily. C() and initViewModelComponent both go through here, so whichever
   * runs first creates it.
   */
  public final x90.a_2 getComponentManager() {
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
      // Never reset, so an instance is injected at most once even if the listener fires again.
      injected = true;
      ConfirmAccountDeleteInjector injector = ((ConfirmAccountDeleteInjector) C());
      ConfirmAccountDeleteActivity confirmAccountDeleteActivity = (ConfirmAccountDeleteActivity) ca0.e_2.a(this);
      injector.inject(confirmAccountDeleteActivity);
    }
  }

  public x90.g_2 viewModelComponent;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to w90.a_2.a instead of returning it directly.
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
    // Needed because viewModelComponent is assigned only in initViewModelComponent, and only for a
    // ca0.b_2 application.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
