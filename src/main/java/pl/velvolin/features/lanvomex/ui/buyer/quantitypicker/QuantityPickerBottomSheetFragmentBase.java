package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker;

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

import x90.f_2;

/**
 * Bottom sheet version of the same lazy component and one-time injection setup used by the other
 * fragment bases.
 */
public abstract class QuantityPickerBottomSheetFragmentBase extends BottomSheetDialogFragment implements c_2 {
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile f_2 generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = f_2.b(super.getContext(), this);
         this.contextInitialized = t90.a_2.a(super.getContext());
      }

   }

   @Override
   public final Object C() {
      return this.componentManager().C();
   }

   @Override
   public Context getContext() {
      // Null only before the context is first initialized. After that the wrapper is returned
      // regardless of super.getContext().
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w90.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Both onAttach overloads call inject(); the injected flag keeps members from being assigned
      // twice.
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   public final f_2 componentManager() {
      // Double-checked locking so only one manager is created per bottom sheet.
      if (this.generatedComponentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = this.createComponentManager();
            }
         }
      }
      return this.generatedComponentManager;
   }

   public f_2 createComponentManager() {
      return new f_2(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((QuantityPickerBottomSheetFragmentInjector)this.C()).injectQuantityPickerBottomSheetFragment((QuantityPickerBottomSheetFragment)e_2.a(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A second attach to a different activity than the one the wrapper holds makes the check
      // below fail.
      if (wrapper != null && f_2.d(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
