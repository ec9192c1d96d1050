package pl.norravia.cee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of olx_searchresult_fragment: the search results' filter bar, view type and sorting bar, and root. */
public final class OlxSearchresultFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ComposeView filterBar;
    @NonNull
    public final ComposeView viewTypeSortingBar;

    private OlxSearchresultFragmentBinding(CoordinatorLayout coordinatorLayout, ComposeView filterBar, ComposeView viewTypeSortingBar) {
        this.coordinatorLayout = coordinatorLayout;
        this.filterBar = filterBar;
        this.viewTypeSortingBar = viewTypeSortingBar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    @NonNull
    public static OlxSearchresultFragmentBinding bind(@NonNull View rootView) {
        ComposeView filterBar = rootView.findViewById(com.fixeads.olxportugal.R.id.filterBar);
        ComposeView viewTypeSortingBar = rootView.findViewById(com.fixeads.olxportugal.R.id.viewTypeSortingBar);
        return new OlxSearchresultFragmentBinding((CoordinatorLayout) rootView, filterBar, viewTypeSortingBar);
    }
}
