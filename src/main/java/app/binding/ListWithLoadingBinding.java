/*
 * View binding for a FrameLayout screen that holds a nested scroll container, a RecyclerView list
 * and an included loading-circle layout. bind is the only entry point. It looks up the three
 * children by id in the order container, list, loadingWithCircle, and wraps the last one in its
 * own binding. If a child is missing, it throws a NullPointerException with the resource name of
 * the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import resources.ResourceIds;

import app.loading.LoadingWithCircleBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithLoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding for the included layout rather than a View; its root is the
     * loadingWithCircle child.
     */
    @NonNull
    public final LoadingWithCircleBinding loadingIndicator;

    public ListWithLoadingBinding(
            @NonNull FrameLayout rootView,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView,
            @NonNull LoadingWithCircleBinding loadingIndicator) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.container;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.loadingWithCircle;
            // Fetched as a plain View because only its own binding knows its root type.
            View loadingWithCircle = ViewBindings.findChildViewById(rootView, id);
            if (loadingWithCircle == null) {
                break missingId;
            }
            LoadingWithCircleBinding loadingIndicator = LoadingWithCircleBinding.bind(loadingWithCircle);

            // rootView is cast to FrameLayout, so any other root type fails with
            // ClassCastException.
            return new ListWithLoadingBinding((FrameLayout) rootView, scrollView, recyclerView,
                    loadingIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
