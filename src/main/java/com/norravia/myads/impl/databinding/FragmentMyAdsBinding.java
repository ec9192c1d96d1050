/*
 * Wraps an already inflated fragment_my_ads view tree: bind looks up the one required child, and
 * the private constructor keeps both views as fields for direct access.
 */
package com.norravia.myads.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_my_ads: the Compose view that holds the owner's ads list. */
public final class FragmentMyAdsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ComposeView content;

    private FragmentMyAdsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyAdsBinding bind(@NonNull View rootView) {
        ComposeView content = rootView.findViewById(com.fixeads.olxportugal.R.id.content);
        // A layout without a content view fails here, at bind time, not later at use.
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: content");
        }
        // The root must be a FrameLayout; any other root type throws ClassCastException from this
        // cast.
        return new FragmentMyAdsBinding((FrameLayout) rootView, content);
    }
}
