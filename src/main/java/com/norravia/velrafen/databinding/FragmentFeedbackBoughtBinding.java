package com.norravia.velrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** View binding of fragment_feedback_bought: the feedback form's bought-or-not page. */
public final class FragmentFeedbackBoughtBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button boughtButton;

    @NonNull
    public final Button unboughtButton;

    @NonNull
    public final Button nextButton;

    private FragmentFeedbackBoughtBinding(@NonNull LinearLayout rootView, @NonNull Button boughtButton, @NonNull Button unboughtButton, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.boughtButton = boughtButton;
        this.unboughtButton = unboughtButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBoughtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_bought, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBoughtBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.boughtButton;
            Button boughtButton = ViewBindings.findChildViewById(rootView, id);
            if (boughtButton == null) {
                break missingId;
            }
            id = R.id.unboughtButton;
            Button unboughtButton = ViewBindings.findChildViewById(rootView, id);
            if (unboughtButton == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            return new FragmentFeedbackBoughtBinding((LinearLayout) rootView, boughtButton, unboughtButton, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
