package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for BottomNavigationActivity. The constructor registers the listener, so the subclass does
 * not need to trigger injection itself.
 */
public abstract class BottomNavigationActivityBase extends AppCompatActivity implements ca0.c_2 {
  public BottomNavigationActivityBase() {
    super();
    initInjection();
  }

  private void initInjection() {
    // AndroidX fires this during super.onCreate, so fields are set before any code that follows
    // super.onCreate in a subclass onCreate.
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

  /**
   * Overridable, but called only once per instance, inside the lock in getComponentManager.
   */
  public x90.a_2 createComponentManager() {
    return new x90.a_2(this);
  }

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
      // The flag flips first; if inject throws, later calls still skip it.
      injected = true;
      BottomNavigationInjector injector = ((BottomNavigationInjector) C());
      BottomNavigationActivity bottomNavigationActivity = (BottomNavigationActivity) ca0.e_2.a(this);
      injector.inject(bottomNavigationActivity);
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
    // Runs after super.onCreate, by which point the listener has already injected.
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
