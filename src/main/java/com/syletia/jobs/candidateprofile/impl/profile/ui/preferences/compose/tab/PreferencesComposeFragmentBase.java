/*
 * Sets up a fragment for Hilt. A lazily built FragmentComponentManager supplies the component, and
 * its PreferencesComposeFragmentInjector fills in this fragment once it attaches. Each onAttach
 * overload builds the ContextWrapper with ensureContextWrapper before injecting. getContext and
 * onGetLayoutInflater return wrapped contexts, and view models default to Hilt's fragment factory.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PreferencesComposeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;

   public PreferencesComposeFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   /**
    * Builds the wrapper once; later calls, including repeat attaches, keep it and the
    * contextChecked value read from the same base context.
    */
   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // While detached, report no context unless the context flag is set
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory is built around the superclass factory, so view models requested
      // without an explicit factory are created through it.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentManager componentManager() {
      // Created once, guarded by componentLock
      if (this.componentManager == null) {
         // volatile lets the unlocked check see a fully built manager; the second check inside the
         // lock stops two threads that both saw null from creating two.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Overridable hook; componentManager() calls it at most once per instance.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void injectFragment() {
      // The flag is set before the call, so repeat attaches inject once and a failed injection is
      // not retried.
      if (!this.injected) {
         this.injected = true;
         ((PreferencesComposeFragmentInjector) this.generatedComponent()).injectFragment((PreferencesComposeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      // super.onAttach(context) runs onAttach(Activity) when the host has an activity, so the
      // wrapper and injection may already be done; the checks in the next two calls make the
      // repeat a no-op.
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectFragment();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }
}
