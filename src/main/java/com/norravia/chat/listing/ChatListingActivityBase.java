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
 * Same lifecycle as the conversations base: inject on context-available, which is before onCreate,
 * then set up the component manager after super.onCreate.
 */
public abstract class ChatListingActivityBase extends AppCompatActivity implements c_2 {
   /**
    * Volatile so that the double-checked creation below publishes a fully built object.
    */
   public volatile a_2 componentCache;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public g_2 componentManager;

   public ChatListingActivityBase() {
      // Registered in the constructor so the first context-available event is not missed.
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
            ChatListingActivityBase.this.ChatListingActivityInjectActivity();
         }
      });
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must follow super.onCreate so default view-model creation extras exist.
      this.MyConversationActivityInitComponentManager();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when the application was not a b_2 in onCreate.
      if (this.componentManager != null) {
         this.componentManager.a();
      }

   }

   /**
    * The flag is set before the cast and call, so a throwing injector is not retried.
    */
   public void ChatListingActivityInjectActivity() {
      if (!this.injected) {
         this.injected = true;
         ((ChatListingActivityInjector) this.C()).injectChatListingActivity((ChatListingActivity) e_2.a(this));
      }

   }

   public a_2 createComponentManager() {
      return new a_2(this);
   }

   /**
    * Lazily creates one a_2 per activity under componentLock.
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
