/*
 * Hilt injection base for ChatListingActivity, with the same shape as the conversations base. A
 * context-available listener injects the activity once by casting generatedComponent() to
 * ChatListingActivityInjector. The component comes from an ActivityComponentManager built on first
 * use. onCreate stores that manager's SavedStateHandleHolder when the application is a
 * GeneratedComponentManager, and onDestroy clears it.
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

public abstract class ChatListingActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the double-checked read in componentManager() never sees a partly built manager.
    */
   public volatile ActivityComponentManager componentCache;
   public final Object componentLock = new Object();
   /**
    * Guards ChatListingActivityInjectActivity so the component injects the activity at most once.
    */
   public boolean injected = false;
   public SavedStateHandleHolder componentManager;

   /**
    * The listener must be registered before onCreate, because AndroidX dispatches context
    * availability from inside ComponentActivity.onCreate.
    */
   public ChatListingActivityBase() {
      this.registerContextListener();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            ChatListingActivityBase.this.ChatListingActivityInjectActivity();
         }
      });
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Runs after super.onCreate, so injection has already happened through the listener.
      this.MyConversationActivityInitComponentManager();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when the application was not a GeneratedComponentManager in onCreate.
      if (this.componentManager != null) {
         this.componentManager.clear();
      }

   }

   /**
    * Sets the flag first, then casts generatedComponent() to ChatListingActivityInjector; a
    * component without that interface fails with ClassCastException.
    */
   public void ChatListingActivityInjectActivity() {
      if (!this.injected) {
         this.injected = true;
         ((ChatListingActivityInjector) this.generatedComponent()).injectChatListingActivity((ChatListingActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   /**
    * Hook that lets a subclass supply its own manager; the lock in componentManager() limits it to
    * one call.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   /**
    * Lazily creates one ActivityComponentManager per activity under componentLock.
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
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.componentManager = this.componentManager().getSavedStateHandleHolder();
         // Extras are set only when the holder reports isInvalid(); otherwise the holder is kept
         // as it is.
         if (this.componentManager.isInvalid()) {
            this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object generatedComponent() {
      // Delegates to the cached manager, creating it on first use.
      return this.componentManager().generatedComponent();
   }
}
