package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit;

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
 * This class has no component manager of its own. It takes its component from the object that
 * e_2.a returns for this fragment.
 */
public abstract class ProfileSkillsComposeEditFragmentBase extends AutoSuggestEditFragment {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public boolean injectionDone = false;

    /**
     * Runs once; afterwards getContext always returns the same wrapper.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasHiltContext = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment is detached and no Hilt context was found.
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
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ProfileSkillsComposeEditFragmentInjector injector =
                    (ProfileSkillsComposeEditFragmentInjector) ((c_2) e_2.a(this)).C();
            ProfileSkillsComposeEditFragment fragment = (ProfileSkillsComposeEditFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = contextWrapper;
        d_2.c(
                wrappedContext == null
                        || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }
}
