/*
 * Base for an activity that gets its dependencies from a Hilt activity component. The constructor
 * registers a context-available listener that runs inject once, through a component that must
 * implement StatisticsActivityInjector; onCreate then fetches the component's
 * SavedStateHandleHolder, and onDestroy clears it. The activity component manager is created
 * lazily under a lock and shared by both steps.
 */
package com.norravia.myads.impl.statistics.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StatisticsActivityBase extends ComponentActivityBase implements GeneratedComponentManagerHolder {
   /**
    * Holder taken from the component manager; it gets view-model creation extras only when
    * invalid, and is cleared in onDestroy.
    */
   public SavedStateHandleHolder viewModelHelper;
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public StatisticsActivityBase() {
      // Registering here, before onCreate, puts the listener in place before the context becomes
      // available.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         public void onContextAvailable(Context context) {
            StatisticsActivityBase.this.inject();
         }
      });
   }

   private void initViewModelHelper() {
      Application application = this.getApplication();
      // viewModelHelper is only assigned when the application is a GeneratedComponentManager; otherwise it stays
      // null.
      boolean shouldRestore = application instanceof GeneratedComponentManager;
      boolean notRestored = false;
      if (shouldRestore) {
         this.viewModelHelper = this.componentManager().getSavedStateHandleHolder();
         shouldRestore = notRestored;
         // notRestored is always false, so shouldRestore ends up equal to viewModelHelper.isInvalid().
         if (this.viewModelHelper.isInvalid()) {
            shouldRestore = true;
         }

         if (shouldRestore) {
            // Only an invalid holder receives the default creation extras; a valid one is left as
            // it is.
            this.viewModelHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking on the volatile field: after the first creation no lock is taken,
      // and the inner check stops a second manager being built.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set first, so later context-available callbacks return without injecting
         // again.
         this.injected = true;
         ((StatisticsActivityInjector)this.generatedComponent()).inject((StatisticsActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory with Hilt's activity factory so view models can receive injected
      // dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initViewModelHelper();
   }

   public void onDestroy() {
      super.onDestroy();
      // The helper may be null when the application was not a GeneratedComponentManager, hence the check.
      SavedStateHandleHolder helper = this.viewModelHelper;
      if (helper != null) {
         helper.clear();
      }

   }
}
