package com.norravia.myads.impl.owneractions;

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

/**
 * Fragment base with its own context wrapper and inflater; it injects through the component
 * exactly once on attach.
 */
public abstract class OwnerActionsFragmentBase extends Fragment implements c_2 {
   public ContextWrapper contextWrapper;
   public volatile x90.f_2 componentManager;
   public boolean hiltContextAvailable;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = x90.f_2.b(super.getContext(), this);
         this.hiltContextAvailable = t90.a_2.a(super.getContext());
      }

   }

   public final Object C() {
      return this.getComponentManager().C();
   }

   public Context getContext() {
      // Returns null only before the first wrapper exists; once built, the cached wrapper is
      // returned even after detaching.
      if (super.getContext() == null && !this.hiltContextAvailable) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The volatile field plus the lock ensure a single component manager per fragment.
    */
   public final x90.f_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public x90.f_2 createComponentManager() {
      return new x90.f_2(this);
   }

   public void inject() {
      // Marking injected first keeps repeated onAttach calls from injecting twice.
      if (!this.injected) {
         this.injected = true;
         ((OwnerActionsFragmentInjector)this.C()).inject((OwnerActionsFragment)e_2.a(this));
      }

   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity = true;
      // Only a wrapper built earlier over a different activity makes sameActivity false.
      if (wrapper != null && x90.f_2.d(wrapper) != activity) {
         sameActivity = false;
      }

      d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Layouts inflated by this fragment see the wrapped context, not the raw activity.
      return inflater.cloneInContext(x90.f_2.c(inflater, this));
   }
}
