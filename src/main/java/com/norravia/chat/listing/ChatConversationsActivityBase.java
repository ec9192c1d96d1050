/*
 * Injects ChatConversationsActivity through Hilt and manages its component. The constructor
 * registers a context-available listener that runs the injection method once, guarded by the
 * injected flag. Injection asks generatedComponent() for the component, which comes from a lazily
 * created ActivityComponentManager, casts it to ChatConversationsActivityInjector and hands over
 * this activity. After super.onCreate, the SavedStateHandleHolder is taken from the same manager
 * when the application is a GeneratedComponentManager, and onDestroy clears it.
 */
package com.norravia.chat.listing;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ChatConversationsActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a manager written inside the lock in componentManager() is seen fully built
    * by threads that read it without the lock.
    */
   public volatile ActivityComponentManager componentCache;
   public final Object componentLock = new Object();
   /**
    * Set before the inject call, so a repeated context-available callback or a second direct call
    * does nothing.
    */
   public boolean injected = false;
   /**
    * Holds the SavedStateHandleHolder taken from the manager in onCreate, not an
    * ActivityComponentManager.
    */
   public SavedStateHandleHolder componentManager;

   /**
    * Registering in the constructor means injection runs as soon as AndroidX dispatches context
    * availability, which happens inside ComponentActivity.onCreate before super.onCreate returns.
    */
   public ChatConversationsActivityBase() {
      this.registerContextListener();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the superclass factory, which remains the fallback for view
      // models Hilt does not provide.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            ChatConversationsActivityBase.this.ChatConversationsActivityInjectActivity();
         }
      });
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must follow super.onCreate; by then the context listener has already injected the activity
      // and created the manager.
      this.MyConversationActivityInitComponentManager();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stays null when the application is not a GeneratedComponentManager, so onDestroy has to tolerate that.
      if (this.componentManager != null) {
         this.componentManager.clear();
      }
   }

   /**
    * Casts this to ChatConversationsActivity, so it only works when the concrete activity is that
    * subclass; the injector then fills its fields.
    */
   public void ChatConversationsActivityInjectActivity() {
      if (!this.injected) {
         this.injected = true;
         ((ChatConversationsActivityInjector) this.generatedComponent()).injectChatConversationsActivity((ChatConversationsActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   /**
    * Overridable factory hook that componentManager() calls at most once per activity, inside
    * componentLock.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   /**
    * Double-checked locking: at most one ActivityComponentManager per activity, and the lock is taken only on first
    * use.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentCache == null) {
         synchronized(this.componentLock) {
            if (this.componentCache == null) {
               this.componentCache = this.createComponentManager();
            }
         }
      }

      return this.componentCache;
   }

   private void MyConversationActivityInitComponentManager() {
      // If the application is not a GeneratedComponentManager, componentManager is left null and no creation extras are
      // passed.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.componentManager = this.componentManager().getSavedStateHandleHolder();
         // Only an invalid holder is given the activity's default view model creation extras; a
         // valid one is left as it is.
         if (this.componentManager.isInvalid()) {
            this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object generatedComponent() {
      // Injection from the context listener reaches this before onCreate, so that call creates the
      // manager and later calls reuse it.
      return this.componentManager().generatedComponent();
   }
}
