/*
 * Adds Hilt injection to the catalogs-suggestions activity. The constructor registers a listener
 * so members are injected once the activity's context becomes available. In onCreate, if the
 * Application is a component manager, the activity takes the saved-state holder from its lazily
 * built manager and fills an invalid holder with the default ViewModel creation extras. onDestroy
 * clears that holder. The injected flag limits injection to one run per instance.
 */
package com.syletia.posting.catalogs;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class CatalogsSuggestionsActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Saved-state holder set in injectActivity; it stays null when the Application is not a
   * component manager, which is why onDestroy checks it.
   */
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentContext;

  public CatalogsSuggestionsActivityBase() {
    initInjection();
  }

  private void initInjection() {
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void injectActivity() {
    // The holder is only fetched when the Application itself implements GeneratedComponentManager.
    if (super.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentContext = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras; a valid one is left as it is.
      if (componentContext.isInvalid()) {
        componentContext.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked check skip the lock once the
    // manager exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
       * Inject the Activity when implemented in a parent
       */
  public void injectOnce() {
    // Set before the inject call, so a second context-available event does not inject again.
    if (!injected) {
      injected = true;
      ((CatalogsSuggestionsActivityInjector) generatedComponent()).injectCatalogsSuggestionsActivity(dagger.hilt.internal.UnsafeCasts.<CatalogsSuggestionsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Creates default ViewModels for this activity through Hilt's activity factory, with the plain
    // factory as fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips clearing when injectActivity never obtained a holder.
    if (componentContext != null) {
      componentContext.clear();
    }
  }
}
