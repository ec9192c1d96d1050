/*
 * View binding for the welcome screen, whose ConstraintLayout root holds a welcome image and text,
 * a description, and create-account, login and dismiss buttons. The one-argument inflate uses no
 * parent. The three-argument inflate builds the welcome activity layout, optionally adds it to the
 * parent, and passes it to bind. bind finds six children by id, in the order create account,
 * description, dismiss, login, image, text, and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ResourceIds;
import resources.ResourceLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button createAccountButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button dismissButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final ImageView welcomeImage;

    @NonNull
    public final TextView welcomeText;

    public WelcomeScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Button createAccountButton,
            @NonNull TextView descriptionText,
            @NonNull Button dismissButton,
            @NonNull Button loginButton,
            @NonNull ImageView welcomeImage,
            @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.createAccountButton = createAccountButton;
        this.descriptionText = descriptionText;
        this.dismissButton = dismissButton;
        this.loginButton = loginButton;
        this.welcomeImage = welcomeImage;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes take no effect at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeScreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false; addView below does the attaching, so the returned view is the
        // inflated root, which bind casts.
        View root = inflater.inflate(ResourceLayouts.activity_welcome_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-id error.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            // Each lookup writes its id into id first, so the message after the block names the
            // view whose lookup failed.
            id = ResourceIds.createAccountBtnExp;
            Button createAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (createAccountButton == null) {
                break missingId;
            }

            id = ResourceIds.description;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.dismissBtnTop;
            Button dismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = ResourceIds.loginBtnExp;
            Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = ResourceIds.welcomeImage;
            ImageView welcomeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeImage == null) {
                break missingId;
            }

            id = ResourceIds.welcomeText;
            TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            return new WelcomeScreenBinding(constraintLayout, constraintLayout,
                    createAccountButton, descriptionText, dismissButton, loginButton, welcomeImage,
                    welcomeText);
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
