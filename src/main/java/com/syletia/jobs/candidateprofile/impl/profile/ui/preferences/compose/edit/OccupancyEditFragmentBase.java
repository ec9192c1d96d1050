/*
 * Wraps the fragment's Context and injects its dependencies once when it attaches. Both onAttach
 * overloads build the ContextWrapper through ensureContextWrapper and then call inject. inject
 * hands this object to the PreferencesOccupancyEditInjector taken from its component. The Activity
 * overload also rejects reattaching to a different activity.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.syletia.jobs.candidateprofile.impl.profile.ui.AutoSuggestEditFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class OccupancyEditFragmentBase extends AutoSuggestEditFragment {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   public boolean injected = false;

   /**
    * Runs its body only while no wrapper exists, so every later call keeps the first wrapper and
    * the flag read along with it.
    */
   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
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
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void inject() {
      // injected is set before the call, so repeated attaches inject only once and a failing
      // injection is not retried; the casts require this object to be a
      // GeneratedComponentManagerHolder and a PreferencesOccupancyEditFragment.
      if (!this.injected) {
         this.injected = true;
         ((PreferencesOccupancyEditInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((PreferencesOccupancyEditFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // The first attach, with no wrapper yet, always passes; once a wrapper exists, a different
      // activity fails checkState with the message below.
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }
}
