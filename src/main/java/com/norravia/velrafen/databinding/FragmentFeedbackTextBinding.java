package com.norravia.velrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** View binding of fragment_feedback_text: the feedback form's text page. */
public final class FragmentFeedbackTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final EditText textInputField;

    @NonNull
    public final TextView textInputCharCount;

    @NonNull
    public final Button nextButton;

    private FragmentFeedbackTextBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView, @NonNull TextView titleView, @NonNull TextView descView, @NonNull EditText textInputField, @NonNull TextView textInputCharCount, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.descView = descView;
        this.textInputField = textInputField;
        this.textInputCharCount = textInputCharCount;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.descView;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }
            id = R.id.textInputField;
            EditText textInputField = ViewBindings.findChildViewById(rootView, id);
            if (textInputField == null) {
                break missingId;
            }
            id = R.id.textInputCharCount;
            TextView textInputCharCount = ViewBindings.findChildViewById(rootView, id);
            if (textInputCharCount == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            return new FragmentFeedbackTextBinding((LinearLayout) rootView, scrollView, titleView, descView, textInputField, textInputCharCount, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
