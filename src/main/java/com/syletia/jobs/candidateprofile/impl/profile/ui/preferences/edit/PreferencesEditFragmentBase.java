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

import t90.a_2;

import x90.f_2;

/**
 * Base for the preferences edit fragment; it uses the same once-only wrapping, manager and
 * injection steps.
 */
public abstract class PreferencesEditFragmentBase extends androidx.fragment.app.k_2 implements c_2 {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   /**
    * Volatile for the unlocked first check in componentManager().
    */
   public volatile f_2 componentManager;
   public final Object componentLock;
   public boolean injected;

   public PreferencesEditFragmentBase() {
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
      return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Double-checked creation under componentLock gives one manager per fragment.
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
      // The guard keeps both onAttach overloads from injecting twice.
      if (!this.injected) {
         this.injected = true;
         ((PreferencesEditInjector) this.C()).injectFragment((PreferencesEditFragment) e_2.a(this));
      }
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

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A missing wrapper means a first attach, which always passes.
      if (this.contextWrapper != null && f_2.d(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }
}
