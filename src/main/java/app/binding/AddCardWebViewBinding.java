/*
 * Binds an add-card screen whose root is a FrameLayout holding a WebView and an included loading
 * indicator. bind looks up both children by id, wraps the include in its own binding, and returns
 * the three references. If either child is absent, it throws an exception naming the missing id's
 * resource.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.loading.LoadingWithCircleBinding;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddCardWebViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView addCardFrame;

    @NonNull
    public final LoadingWithCircleBinding loadingWithCircle;

    public AddCardWebViewBinding(
            @NonNull FrameLayout rootView,
            @NonNull WebView addCardFrame,
            @NonNull LoadingWithCircleBinding loadingWithCircle) {
        this.rootView = rootView;
        this.addCardFrame = addCardFrame;
        this.loadingWithCircle = loadingWithCircle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id just
        // tried, so the code after the block knows which view was absent.
        missingId: {
            id = ResourceIds.addCardFrame;
            WebView addCardFrame = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (addCardFrame == null) {
                break missingId;
            }

            // Reuses the same lookup-then-wrap order as the other bindings: check for null, then
            // call LoadingWithCircleBinding.bind.
            id = ResourceIds.loadingWithCircle;
            View loadingWithCircle = ViewBindings.findChildViewById(rootView, id);
            if (loadingWithCircle == null) {
                break missingId;
            }
            LoadingWithCircleBinding binding_loadingWithCircle = LoadingWithCircleBinding.bind(loadingWithCircle);

            // The root is cast to FrameLayout here. A root of another type fails with
            // ClassCastException instead of the missing-view error.
            return new AddCardWebViewBinding((FrameLayout) rootView, addCardFrame,
                    binding_loadingWithCircle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
