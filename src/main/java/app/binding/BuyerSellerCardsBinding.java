/*
 * Binds a screen that lists buyer and seller cards in two RecyclerViews, with containers for
 * content, empty and error states, a reload button, two show-more buttons and an included loading
 * indicator. bind resolves the eleven children by id in a fixed sequence and wraps the included
 * layout in LoadingWithCircleBinding. It passes them with the FrameLayout root to the constructor
 * in field order. The first absent child stops the sequence and is reported by resource name in a
 * NullPointerException, so no partial binding is ever returned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.loading.LoadingWithCircleBinding;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuyerSellerCardsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout buyerCardContainer;

    @NonNull
    public final RecyclerView buyerCards;

    @NonNull
    public final NestedScrollView contentContainer;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final LinearLayout errorPlaceholder;

    /**
     * This is the binding of the included loading layout, not a View. Its own views are reached
     * through it.
     */
    @NonNull
    public final LoadingWithCircleBinding loadingWithCircle;

    @NonNull
    public final Button reloadBtn;

    @NonNull
    public final LinearLayout sellerCardContainer;

    @NonNull
    public final RecyclerView sellerCards;

    @NonNull
    public final MaterialButton showMoreBuyerBtn;

    @NonNull
    public final MaterialButton showMoreSellerBtn;

    /**
     * The constructor only stores references and checks nothing, so a binding built directly is
     * only as consistent as the views passed in.
     */
    public BuyerSellerCardsBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout buyerCardContainer,
            @NonNull RecyclerView buyerCards,
            @NonNull NestedScrollView contentContainer,
            @NonNull LinearLayout emptyContainer,
            @NonNull LinearLayout errorPlaceholder,
            @NonNull LoadingWithCircleBinding loadingWithCircle,
            @NonNull Button reloadBtn,
            @NonNull LinearLayout sellerCardContainer,
            @NonNull RecyclerView sellerCards,
            @NonNull MaterialButton showMoreBuyerBtn,
            @NonNull MaterialButton showMoreSellerBtn) {
        this.rootView = rootView;
        this.buyerCardContainer = buyerCardContainer;
        this.buyerCards = buyerCards;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.errorPlaceholder = errorPlaceholder;
        this.loadingWithCircle = loadingWithCircle;
        this.reloadBtn = reloadBtn;
        this.sellerCardContainer = sellerCardContainer;
        this.sellerCards = sellerCards;
        this.showMoreBuyerBtn = showMoreBuyerBtn;
        this.showMoreSellerBtn = showMoreSellerBtn;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only the descendants of rootView are searched. Each result is cast to its field's type, so a
     * view with the right id but another class fails with ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public static BuyerSellerCardsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives failures a single exit. A break skips the return and lands on
        // the error path, with id set to the lookup that failed.
        missingId: {
            id = ResourceIds.buyerCardContainer;
            LinearLayout buyerCardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyerCardContainer == null) {
                break missingId;
            }

            id = ResourceIds.buyerCards;
            RecyclerView buyerCards = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (buyerCards == null) {
                break missingId;
            }

            id = ResourceIds.contentContainer;
            NestedScrollView contentContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ResourceIds.emptyContainer;
            LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = ResourceIds.errorPlaceholder;
            LinearLayout errorPlaceholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorPlaceholder == null) {
                break missingId;
            }

            // The included layout is first found as a plain View, and only after the null check is
            // it wrapped with LoadingWithCircleBinding.bind. Wrapping it earlier would pass null into that
            // bind.
            id = ResourceIds.loadingWithCircle;
            View loadingWithCircle = ViewBindings.findChildViewById(rootView, id);
            if (loadingWithCircle == null) {
                break missingId;
            }
            LoadingWithCircleBinding binding_loadingWithCircle = LoadingWithCircleBinding.bind(loadingWithCircle);

            id = ResourceIds.reloadBtn;
            Button reloadBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (reloadBtn == null) {
                break missingId;
            }

            id = ResourceIds.sellerCardContainer;
            LinearLayout sellerCardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sellerCardContainer == null) {
                break missingId;
            }

            id = ResourceIds.sellerCards;
            RecyclerView sellerCards = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (sellerCards == null) {
                break missingId;
            }

            id = ResourceIds.showMoreBuyerBtn;
            MaterialButton showMoreBuyerBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (showMoreBuyerBtn == null) {
                break missingId;
            }

            id = ResourceIds.showMoreSellerBtn;
            MaterialButton showMoreSellerBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (showMoreSellerBtn == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameters. Several neighbours
            // share a type (four LinearLayouts, two RecyclerViews, two MaterialButtons), so a
            // swapped pair would still compile.
            return new BuyerSellerCardsBinding((FrameLayout) rootView, buyerCardContainer,
                    buyerCards, contentContainer, emptyContainer, errorPlaceholder,
                    binding_loadingWithCircle, reloadBtn, sellerCardContainer, sellerCards,
                    showMoreBuyerBtn, showMoreSellerBtn);
        }
        // Example: if every view except showMoreSellerBtn is found, id still equals
        // ResourceIds.showMoreSellerBtn here. getResourceName then yields its package:type/entry
        // name, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
