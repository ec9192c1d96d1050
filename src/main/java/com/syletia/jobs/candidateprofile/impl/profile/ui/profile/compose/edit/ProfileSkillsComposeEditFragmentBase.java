/*
 * Hilt attach-time setup for ProfileSkillsComposeEditFragment on top of AutoSuggestEditFragment:
 * it wraps the host context once, then fills the subclass's fields from the component. Both
 * onAttach overrides run ensureContext and then inject. getContext and onGetLayoutInflater serve
 * contexts derived from this same fragment. Unlike the sibling bases, it leaves the ViewModel
 * factory as inherited.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit;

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

/**
 * This class has no component manager of its own. It takes its component from the object that
 * UnsafeCasts.unsafeCast returns for this fragment.
 */
public abstract class ProfileSkillsComposeEditFragmentBase extends AutoSuggestEditFragment {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public boolean injectionDone = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasHiltContext follows the FragmentGetContextFix flag. When it is set, getContext
            // keeps returning this wrapper after the base context has become null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag unset, null is returned instead of building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater rather than reusing contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ProfileSkillsComposeEditFragmentInjector injector =
                    (ProfileSkillsComposeEditFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            ProfileSkillsComposeEditFragment fragment = (ProfileSkillsComposeEditFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = contextWrapper;
        // Passes on first attach, while contextWrapper is null. After that, the wrapper's activity
        // must be this exact activity instance.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
