package pl.velvolin.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.GalleryPhotoFragment;

import ca0.c_2;
import ca0.d_2;
import ca0.e_2;

import t90.a_2;
import x90.f_2;

/**
 * Unlike the other bases, this has no component manager; injectOnce gets C() from the cast e_2.a
 * result.
 */
public abstract class AdGalleryFragmentLegacyBase extends GalleryPhotoFragment {

    public ContextWrapper contextWrapper;

    public boolean detachedContextAllowed;

    public boolean injected = false;

    private void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.detachedContextAllowed = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context, this returns null unless a detached context was allowed at first
        // init.
        if (super.getContext() == null && !this.detachedContextAllowed) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    // Injects the dependencies only on the first attach.
    @Override
    public void injectOnce() {
        if (!this.injected) {
            // Replaces the superclass injectOnce without calling it, and injects through
            // AdGalleryFragmentCallback.
            this.injected = true;
            ((AdGalleryFragmentCallback) ((c_2) e_2.a(this)).C()).inject((GalleryCameraFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition always passes on first attach, because no wrapper exists yet. Later
        // attaches are checked against the cached wrapper.
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads reach this point, so initialization and injection must stay
        // idempotent.
        initializeContextWrapper();
        injectOnce();
    }
}
