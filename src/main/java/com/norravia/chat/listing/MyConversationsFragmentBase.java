/*
 * Hilt injection base for MyConversationsFragment. On attach, either onAttach overload builds a
 * context wrapper tied to this fragment and injects the fragment once, by casting
 * generatedComponent() to MyConversationsFragmentInjector. getContext returns that wrapper instead
 * of the host context, and onGetLayoutInflater clones the inflater onto a wrapper so inflated
 * views see the fragment's component. The FragmentComponentManager is created lazily under
 * componentLock. View models come from Hilt's fragment factory layered over the default one.
 */
package com.norravia.chat.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MyConversationsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that the double-checked creation in componentManager() publishes a fully built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   /**
    * Built once from the first host context and never reset.
    */
   public ContextWrapper componentContext;
   /**
    * Computed from the host context together with componentContext, and read by getContext when
    * there is no host context.
    */
   public boolean disableGetContext;

   @Override
   public Context getContext() {
      // With no host context the result is null, unless the fix is disabled; in that case the
      // cached wrapper is returned, built first if it is still missing.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.MyConversationsFragmentInitComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflation uses a clone whose context is a wrapper tied to this fragment, so views inflated
      // through it resolve the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper existingContext = this.componentContext;
      // Re-attaching to the same activity passes; attaching to a different activity while a
      // wrapper from an earlier one is cached fails the check with this message.
      Preconditions.checkArgument(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.MyConversationsFragmentInitComponentContext();
      this.MyConversationsFragmentInjectFragment();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Both overloads init and inject; the null check on componentContext and the injected flag
      // turn repeated calls into no-ops.
      this.MyConversationsFragmentInitComponentContext();
      this.MyConversationsFragmentInjectFragment();
   }

   private void MyConversationsFragmentInitComponentContext() {
      // The wrapper and the flag are computed only on the first call and kept afterwards.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Expects the context wrapper to exist already; casts this to MyConversationsFragment and lets
    * the component set its fields.
    */
   public void MyConversationsFragmentInjectFragment() {
      if (!this.injected) {
         this.injected = true;
         ((MyConversationsFragmentInjector) this.generatedComponent()).injectMyConversationsFragment((MyConversationsFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   /**
    * Double-checked locking so that at most one FragmentComponentManager is created per fragment
    * through createComponentManager().
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }
}
