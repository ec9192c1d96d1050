package pl.velvolin.features.lanvomex.ui.card;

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
 * Base for the card dropdown fragment with lazy component creation and one-time injection; the
 * layout id goes to Fragment.
 */
public abstract class CardDropdownFragmentBase extends Fragment implements c_2 {
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile f_2 generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public CardDropdownFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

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
      // Null only before the first attach. After that the stored wrapper is returned.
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

   public final f_2 componentManager() {
      // Double-checked locking so only one manager exists per fragment.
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
      // The guard makes both onAttach paths safe to run; injection happens once.
      if (!this.injected) {
         this.injected = true;
         ((CardDropdownFragmentInjector)this.C()).injectCardDropdownFragment((CardDropdownFragment)e_2.a(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // If the wrapper already holds another activity, the check below fails, because retained
      // fragments are not supported.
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
