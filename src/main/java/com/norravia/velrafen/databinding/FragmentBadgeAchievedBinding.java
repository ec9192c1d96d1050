/*
 * Ties the views of the badge-achieved layout to typed fields. inflate builds the layout and hands
 * its root to bind, which looks up the four child views by id and stores them with the root. A
 * binding is only created when every view was found; otherwise bind throws, so callers can use
 * each field without null checks.
 */
package com.norravia.velrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** View binding of fragment_badge_achieved: one achieved badge with its text and two buttons. */
public final class FragmentBadgeAchievedBinding implements ViewBinding {

    /**
     * The layout's root. bind casts the view it receives to LinearLayout, so that view must be the
     * layout's own root and not a child of it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final Button profilePreviewButton;

    private FragmentBadgeAchievedBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage, @NonNull TextView descriptionText,
            @NonNull Button helpButton, @NonNull Button profilePreviewButton) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.descriptionText = descriptionText;
        this.helpButton = helpButton;
        this.profilePreviewButton = profilePreviewButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBadgeAchievedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so that root is the layout's own root, which bind needs;
        // when attaching is asked for, it is done separately with addView.
        View root = inflater.inflate(R.layout.fragment_badge_achieved, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBadgeAchievedBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so when a lookup returns null and the chain falls
        // through, the message names the first missing view; a layout without descriptionText
        // reports that id even if later views are missing too.
        int id = R.id.badgeImage;
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
        if (badgeImage != null) {
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.helpButton;
                Button helpButton = ViewBindings.findChildViewById(rootView, id);
                if (helpButton != null) {
                    id = R.id.profilePreviewButton;
                    Button profilePreviewButton = ViewBindings.findChildViewById(rootView, id);
                    if (profilePreviewButton != null) {
                        return new FragmentBadgeAchievedBinding((LinearLayout) rootView, badgeImage, descriptionText, helpButton, profilePreviewButton);
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message; the method
        // throws rather than return a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
