package com.norravia.chat.conversation.input;

/**
 * Base for InputActionsBottomSheetActivity; injection is driven by the context-available callback,
 * not by onCreate.
 */
public abstract class InputActionsBaseActivity extends androidx.appcompat.app.AppCompatActivity implements ca0.c_2 {
  // Injects the activity as soon as a context is attached.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @java.lang.Override()
      public void onContextAvailable(android.content.Context context) {
        injectActivity();
      }
    });
  }

  public InputActionsBaseActivity() {
    super();

    // Registered in the constructor so injection runs inside super.onCreate, before subclass
    // onCreate code reads injected fields.
    registerInjectionListener();
  }

  @java.lang.Override()
  public void onCreate(android.os.Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, so injection has already happened by now.
    initSavedStateHandle();
  }

  public x90.g_2 componentManager;

  private void initSavedStateHandle() {
    // With any other application type componentManager stays null, which onDestroy checks for.
    if (getApplication() instanceof ca0.b_2) {
      componentManager = getComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @java.lang.Override()
  public final java.lang.Object C() {
    return getComponentManager().C();
  }

  /**
   * Volatile so a thread that sees a non-null value also sees a fully built instance.
   */
  public volatile x90.a_2 componentManagerInstance;
  public final java.lang.Object componentManagerLock = new java.lang.Object();

  public final x90.a_2 getComponentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock stops two racing threads from each creating an instance.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public x90.a_2 createComponentManager() {
    return new x90.a_2(this);
  }

  public boolean injected = false;
  public void injectActivity() {
    // Runs at most once per instance even if the callback fires again.
    if (!injected) {
      // Set before inject, so a failing inject is not retried; the casts below throw
      // ClassCastException on a mismatched type.
      injected = true;
      ((InputActionsComponent) C()).inject((InputActionsBottomSheetActivity) ca0.e_2.a(this));
    }
  }

  @java.lang.Override()
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override()
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
