/*
 * View binding for the search results screen, whose root FrameLayout contains the app bar,
 * collapsing toolbar, coordinator layout, result list, swipe-refresh layout, search bar, dimmer,
 * Compose bars and several containers. bind resolves thirteen children by id in a fixed order and
 * stops at the first one missing. When all are present it builds the binding from them, and
 * getRoot returns the FrameLayout that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.norravia.ui.view.OlxSearchBar;
import com.norravia.ui.widget.ScreenDimmer;

import pl.norravia.base.ui.InsetPaddingCollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class SearchResultBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppBarLayout appBar;
    public final CardView buttonWithIconCard;
    public final FrameLayout contentEmptyContainer;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Filled from the view with id filterBar. The field name differs from the id, so look for
     * filterBar in the layout, not filterBarCompose.
     */
    public final ComposeView filterBarCompose;
    public final InsetPaddingCollapsingToolbarLayout mainCollapsing;
    public final FrameLayout rootContainer;
    /**
     * Holds the RecyclerView found under IdRes.mainList, which reaches the constructor as the
     * searchList argument.
     */
    public final RecyclerView mainList;
    /**
     * Holds the TextView found under IdRes.saved_searches_icon_button_text, which reaches the
     * constructor as the buttontext argument.
     */
    public final TextView savedSearchesIconText;
    /**
     * Holds the ScreenDimmer found under IdRes.screen_dimmer_searchresult_fragment.
     */
    public final ScreenDimmer screenDimmer;
    public final OlxSearchBar searchBar;
    public final FrameLayout searchIndexContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the ComposeView found under IdRes.viewTypeSortingBar.
     */
    public final ComposeView viewTypeSortingCompose;

    /**
     * Parameter names follow the layout ids while the fields use other names, so arguments must be
     * passed in this exact order. Several share a type (two ComposeViews, three FrameLayouts), and
     * swapping them would still compile.
     */
    public SearchResultBinding(
            FrameLayout rootView,
            AppBarLayout appBar,
            CardView button_with_icon,
            FrameLayout contentEmpty,
            CoordinatorLayout coordinatorLayout,
            ComposeView filterBar,
            InsetPaddingCollapsingToolbarLayout mainCollapse,
            FrameLayout rootcontainer,
            RecyclerView searchList,
            TextView buttontext,
            ScreenDimmer screenDimmerSearchresultFragment,
            OlxSearchBar searchBar,
            FrameLayout searchIndexContainer,
            SwipeRefreshLayout swipeRefreshLayout,
            ComposeView viewTypeSortingBar) {

        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonWithIconCard = button_with_icon;
        this.contentEmptyContainer = contentEmpty;
        this.coordinatorLayout = coordinatorLayout;
        this.filterBarCompose = filterBar;
        this.mainCollapsing = mainCollapse;
        this.rootContainer = rootcontainer;
        this.mainList = searchList;
        this.savedSearchesIconText = buttontext;
        this.screenDimmer = screenDimmerSearchresultFragment;
        this.searchBar = searchBar;
        this.searchIndexContainer = searchIndexContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewTypeSortingCompose = viewTypeSortingBar;
    }

    /**
     * Returns FrameLayout rather than View, so callers can use FrameLayout methods without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, so the nesting order decides which
     * missing view is reported when several are absent. For instance, with both searchBar and
     * swipeRefreshLayout missing, the error names searchBar.
     */
    public static SearchResultBinding bind(View view) {
        // Reassigned before each lookup. When the labelled block ends without returning, it still
        // holds the id whose lookup came back null.
        int id;
        missingId:
        {
            id = IdRes.appbar;
            // findChildViewById searches the children of view rather than view itself, and returns
            // null when nothing matches; the null checks rely on that.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
            if (appBarLayout != null) {
                id = IdRes.button_with_icon;
                // Named button here, but it is a CardView, not a Button, and is stored as
                // buttonWithIconCard.
                CardView button = (CardView) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = IdRes.contentEmpty;
                    FrameLayout contentEmpty = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (contentEmpty != null) {
                        id = IdRes.coordinatorLayout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                        if (coordinatorLayout != null) {
                            id = IdRes.filterBar;
                            ComposeView filterBar = (ComposeView) ViewBindings.findChildViewById(view, id);
                            if (filterBar != null) {
                                id = IdRes.mainCollapsing;
                                InsetPaddingCollapsingToolbarLayout mainCollapsing = (InsetPaddingCollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                                if (mainCollapsing != null) {

                                    // The root is cast here, between the toolbar and list lookups.
                                    // A root that is not a FrameLayout therefore throws
                                    // ClassCastException before mainList and the later views are
                                    // searched.
                                    FrameLayout rootContainer = (FrameLayout) view;
                                    id = IdRes.mainList;
                                    RecyclerView mainList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (mainList != null) {
                                        id = IdRes.saved_searches_icon_button_text;
                                        TextView button_text = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (button_text != null) {
                                            id = IdRes.screen_dimmer_searchresult_fragment;
                                            ScreenDimmer screenDimmer = (ScreenDimmer) ViewBindings.findChildViewById(view, id);
                                            if (screenDimmer != null) {
                                                id = IdRes.searchBar;
                                                OlxSearchBar searchBar = (OlxSearchBar) ViewBindings.findChildViewById(view, id);
                                                if (searchBar != null) {
                                                    id = IdRes.searchIndexContainer;
                                                    FrameLayout searchIndexContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (searchIndexContainer != null) {
                                                        id = IdRes.swipeRefreshLayout;
                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                        if (swipeRefreshLayout != null) {
                                                            id = IdRes.viewTypeSortingBar;
                                                            ComposeView viewTypeSortingBar = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                            if (viewTypeSortingBar != null) {
                                                                // The root view serves both as the binding root and as the container.
                                                                return new SearchResultBinding(
                                                                        rootContainer,
                                                                        appBarLayout,
                                                                        button,
                                                                        contentEmpty,
                                                                        coordinatorLayout,
                                                                        filterBar,
                                                                        mainCollapsing,
                                                                        rootContainer,
                                                                        mainList,
                                                                        button_text,
                                                                        screenDimmer,
                                                                        searchBar,
                                                                        searchIndexContainer,
                                                                        swipeRefreshLayout,
                                                                        viewTypeSortingBar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
