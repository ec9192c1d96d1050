/*
 * Prepares a DialogFragment for Hilt. injectFragment takes the component from a lazily created
 * FragmentComponentManager, casts it to PreferencesEditInjector and passes this object in as a
 * PreferredJobEditDialog, so the concrete subclass must be that type. Attaching builds the
 * ContextWrapper before injecting. getContext, onGetLayoutInflater and the default view-model
 * factory then use the wrapped context and Hilt's factory.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PreferencesEditFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;

   public PreferencesEditFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         // Uses the context the superclass reports on the first call; the wrapper is never rebuilt
         // afterwards.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
      // Hilt's fragment factory is built around the superclass's factory on each call.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentManager componentManager() {
      // Created once, guarded by componentLock
      if (this.componentManager == null) {
         // Only threads that saw null take the lock, and the recheck means createComponentManager
         // runs once.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void injectFragment() {
      // Setting the flag first makes repeat calls no-ops and leaves a failed injection unretried.
      if (!this.injected) {
         this.injected = true;
         ((PreferencesEditInjector) this.generatedComponent()).injectFragment((PreferredJobEditDialog) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      // super.onAttach(context) calls onAttach(Activity) when an activity hosts the fragment, so
      // the two calls after it may find their work already done.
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
      // Passes when no wrapper exists yet or when the wrapper's activity is the one now attaching.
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
