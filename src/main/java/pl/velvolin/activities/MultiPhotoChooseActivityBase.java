package pl.velvolin.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for MultiPhotoChooseActivity. Dependencies are set once through
 * MultiPhotoChooseActivityInjector when the context becomes available.
 */
public abstract class MultiPhotoChooseActivityBase extends AppCompatActivity implements ca0.c_2 {
  public MultiPhotoChooseActivityBase() {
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
    // Only a ca0.b_2 application gets a view-model component.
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
   * Creates the manager lazily and at most once per instance, even with concurrent callers.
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
      // The flag is per instance and never cleared; a recreated activity is a new instance and
      // injects again.
      injected = true;
      MultiPhotoChooseActivityInjector injector = ((MultiPhotoChooseActivityInjector) C());
      MultiPhotoChooseActivity multiPhotoChooseActivity = (MultiPhotoChooseActivity) ca0.e_2.a(this);
      injector.injectMultiPhotoChooseActivity(multiPhotoChooseActivity);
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
    // Without this check, a non-ca0.b_2 application would hit a NullPointerException on destroy.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  public boolean injected = false;
}
