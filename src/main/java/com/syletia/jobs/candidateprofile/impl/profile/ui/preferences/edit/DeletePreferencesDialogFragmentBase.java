package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import t90.a_2;

import x90.f_2;

/**
 * Base for the bottom-sheet delete dialog; like the fragment bases, it injects once on attach and
 * rejects a second host activity.
 */
public abstract class DeletePreferencesDialogFragmentBase extends BottomSheetDialogFragment implements c_2 {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   /**
    * Volatile so a thread that skips the lock still sees a fully built manager.
    */
   public volatile f_2 componentManager;
   public final Object componentLock;
   public boolean injected;

   public DeletePreferencesDialogFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = f_2.b(super.getContext(), this);
         this.contextChecked = a_2.a(super.getContext());
      }
   }

   @Override
   public final Object C() {
      return this.componentManager().C();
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
      // Routes view model creation through the injected component.
      return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   /**
    * At most one manager per instance; later calls reuse it without taking the lock.
    */
   public final f_2 componentManager() {
      // Created once, guarded by componentLock
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public f_2 createComponentManager() {
      return new f_2(this);
   }

   public void injectFragment() {
      // Set before injecting, so a call re-entering during injection does nothing.
      if (!this.injected) {
         this.injected = true;
         ((DeletePreferencesDialogInjector) this.C()).injectFragment((DeletePreferencesDialogFragment) e_2.a(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      if (this.contextWrapper != null && f_2.d(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws if a kept dialog is attached to a second activity.
      d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }
}
