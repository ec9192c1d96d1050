/*
 * Wires the map activity into Hilt injection. The constructor registers a context-available
 * listener, so injection runs during super.onCreate through the lazily built activity component
 * manager. onCreate then gives the saved-state holder the default view-model creation extras, and
 * onDestroy clears that holder. The view-model factory wraps the default one with Hilt's activity
 * factory.
 */
package com.norravia.chat.map;

/**
 * Base for ConversationMapActivity (written after its siblings, e.g. AttachmentsGalleryBaseActivity); injection is driven by the context-available callback, not
 * by onCreate.
 */
public abstract class ConversationMapBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Injects the activity as soon as a context is attached.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @java.lang.Override()
      public void onContextAvailable(android.content.Context context) {
        injectActivity();
      }
    });
  }

  public ConversationMapBaseActivity() {
    super();

    // Registered in the constructor so injection finishes before subclasses use their fields in
    // onCreate.
    registerInjectionListener();
  }

  @java.lang.Override()
  public void onCreate(android.os.Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandle();
  }

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

  private void initSavedStateHandle() {
    // Without a Hilt application, componentManager stays null and onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets extras, so a valid one keeps those it already has.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @java.lang.Override()
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
  public final java.lang.Object componentManagerLock = new java.lang.Object();

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read safe to publish, and the
    // second check keeps two threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public boolean injected = false;
  public void injectActivity() {
    if (!injected) {
      // Set before injecting, so a repeated callback injects only once.
      injected = true;
      ((ConversationMapActivityComponent) generatedComponent()).inject((ConversationMapActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @java.lang.Override()
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override()
  public void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle found no Hilt application.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
