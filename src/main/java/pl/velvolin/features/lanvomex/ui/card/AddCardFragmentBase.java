/*
 * Injects the add-card fragment, whose constructor forwards a content layout id to Fragment. On
 * attach it creates a component-backed context wrapper once, then inject() casts the lazily
 * created fragment component to AddCardFragmentInjector and fills in the subclass a single time.
 * getContext() and the inflater both expose the component through wrapped contexts, and
 * onAttach(Activity) refuses an attach to another activity than the one already wrapped.
 */
package pl.velvolin.features.lanvomex.ui.card;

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

public abstract class AddCardFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Holds whether FragmentGetContextFix is disabled; getContext() uses it to decide whether to
    * return the stale wrapper or null after detach.
    */
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public AddCardFragmentBase(int contentLayoutId) {
      // Passes the layout id on so Fragment can inflate it without an onCreateView override.
      super(contentLayoutId);
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // Created only while componentContext is null, so later attaches keep the first
         // activity's wrapper.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Example: detached with the fix enabled, super.getContext() is null and the flag is false,
      // so null is returned instead of the wrapper.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
      // The flag is set before the cast, so a second call does nothing, whichever onAttach
      // overload runs first.
      if (!this.injected) {
         this.injected = true;
         ((AddCardFragmentInjector)this.generatedComponent()).injectAddCardFragment((AddCardFragment)UnsafeCasts.unsafeCast(this));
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
      // Inflated views receive a fresh component wrapper around the inflater instead of the shared
      // componentContext.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // No cached wrapper means first attach and passes; otherwise the found activity must be the
      // very same object.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
