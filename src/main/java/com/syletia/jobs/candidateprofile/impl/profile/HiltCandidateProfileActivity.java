/*
 * Supplies the Hilt injection setup for CandidateProfileActivity. A listener added in the
 * constructor calls inject() once the context is available. inject() builds the
 * ActivityComponentManager on first use, casts its component to CandidateProfileActivityInjector
 * and passes this activity, cast to CandidateProfileActivity, to it. onCreate reads the
 * SavedStateHandleHolder from that same manager, setting default creation extras when the holder
 * reports itself invalid, and onDestroy clears the holder. The default view-model factory is
 * wrapped by DefaultViewModelFactories.getActivityFactory.
 */
package com.syletia.jobs.candidateprofile.impl.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCandidateProfileActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder componentHolder;

  /**
   * Volatile because componentManager() reads it outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * One-shot guard: it is set to true before the injector call, so repeated listener callbacks or
   * direct calls inject only once, even after an injection that threw.
   */
  public boolean injected = false;

  public HiltCandidateProfileActivity() {
    addInjectionListener();
  }

  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // Runs only when the application implements GeneratedComponentManager. Otherwise componentHolder stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHolder = componentManager().getSavedStateHandleHolder();
      SavedStateHandleHolder hiltActivityComponent = componentHolder;
      // Extras are set only when isInvalid() is true; a holder that is already valid is left
      // untouched.
      if (hiltActivityComponent.isInvalid()) {
        hiltActivityComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory; componentManager() calls it only while the field is still null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CandidateProfileActivityInjector) generatedComponent()).injectCandidateProfileActivity((CandidateProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt as the delegate it wraps.
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(
        this,
        defaultViewModelProviderFactory);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped setup because the application is not a GeneratedComponentManager.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
