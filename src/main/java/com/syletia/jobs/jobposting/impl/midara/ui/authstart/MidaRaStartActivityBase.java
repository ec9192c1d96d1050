package com.syletia.jobs.jobposting.impl.midara.ui.authstart;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class MidaRaStartActivityBase extends AppCompatActivity implements
        ca0.c_2 {
  public x90.g_2 savedStateHandleHolder;

  /**
   * Volatile so the unlocked first check in getComponent never sees a partly built instance.
   */
  public volatile x90.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public MidaRaStartActivityBase() {
    // Registered in the constructor so injection runs once a context is available, which comes
    // before initSavedState in onCreate.
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedState() {
    // When the application is not a ca0.b_2, the holder stays null, and onDestroy checks for that.
    if (getApplication() instanceof ca0.b_2) {
      savedStateHandleHolder = getComponent().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object C() {
    return getComponent().C();
  }

  // Lazily creates the component manager, double-checked under the lock.
  public final x90.a_2 getComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponent();
        }
      }
    }
    return componentManager;
  }

  public x90.a_2 createComponent() {
    return new x90.a_2(this);
  }

  public void injectOnce() {
    if (!injected) {
      // Set before injecting so a repeated context callback cannot inject twice.
      injected = true;
      ((MidaRaStartActivityInjector) C()).inject((MidaRaStartActivity) ca0.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Copied to a local so the null check and the call use the same reference.
    x90.g_2 savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
