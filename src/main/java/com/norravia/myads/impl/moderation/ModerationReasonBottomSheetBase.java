/*
 * Base for a bottom sheet dialog fragment that gets its dependencies from a Hilt fragment
 * component. On attach it wraps the host context, then injects once through the component, which
 * must implement ModerationReasonBottomSheetInjector. getContext and onGetLayoutInflater hand out
 * that wrapped context, and the lazily built component manager is shared by generatedComponent and
 * inject.
 */
package com.norravia.myads.impl.moderation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



public abstract class ModerationReasonBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContextWrapper;
   public volatile FragmentComponentManager componentManager;
   /**
    * Copied from the Hilt get-context flag; when true, getContext keeps returning the wrapper even
    * after super.getContext() becomes null.
    */
   public boolean contextHiltReady;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void initContextWrapper() {
      if (this.componentContextWrapper == null) {
         this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextHiltReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public Context getContext() {
      // Returns null only when there is no base context and the flag is false; otherwise the
      // wrapper is built if still missing.
      if (super.getContext() == null && !this.contextHiltReady) {
         return null;
      } else {
         this.initContextWrapper();
         return this.componentContextWrapper;
      }
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
    public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile read skips the lock once set, and the second check
      // stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so the second onAttach overload or a repeated call
         // returns without injecting twice.
         this.injected = true;
         ((ModerationReasonBottomSheetInjector)this.generatedComponent()).inject((ModerationReasonBottomSheetFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContextWrapper;
      boolean sameActivity = true;
      // A wrapper made during an earlier attach must belong to this activity; a different activity
      // fails the state check below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater with a component-wrapped context so views it inflates can reach the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
