/*
 * Wraps the inflated provider config layout. bind looks up the carrier list and the included
 * loading view under the given root and keeps them, with the root, in final fields. getRoot
 * returns that root.
 */
package pl.norravia.cee.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.loading.LoadingWithCircleBinding;

/** View binding of fragment_delivery_provider_config: the carriers list and its load indicator. */
public final class FragmentDeliveryProviderConfigBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingWithCircleBinding loadingIndicator;

    private FragmentDeliveryProviderConfigBinding(FrameLayout root, RecyclerView recyclerView, LoadingWithCircleBinding loadingIndicator) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeliveryProviderConfigBinding bind(@NonNull View rootView) {
        // rootView must be the layout's FrameLayout root, or the cast below throws
        // ClassCastException. The loading view is wrapped through its own binding,
        // LoadingWithCircleBinding.
        RecyclerView recyclerView = rootView.findViewById(com.fixeads.olxportugal.R.id.recyclerView);
        View loading = rootView.findViewById(com.fixeads.olxportugal.R.id.loadingIndicator);
        return new FragmentDeliveryProviderConfigBinding((FrameLayout) rootView, recyclerView, LoadingWithCircleBinding.bind(loading));
    }
}
