/*
 * Gives the seller's contact form fragment its dependency component and injects it once. The first
 * attach wraps the host context in a component context, which getContext and the layout inflater
 * then hand out. The component manager is created on first use of generatedComponent. inject casts
 * that component to TransactionContactFragmentInjector and passes the fragment in.
 */
package pl.velvolin.features.lanvomex.ui.seller.accept.contact;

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

/**
 * Base for the seller's contact form on the accept flow with lazy component creation and one-time
 * injection; the layout id goes to Fragment.
 */
public abstract class TransactionContactFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Holds the result of the get-context fix flag check, not whether the wrapper exists; when it
    * is false, getContext returns null whenever the fragment is detached, even after an earlier
    * attach.
    */
   public boolean contextInitialized;
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public TransactionContactFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initializeComponentContext() {
      // The body runs once per fragment instance: the wrapper is built from the first host context
      // and kept, which is why onAttach(Activity) rejects a later, different activity.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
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
      // View models asked for through the fragment's default factory can come from the component,
      // with Fragment's own factory passed in as the fallback.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentManager componentManager() {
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

   /**
    * Called only from componentManager inside the lock, so it runs at most once per fragment.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void inject() {
      // The guard makes both onAttach paths safe to run; injection happens once.
      if (!this.injected) {
         // The flag is set before the component is used, so a call that re-enters during injection
         // returns at once.
         this.injected = true;
         ((TransactionContactFragmentInjector)this.generatedComponent()).injectTransactionContactFragment((TransactionContactFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      // In AndroidX, super.onAttach(context) also calls onAttach(Activity) when the host has an
      // activity, so injection usually happens there and the next two calls do nothing.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this fragment get a context that wraps the inflater's own and
      // refers to this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // If the wrapper already holds another activity, the check below fails, because retained
      // fragments are not supported.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
