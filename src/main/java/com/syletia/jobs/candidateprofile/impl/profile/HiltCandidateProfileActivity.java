package com.syletia.jobs.candidateprofile.impl.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import x90.g_2;

public abstract class HiltCandidateProfileActivity extends AppCompatActivity
    implements c_2 {
  public g_2 componentHolder;

  public volatile x90.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject(), so members are assigned at most once even if the context listener fires
   * again.
   */
  public boolean injected = false;

  public HiltCandidateProfileActivity() {
    // Injection runs when a context becomes available, so fields are set before subclass code that
    // follows super.onCreate.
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
    // Runs only when the application implements b_2. Otherwise componentHolder stays null and
    // onDestroy skips it.
    if (getApplication() instanceof b_2) {
      componentHolder = componentManager().b();
      g_2 hiltActivityComponent = componentHolder;
      if (hiltActivityComponent.b()) {
        hiltActivityComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object C() {
    return componentManager().C();
  }

  public final x90.a_2 componentManager() {
    // Double-checked locking. The field is volatile so other threads see a fully built instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
   * The target is cast to CandidateProfileActivity, so any other subclass fails here with
   * ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CandidateProfileActivityInjector) C()).injectCandidateProfileActivity((CandidateProfileActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return w90.a_2.a(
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
    // Null when onCreate skipped setup because the application is not a b_2.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }
}
