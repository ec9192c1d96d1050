/*
 * Injects the quantity picker bottom sheet through a lazily built fragment component. Attaching
 * creates a context wrapper tied to the component, then inject() casts the component to
 * QuantityPickerBottomSheetFragmentInjector and fills in the subclass a single time. The wrapper
 * is reused by getContext(), and onGetLayoutInflater() wraps the inflater in a new wrapper so
 * views also see the component. onAttach(Activity) fails if the sheet is attached again to a
 * different activity than the one already wrapped.
 */
package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class QuantityPickerBottomSheetFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
   /**
    * Set from FragmentGetContextFix: true only when the fix is disabled, in which case
    * getContext() returns the cached wrapper even after the base context has gone.
    */
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // The null check keeps the first wrapper for the fragment's lifetime, so both onAttach
         // overloads share one context.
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
      // Returns null only when the base context is gone and the fix is enabled; otherwise it
      // builds the wrapper if needed and returns it.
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

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Called from both onAttach overloads; the injected flag ensures the component fills in the
      // sheet only once.
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Each call creates a fresh wrapper around the inflater rather than reusing
      // componentContext.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManager() {
      // Volatile field plus a second check under the lock, so concurrent first calls still create
      // exactly one manager.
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
         ((QuantityPickerBottomSheetFragmentInjector)this.generatedComponent()).injectQuantityPickerBottomSheetFragment((QuantityPickerBottomSheetFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // Compares the cached wrapper's activity with the new one by identity; any mismatch fails
      // the state check below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Repeats context setup and injection; both are no-ops when onAttach(Context) already did
      // them.
      this.inject();
   }
}
