/*
 * Binds the views of the activity_delivery_secure_view layout: a toolbar, a WebView and a nested
 * binding for an included loading view, all under a FrameLayout root. inflate creates the tree
 * detached, adds it to the parent only on request, and passes it to bind. bind resolves each ID in
 * turn and throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.loading.LoadingWithCircleBinding;

public final class ActivityDeliverySecureViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LoadingWithCircleBinding loadingWithCircle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    public ActivityDeliverySecureViewBinding(@NonNull FrameLayout rootView,
            @NonNull LoadingWithCircleBinding loadingWithCircle, @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingWithCircle = loadingWithCircle;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeliverySecureViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeliverySecureViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView below is called
        // on null.
        View root = inflater.inflate(R.layout.activity_delivery_secure_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeliverySecureViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it still holds the missing view's ID,
        // which the message below reads.
        missingId: {
            id = R.id.loadingWithCircle;
            View loadingWithCircle = ViewBindings.findChildViewById(rootView, id);
            if (loadingWithCircle == null) {
                break missingId;
            }
            // The included loading layout is bound before the toolbar and WebView are checked, so
            // a missing view inside it is reported first.
            LoadingWithCircleBinding binding_loadingWithCircle = LoadingWithCircleBinding.bind(loadingWithCircle);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException rather than the
            // missing-view message.
            return new ActivityDeliverySecureViewBinding((FrameLayout) rootView, binding_loadingWithCircle,
                    toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
