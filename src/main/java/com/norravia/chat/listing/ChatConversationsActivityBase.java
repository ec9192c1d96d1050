package com.norravia.chat.listing;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca0.b_2;
import ca0.c_2;
import ca0.e_2;

import x90.a_2;
import x90.g_2;

/**
 * Injection runs from the context-available callback, which comes before onCreate, so injected
 * fields are set before any subclass code in onCreate reads them.
 */
public abstract class ChatConversationsActivityBase extends AppCompatActivity implements c_2 {
   /**
    * Volatile is what makes the double-checked lazy creation in componentManager() publish a fully
    * built object to other threads.
    */
   public volatile a_2 componentCache;
   public final Object componentLock = new Object();
   /**
    * Guards against injecting twice if the context callback fires again.
    */
   public boolean injected = false;
   public g_2 componentManager;

   public ChatConversationsActivityBase() {
      // The listener must be registered in the constructor; registering later would miss the first
      // context-available event.
      this.registerContextListener();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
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
      // Runs after super.onCreate so that default view-model creation extras are ready to be
      // passed on.
      this.MyConversationActivityInitComponentManager();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stays null when the application is not a b_2, so onDestroy has to tolerate that.
      if (this.componentManager != null) {
         this.componentManager.a();
      }
   }

   /**
    * The flag is set before the injector call, so a failing inject is not retried on a later
    * callback.
    */
   public void ChatConversationsActivityInjectActivity() {
      if (!this.injected) {
         this.injected = true;
         ((ChatConversationsActivityInjector) this.C()).injectChatConversationsActivity((ChatConversationsActivity) e_2.a(this));
      }

   }

   public a_2 createComponentManager() {
      return new a_2(this);
   }

   /**
    * Double-checked locking: at most one a_2 per activity, and the lock is taken only on first
    * use.
    */
   public final a_2 componentManager() {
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
      // If the application is not a b_2, componentManager is left null and no creation extras are
      // passed.
      if (this.getApplication() instanceof b_2) {
         this.componentManager = this.componentManager().b();
         if (this.componentManager.b()) {
            this.componentManager.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object C() {
      return this.componentManager().C();
   }
}
