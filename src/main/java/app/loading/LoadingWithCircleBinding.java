/*
 * Binds the loading layout to its FrameLayout root and its ProgressBar. inflate builds the tree
 * from loading_with_circle and calls bind. bind requires loadIndicator and throws
 * NullPointerException with its resource name when it is absent; otherwise it casts the root to
 * FrameLayout.
 */
package app.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the included full-screen loading layout: a frame with a circular progress
 * indicator that the screens show and hide while they wait for the server.
 */
public final class LoadingWithCircleBinding implements ViewBinding {

    /**
     * Named root rather than rootView, but it is the view getRoot returns.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar loadIndicator;

    public LoadingWithCircleBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadIndicator) {
        this.root = rootView;
        this.loadIndicator = loadIndicator;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingWithCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingWithCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // R is written out with its package because this class is in app.loading and does not
        // import it.
        View root = inflater.inflate(com.fixeads.olxportugal.R.layout.loading_with_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingWithCircleBinding bind(@NonNull View rootView) {
        int id = com.fixeads.olxportugal.R.id.loadIndicator;
        ProgressBar loadIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadIndicator == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LoadingWithCircleBinding((FrameLayout) rootView, loadIndicator);
    }
}
