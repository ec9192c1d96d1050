/*
 * Abstract data binding for the transactions list's empty view. It holds the scroll container and
 * the layout's two variables: an accept-click action and the list's view model. A concrete
 * subclass implements the two setters. The constructor is handed every tagged view of the layout
 * but keeps only the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListViewModel;

/**
 * The transactions list's empty view (content_empty_buyer_lanvomex): the seller's or buyer's
 * explanation and the button to the delivery rules. Its binding is TransactionListBinding.
 */
public abstract class ActionBarLayoutBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public Function0<kotlin.Unit> onAcceptClick;
    public TransactionListViewModel viewModel;

    /**
     * Of all the views passed in, only scrollView is stored. The rest reach no field here, so code
     * needing them must look them up on the root.
     */
    protected ActionBarLayoutBinding(Object bindingComponent, View root, int localFieldCount, View belowContent, View buyerTitle, NestedScrollView scrollView, View icon, View item1Badge, View item1Bottom, View item1Text, View item2Badge, View item2Bottom, View item2Text, View item3Badge, View item3Bottom, View item3Text, View item4Badge, View item4Text, View sellerDetails, View sellerTitle) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
    }

    public abstract void setOnAcceptClick(Function0<kotlin.Unit> onAcceptClick);

    public abstract void setViewModel(TransactionListViewModel viewModel);
}
