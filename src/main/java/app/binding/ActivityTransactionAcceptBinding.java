/*
 * Wraps the transaction-accept layout: a FrameLayout root holding a FrameLayout container and an
 * included loading layout. Callers either inflate through this class or pass an existing root to
 * bind. bind looks up each required child by id and wraps the included layout in its own binding.
 * If any lookup returns null, it throws with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ActivityTransactionAcceptBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The layout's root, cast from the view passed to bind and returned by getRoot.
     */
    @androidx.annotation.NonNull
    public final FrameLayout root;

    @androidx.annotation.NonNull
    public final FrameLayout container;

    /**
     * Binding of the included loading layout, built by LoadingWithCircleBinding.bind on the child
     * found under the loadingWithCircle id.
     */
    @androidx.annotation.NonNull
    public final app.loading.LoadingWithCircleBinding loadingView;

    public ActivityTransactionAcceptBinding(@androidx.annotation.NonNull FrameLayout rootView,
                                            @androidx.annotation.NonNull FrameLayout container,
                                            @androidx.annotation.NonNull app.loading.LoadingWithCircleBinding loadingView) {
        this.root = rootView;
        this.container = container;
        this.loadingView = loadingView;
    }

    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityTransactionAcceptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityTransactionAcceptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                           @androidx.annotation.Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout root, not the
        // parent; attaching is then done by hand, so a null parent with attachToParent true fails
        // at addView.
        @androidx.annotation.NonNull View root = inflater.inflate(res.LayoutIds.activity_transaction_accept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityTransactionAcceptBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each failed lookup stores its id and breaks out of this block; only a full set of views
        // reaches the return, so falling through always means a view is missing.
        missingId:
        {
            int containerId = res.IdRes.container;
            FrameLayout container;
            if ((container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, containerId)) == null) {
                id = containerId;
                break missingId;
            }

            View loadingView;
            int loadingWithCircleId = res.IdRes.loadingWithCircle;
            if ((loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, loadingWithCircleId)) == null) {
                id = loadingWithCircleId;
                break missingId;
            }
            app.loading.LoadingWithCircleBinding loadingWithCircleBinding = app.loading.LoadingWithCircleBinding.bind(loadingView);

            return new ActivityTransactionAcceptBinding((FrameLayout) rootView, container, loadingWithCircleBinding);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
