/*
 * View binding for activity_badge_achieved. inflate builds the layout and passes the root to bind.
 * bind looks up the pager and the toolbar by id and keeps them, with the root, in final fields.
 */
package com.norravia.velrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fixeads.olxportugal.R;

/** View binding of activity_badge_achieved: the toolbar over a pager of achieved badges. */
public final class ActivityBadgeAchievedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind.
     */
    private ActivityBadgeAchievedBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBadgeAchievedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBadgeAchievedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; it is added only when attachToParent is
        // true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_badge_achieved, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBadgeAchievedBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up. On failure it names the first missing view: the
        // pager if that is absent, otherwise the toolbar.
        int id = R.id.pager;
        ViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The cast requires the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException.
                return new ActivityBadgeAchievedBinding((LinearLayout) rootView, pager, toolbar);
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
