/*
 * Prepares the delete-preferences bottom sheet for Hilt injection. componentManager lazily builds
 * one FragmentComponentManager, and generatedComponent returns its component. injectFragment casts
 * that component to DeletePreferencesDialogInjector and passes this object in as a
 * DeletePreferencesDialogFragment. The attach callbacks create the ContextWrapper before
 * injecting, and getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory expose the
 * wrapped context and Hilt's view-model factory.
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class DeletePreferencesDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;

   public DeletePreferencesDialogFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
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
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectFragment();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // A fresh wrapper is built around the inflater on every call; it is not the cached
      // contextWrapper.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManager() {
      // Created once, guarded by componentLock
      if (this.componentManager == null) {
         // Double-checked: the volatile read skips the lock once the manager is set, and the inner
         // check stops a second creation by a racing thread.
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
      if (!this.injected) {
         // Marked before the call, so a later call is a no-op even if this injection throws.
         this.injected = true;
         ((DeletePreferencesDialogInjector) this.generatedComponent()).injectFragment((DeletePreferencesDialogFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Worked case: on the first attach contextWrapper is null, so sameActivity is true; after
      // reattaching to activity B with a wrapper made under activity A, findActivity returns A,
      // sameActivity is false and checkState fails.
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
