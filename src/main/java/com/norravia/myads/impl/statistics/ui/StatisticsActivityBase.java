package com.norravia.myads.impl.statistics.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

import x90.g_2;

public abstract class StatisticsActivityBase extends ComponentActivityBase implements ca0.c_2 {
   public g_2 viewModelHelper;
   public volatile x90.a_2 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Injection runs from the context-available callback, not from onCreate; the injected flag
    * keeps it to one call.
    */
   public StatisticsActivityBase() {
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
      // viewModelHelper is only assigned when the application is a ca0.b_2; otherwise it stays
      // null.
      boolean shouldRestore = application instanceof ca0.b_2;
      boolean notRestored = false;
      if (shouldRestore) {
         this.viewModelHelper = this.getComponentManager().b();
         shouldRestore = notRestored;
         // notRestored is always false, so shouldRestore ends up equal to viewModelHelper.b().
         if (this.viewModelHelper.b()) {
            shouldRestore = true;
         }

         if (shouldRestore) {
            this.viewModelHelper.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final Object C() {
      return this.getComponentManager().C();
   }

   public final x90.a_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public x90.a_2 createComponentManager() {
      return new x90.a_2(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((StatisticsActivityInjector)this.C()).inject((StatisticsActivity)ca0.e_2.a(this));
      }

   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initViewModelHelper();
   }

   public void onDestroy() {
      super.onDestroy();
      // The helper may be null when the application was not a ca0.b_2, hence the check.
      g_2 helper = this.viewModelHelper;
      if (helper != null) {
         helper.a();
      }

   }
}
