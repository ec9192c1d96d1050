/*
 * Provides dependency injection for a chat fragment through Hilt's FragmentComponentManager. On
 * attach it wraps the context, then asks the fragment component once for a ChatFragmentInjector
 * and injects this instance as a ChatFragment. getContext and the layout inflater both return Hilt
 * context wrappers, so lookups and inflated views see the component. Subclasses must really be
 * ChatFragment instances, because inject casts this without a check.
 */
package com.syletia.olx.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseChatFragment extends Fragment implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone,
     * following the FragmentGetContextFix flag.
     */
    public boolean contextInjected;

    /**
     * Volatile so the unlocked first read in componentManager sees only a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag makes injection run only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initContext() {
        if (contextWrapper == null) {
            // Built only once; later attaches reuse the first wrapper, which is why
            // onAttach(Activity) checks that it belongs to the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the fix flag says the wrapper should still be handed
        // out.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Get the manager for the various components, always non-null.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller builds the manager under componentLock,
        // and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * A factory method to retrieve the manager for the various components, always non-null. A
     * sub-class, which wants different behavior, can override this method instead of {@link
     * #componentManager()}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ChatFragmentInjector injector = (ChatFragmentInjector) generatedComponent();
            ChatFragment chatFragment = UnsafeCasts.unsafeCast(this);
            injector.inject(chatFragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapped context so views it inflates can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity, meaning the
        // fragment was kept across activities.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }
}
