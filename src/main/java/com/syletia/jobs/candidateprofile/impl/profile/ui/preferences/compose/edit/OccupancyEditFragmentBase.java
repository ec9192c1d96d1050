package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import com.syletia.jobs.candidateprofile.impl.profile.ui.AutoSuggestEditFragment;

import t90.a_2;

import x90.f_2;

/**
 * Base for the occupancy edit fragment: wraps the context, swaps the layout inflater and injects
 * dependencies once on attach.
 */
public abstract class OccupancyEditFragmentBase extends AutoSuggestEditFragment {
   public ContextWrapper contextWrapper;
   public boolean contextChecked;
   public boolean injected = false;

   /**
    * Built only once; later calls keep the first wrapper even after the fragment is re-attached.
    */
   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = f_2.b(super.getContext(), this);
         this.contextChecked = a_2.a(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // While detached, report no context unless the context flag is set
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      }
      // Once attached, callers always get the wrapper, never the raw host context.
      this.ensureContextWrapper();
      return this.contextWrapper;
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
      // Cloning keeps views inflated by this fragment on the wrapped context rather than the
      // host's.
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   @Override
   public void injectFragment() {
      // The flag is set before the injector call, so the two onAttach overloads inject only once
      // per instance.
      if (!this.injected) {
         this.injected = true;
         ((PreferencesOccupancyEditInjector) ((c_2) e_2.a(this)).C()).injectFragment((PreferencesOccupancyEditFragment) e_2.a(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // With no wrapper yet, this counts as the same activity; the check only compares against an
      // earlier attach.
      if (this.contextWrapper != null && f_2.d(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails when a kept instance is attached to a second activity, since the wrapper and
      // injected objects belong to the first.
      d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }
}
