package com.syletia.posting.catalogs;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for CatalogsSuggestionsActivity; injection runs when the context becomes available, before
 * onCreate finishes.
 */
public abstract class CatalogsSuggestionsActivityBase extends AppCompatActivity implements ca0.c_2 {
  public volatile x90.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public x90.g_2 componentContext;

  public CatalogsSuggestionsActivityBase() {
    // The listener has to be registered in the constructor so it is in place before the context
    // becomes available.
    initInjection();
  }

  private void initInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void injectActivity() {
    // Only applications of that type provide the retained component; otherwise componentContext
    // stays null.
    if (super.getApplication() instanceof ca0.b_2) {
      componentContext = componentManager().b();
      // Creation extras are handed over only when the retained component reports it needs them.
      if (componentContext.b()) {
        componentContext.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  public final x90.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public x90.a_2 createComponentManager() {
    return new x90.a_2(this);
  }

  /**
       * Inject the Activity when implemented in a parent
       */
  public void injectOnce() {
    // Injection runs at most once even if the context becomes available again.
    if (!injected) {
      injected = true;
      ((CatalogsSuggestionsActivityInjector) C()).injectCatalogsSuggestionsActivity(ca0.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not of the expected type, so there is nothing to release.
    if (componentContext != null) {
      componentContext.a();
    }
  }
}
