package pl.velvolin.features.lanvomex.ui.config;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import x90.a_2;
import x90.g_2;

/**
 * Activity base that injects from the context-available callback, which fires during
 * super.onCreate, before any subclass body runs.
 */
public abstract class DeliveryConfigActivityBase extends nh0.a_2 implements c_2 {
  public g_2 componentContext;

  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public DeliveryConfigActivityBase() {
    setupOnContextAvailableListener();
  }

  private void setupOnContextAvailableListener() {
    // Registered in the constructor so injection happens before onCreate code reads injected
    // fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  private void initializeComponentContext() {
    // If the application does not implement b_2, this returns early, componentContext stays null,
    // and onDestroy skips its cleanup.
    if (!(getApplication() instanceof b_2)) {
      return;
    }
    componentContext = componentManager().b();
    // Creation extras are passed in only when b() reports true.
    if (componentContext.b()) {
      componentContext.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  public final a_2 componentManager() {
    // Double-checked locking on a volatile field gives a single manager per activity.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void injectIfNecessary() {
    if (!injectionDone) {
      // The flag is flipped before injecting, so a second callback cannot inject again.
      injectionDone = true;
      ((DeliveryConfigActivityInjector) C()).injectDeliveryConfigActivity((DeliveryConfigActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponentContext();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initialization returned early, so the release call is guarded.
    if (componentContext != null) {
      componentContext.a();
    }
  }
}
