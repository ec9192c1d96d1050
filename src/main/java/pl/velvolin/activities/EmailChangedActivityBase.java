package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for EmailChangedActivity. The listener registered in the constructor triggers
 * injectActivityOnce.
 */
public abstract class EmailChangedActivityBase extends AppCompatActivity implements ca0.c_2 {
  public EmailChangedActivityBase() {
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

  /**
   * Runs from onCreate after super.onCreate, so getDefaultViewModelCreationExtras is read once the
   * activity has been created.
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

  /**
   * Volatile is required by the unlocked first read in getComponentManager.
   */
  public volatile x90.a_2 componentManager;

  public final Object componentLock = new Object();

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
      injected = true;
      // Throws ClassCastException if C() returns something that is not an EmailChangedInjector.
      EmailChangedInjector injector = ((EmailChangedInjector) C());
      EmailChangedActivity emailChangedActivity = (EmailChangedActivity) ca0.e_2.a(this);
      injector.inject(emailChangedActivity);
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
    // Null-checked because a non-ca0.b_2 application never assigns it.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
