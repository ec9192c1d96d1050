/*
 * Provides dependency injection for the purchase details fragment. On attach it builds a
 * component-backed context wrapper, then inject() casts the lazily created fragment component to
 * PurchaseDetailsFragmentInjector and fills in the subclass once. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts so that code and inflated views see the
 * component. onAttach(Activity) rejects a reattach to an activity other than the one the cached
 * wrapper belongs to.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PurchaseDetailsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Holds the FragmentGetContextFix "disabled" flag rather than a readiness flag; when it is
    * true, getContext() keeps returning the cached wrapper after the base context becomes null.
    */
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // Built once from the first attached context and kept afterwards, which is why
         // onAttach(Activity) checks that the activity has not changed.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Example: after detach, super.getContext() is null; with the fix enabled,
      // contextInitialized is false and null comes back, while with it disabled the stale wrapper
      // comes back.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentManager componentManager() {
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

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PurchaseDetailsFragmentInjector)this.generatedComponent()).injectFragment((PurchaseDetailsFragment)UnsafeCasts.unsafeCast(this));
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
      // Clones the inflater around a wrapper so that views inflated for this fragment get a
      // component-aware context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A null wrapper means this is the first attach, so it passes; otherwise the wrapper's
      // activity must be the same instance.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Both onAttach overloads can run for one attach; the null check in
      // initializeComponentContext and the injected flag turn the repeat into a no-op.
      this.inject();
   }
}
