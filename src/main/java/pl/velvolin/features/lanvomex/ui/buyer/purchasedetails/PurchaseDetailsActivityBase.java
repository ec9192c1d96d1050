package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.e_2;

import x90.a_2;
import x90.g_2;

/**
 * Base for the purchase details screen that builds its component lazily and injects members once,
 * as soon as a context is available.
 */
public abstract class PurchaseDetailsActivityBase extends AppCompatActivity implements c_2 {
   public volatile a_2 generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;
   public g_2 savedStateHandleHolder;

   public PurchaseDetailsActivityBase() {
      // Registering in the constructor makes injection happen before onCreate runs, so injected
      // fields are ready for the subclass.
      this.setupContextListener();
   }

   private void initializeSavedStateComponent() {
      if (this.getApplication() instanceof ca0.b_2) {
         // Only runs when the application implements ca0.b_2; otherwise savedStateHandleHolder
         // stays null, and onDestroy checks for that.
         this.savedStateHandleHolder = this.componentManager().b();
         if (this.savedStateHandleHolder.b()) {
            this.savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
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
   public final Object C() {
      return this.componentManager().C();
   }

   public final a_2 componentManager() {
      // Double-checked locking: the volatile field lets the fast path skip the lock, and the
      // second check stops two threads from each creating a manager.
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

   public a_2 createComponentManager() {
      return new a_2(this);
   }

   public void inject() {
      // The flag makes repeated calls no-ops, so members are injected at most once per instance.
      if (!this.injected) {
         this.injected = true;
         ((PurchaseDetailsActivityInjector)this.C()).injectActivity((PurchaseDetailsActivity)e_2.a(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initializeSavedStateComponent();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when onCreate did not set it up, for example when the application is not a ca0.b_2.
      g_2 holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.a();
      }

   }
}
