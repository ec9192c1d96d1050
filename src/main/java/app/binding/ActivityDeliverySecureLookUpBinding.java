/*
 * Holds typed references to the views of the activity_delivery_secure_look_up layout: a code entry
 * field and its wrapping layout, a confirm button, a disclaimer and a title text, a toolbar, and a
 * nested binding for an included loading view. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, and then hands it to bind. bind looks up each child by ID
 * in a fixed order and stops at the first one it cannot find, throwing with that view's resource
 * name. bind casts the root to FrameLayout, so the layout's root must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.R;
import app.loading.LoadingWithCircleBinding;

public final class ActivityDeliverySecureLookUpBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextInputEditText code;

    @NonNull
    public final TextInputLayout codeLayout;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView confirmDisclaimer;

    @NonNull
    public final TextView confirmTitle;

    /**
     * This is a binding for the included loading layout, not a view, so callers reach its views
     * through it.
     */
    @NonNull
    public final LoadingWithCircleBinding loadingWithCircle;

    @NonNull
    public final Toolbar toolbar;

    public ActivityDeliverySecureLookUpBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText code,
            @NonNull TextInputLayout codeLayout, @NonNull Button confirmBtn,
            @NonNull TextView confirmDisclaimer, @NonNull TextView confirmTitle,
            @NonNull LoadingWithCircleBinding loadingWithCircle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.code = code;
        this.codeLayout = codeLayout;
        this.confirmBtn = confirmBtn;
        this.confirmDisclaimer = confirmDisclaimer;
        this.confirmTitle = confirmTitle;
        this.loadingWithCircle = loadingWithCircle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeliverySecureLookUpBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached root that gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeliverySecureLookUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the inflated root rather
        // than the parent, which bind needs. When attachToParent is true, parent must not be null,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_delivery_secure_look_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeliverySecureLookUpBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so after a break id still names the
        // missing view and the code below the block can report it. Because the lookups run in
        // order, only the first missing view is named.
        missingId: {
            id = R.id.code;
            TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.codeLayout;
            TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.confirmDisclaimer;
            TextView confirmDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (confirmDisclaimer == null) {
                break missingId;
            }

            id = R.id.confirmTitle;
            TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmTitle == null) {
                break missingId;
            }

            id = R.id.loadingWithCircle;
            View loadingWithCircle = ViewBindings.findChildViewById(rootView, id);
            if (loadingWithCircle == null) {
                break missingId;
            }
            // The included layout's root is bound through its own binding's bind, which may throw
            // for views missing inside it.
            LoadingWithCircleBinding binding_loadingWithCircle = LoadingWithCircleBinding.bind(loadingWithCircle);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the missing-view error, if the layout root
            // is not a FrameLayout.
            return new ActivityDeliverySecureLookUpBinding((FrameLayout) rootView, code, codeLayout, confirmBtn,
                    confirmDisclaimer, confirmTitle, binding_loadingWithCircle, toolbar);
        }
        // getResourceName turns the numeric ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
