/*
 * Adds Hilt injection to a GalleryPhotoFragment subclass. On the first attach the host context is
 * wrapped, then injectOnce asks this object, as a GeneratedComponentManagerHolder, for its
 * component, casts it to AdGalleryFragmentCallback and injects this as a GalleryCameraFragment.
 * getContext and onGetLayoutInflater hand out contexts wrapped around this fragment.
 */
package pl.velvolin.fragments;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.GalleryPhotoFragment;



/**
 * Unlike the other bases, this has no component manager; injectOnce gets generatedComponent() from the cast UnsafeCasts.unsafeCast
 * result.
 */
public abstract class AdGalleryFragmentLegacyBase extends GalleryPhotoFragment {

    public ContextWrapper contextWrapper;

    public boolean detachedContextAllowed;

    public boolean injected = false;

    private void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once, when the wrapper is first created; until then the flag is false.
            this.detachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // As a result, an unattached fragment returns null, and a detached one keeps its wrapper
        // only when detachedContextAllowed was set true.
        if (super.getContext() == null && !this.detachedContextAllowed) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    // Injects the dependencies only on the first attach (GalleryPhotoFragment has no injectOnce
    // of its own to override).
    public void injectOnce() {
        // These casts are checked at run time: unless this object implements
        // GeneratedComponentManagerHolder and is a GalleryCameraFragment, a ClassCastException
        // follows, with injected already true.
        if (!this.injected) {
            // Injects through AdGalleryFragmentCallback.
            this.injected = true;
            ((AdGalleryFragmentCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((GalleryCameraFragment) UnsafeCasts.unsafeCast(this));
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
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws with the message if an earlier wrapper's activity is not the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }
}
