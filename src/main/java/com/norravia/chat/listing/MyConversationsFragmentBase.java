package com.norravia.chat.listing;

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

import x90.f_2;

/**
 * The context returned from getContext is the wrapper built in onAttach, not the raw host context.
 */
public abstract class MyConversationsFragmentBase extends Fragment implements c_2 {
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public ContextWrapper componentContext;
   /**
    * Set from the host context on first init; when true, getContext builds and returns the wrapper
    * even while super.getContext() is null.
    */
   public boolean disableGetContext;

   @Override
   public Context getContext() {
      // Returns null while detached unless disableGetContext is set.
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
      // The inflater is cloned into the wrapped context so views inflated by this fragment see
      // that context.
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper existingContext = this.componentContext;
      // Rejects a second attach to a different activity; the message says retained Hilt fragments
      // are not allowed.
      d_2.c(existingContext == null || f_2.d(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.MyConversationsFragmentInitComponentContext();
      this.MyConversationsFragmentInjectFragment();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.MyConversationsFragmentInitComponentContext();
      this.MyConversationsFragmentInjectFragment();
   }

   private void MyConversationsFragmentInitComponentContext() {
      // Built once; later attaches reuse the first wrapper, which is why the check in
      // onAttach(Activity) is needed.
      if (this.componentContext == null) {
         this.componentContext = f_2.b(super.getContext(), this);
         this.disableGetContext = t90.a_2.a(super.getContext());
      }

   }

   public void MyConversationsFragmentInjectFragment() {
      if (!this.injected) {
         // Set before injecting, so both onAttach overloads together inject only once.
         this.injected = true;
         ((MyConversationsFragmentInjector) this.C()).injectMyConversationsFragment((MyConversationsFragment) e_2.a(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   public f_2 createComponentManager() {
      return new f_2(this);
   }

   /**
    * Double-checked lazy creation; the componentManager field is volatile for safe publication.
    */
   public final f_2 componentManager() {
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
   public final Object C() {
      return this.componentManager().C();
   }
}
