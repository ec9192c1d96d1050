/*
 * Sets up dependency injection for the purchase details activity. The constructor registers a
 * context listener that calls inject(), which takes the lazily built activity component, casts it
 * to PurchaseDetailsActivityInjector and fills in the subclass once. The component manager is
 * created once under a lock and shared by generatedComponent() and the saved-state setup run from
 * onCreate. onDestroy clears the saved-state holder if onCreate obtained one.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PurchaseDetailsActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked first read in componentManager() sees a manager fully published
    * by another thread.
    */
   public volatile ActivityComponentManager generatedComponentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Guards inject() so the component fills in the activity at most once, even if the listener
    * fires again.
    */
   public boolean injected = false;
   public SavedStateHandleHolder savedStateHandleHolder;

   public PurchaseDetailsActivityBase() {
      // Registering in the constructor means injection runs inside super.onCreate, before
      // initializeSavedStateComponent uses the same component.
      this.setupContextListener();
   }

   private void initializeSavedStateComponent() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         // Only runs when the application implements GeneratedComponentManager; otherwise savedStateHandleHolder
         // stays null, and onDestroy checks for that.
         this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
         if (this.savedStateHandleHolder.isInvalid()) {
            // An invalid holder is given the default view model creation extras; a valid one keeps
            // what it already holds.
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            PurchaseDetailsActivityBase.this.inject();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking: once the field is set, the fast path skips the lock, and the
      // second check stops two threads that both saw null from each creating a manager.
      if (this.generatedComponentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = this.createComponentManager();
            }
         }
      }
      return this.generatedComponentManager;
   }

   /**
    * Overridable factory hook; thanks to the locking, componentManager() calls it at most once per
    * activity instance.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PurchaseDetailsActivityInjector)this.generatedComponent()).injectActivity((PurchaseDetailsActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory so that view models requested without an explicit factory go
      // through Hilt's activity factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initializeSavedStateComponent();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when onCreate did not set it up, for example when the application is not a GeneratedComponentManager.
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
