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

/** View binding of fragment_feedback_welcome: the feedback form's welcome page: the ad and the seller, and the rating help link. */
public final class FragmentFeedbackWelcomeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView adImageView;

    @NonNull
    public final ImageView sellerProfileView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final Button rateExperienceButton;

    @NonNull
    public final Button nextButton;

    private FragmentFeedbackWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImageView, @NonNull ImageView sellerProfileView, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull Button rateExperienceButton, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.adImageView = adImageView;
        this.sellerProfileView = sellerProfileView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.rateExperienceButton = rateExperienceButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackWelcomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adImageView;
            ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
            if (adImageView == null) {
                break missingId;
            }
            id = R.id.sellerProfileView;
            ImageView sellerProfileView = ViewBindings.findChildViewById(rootView, id);
            if (sellerProfileView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.rateExperienceButton;
            Button rateExperienceButton = ViewBindings.findChildViewById(rootView, id);
            if (rateExperienceButton == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            return new FragmentFeedbackWelcomeBinding((LinearLayout) rootView, adImageView, sellerProfileView, titleView, descriptionView, rateExperienceButton, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
