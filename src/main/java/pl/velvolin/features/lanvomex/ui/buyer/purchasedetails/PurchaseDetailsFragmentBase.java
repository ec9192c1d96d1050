package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import x90.f_2;

/**
 * Base for the purchase details fragment that wraps its context for the component and injects
 * members once on attach.
 */
public abstract class PurchaseDetailsFragmentBase extends Fragment implements c_2 {
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile f_2 generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = f_2.b(super.getContext(), this);
         this.contextInitialized = t90.a_2.a(super.getContext());
      }

   }

   @Override
   public final Object C() {
      return this.componentManager().C();
   }

   @Override
   public Context getContext() {
      // Returns null only before the first attach. After initialization the wrapped context is
      // returned even once super.getContext() becomes null, depending on contextInitialized.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         // Builds the wrapper on first access, so getContext() can be called before onAttach has
         // run.
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   public final f_2 componentManager() {
      // Double-checked locking on a volatile field gives one manager per fragment even under
      // concurrent first access.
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

   public f_2 createComponentManager() {
      return new f_2(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PurchaseDetailsFragmentInjector)this.C()).injectFragment((PurchaseDetailsFragment)e_2.a(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views get the component-aware context instead of the bare host context.
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A wrapper that already exists must wrap the same activity. Attaching again to a different
      // activity fails the check below.
      if (wrapper != null && f_2.d(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
