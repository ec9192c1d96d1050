/*
 * Holds typed references to the views of the transaction-details layout, plus two bindable
 * variables: a TransactionDetailsViewModel and a raw Function1 callback. Instances come from the
 * inflate methods. They hand the activity_transaction_details layout to
 * ViewDataBinding.inflateInternal and cast the result to this type. Data binding builds the
 * concrete subclass, which implements the two abstract setters. The constructor fixes the view
 * fields, while the two variables stay public and mutable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsViewModel;

import app.loading.LoadingWithCircleBinding;
import res.ResourceLayouts;

public abstract class ActivityTransactionDetailsBinding extends ViewDataBinding {
    /**
     * This field is not final and the constructor does not set it, so it starts as null;
     * setViewModel is the declared way to supply it.
     */
    public TransactionDetailsViewModel viewModel;
    /**
     * This is a raw Function1, so its argument and result are unchecked Object. Like viewModel, it
     * starts as null.
     */
    public Function1 callback;
    public final Button acceptButton;
    public final Button rejectButton;
    public final TextView actionOutOfServiceTxt;
    public final TextView priceText;
    public final TextView statusText;
    public final TextView trackingText;
    public final ImageButton copyButton;
    public final ImageButton shareButton;
    public final ImageButton closeButton;
    public final LinearLayout postboxContainer;
    public final TextView deliveryFromPostboxInfoBtn;
    public final LinearLayout sellerCardContainer;
    public final LinearLayout cardContainer;
    public final ImageView arrowIcon;
    public final TextView noteText;
    public final Button showCardBtn;
    public final TextView displayCardError;
    public final TextView howToChangeCardInfo;
    public final TextView howToChangeCardBtn;
    public final FrameLayout cardDropDownContainer;
    /**
     * The last two fields are bindings of included layouts rather than views, so the views inside
     * those layouts are reached through them.
     */
    public final TransactionDetailsIncludeBinding partySectionBinding;
    public final LoadingWithCircleBinding loadingIndicator;

    /**
     * The views come in the order the fields are declared. Several neighbours share a type, so a
     * swapped pair would compile and bind the wrong view. localFieldCount is handed straight to
     * ViewDataBinding and sizes its observable-field tracking.
     */
    public ActivityTransactionDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            Button acceptButton, Button rejectButton, TextView actionOutOfServiceTxt, TextView priceText,
            TextView statusText, TextView trackingText, ImageButton copyButton, ImageButton shareButton,
            ImageButton closeButton, LinearLayout postboxContainer, TextView deliveryFromPostboxInfoBtn,
            LinearLayout sellerCardContainer, LinearLayout cardContainer, ImageView arrowIcon,
            TextView noteText, Button showCardBtn, TextView displayCardError, TextView howToChangeCardInfo,
            TextView howToChangeCardBtn, FrameLayout cardDropDownContainer,
            TransactionDetailsIncludeBinding partySectionBinding, LoadingWithCircleBinding loadingIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.actionOutOfServiceTxt = actionOutOfServiceTxt;
        this.priceText = priceText;
        this.statusText = statusText;
        this.trackingText = trackingText;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.postboxContainer = postboxContainer;
        this.deliveryFromPostboxInfoBtn = deliveryFromPostboxInfoBtn;
        this.sellerCardContainer = sellerCardContainer;
        this.cardContainer = cardContainer;
        this.arrowIcon = arrowIcon;
        this.noteText = noteText;
        this.showCardBtn = showCardBtn;
        this.displayCardError = displayCardError;
        this.howToChangeCardInfo = howToChangeCardInfo;
        this.howToChangeCardBtn = howToChangeCardBtn;
        this.cardDropDownContainer = cardDropDownContainer;
        this.partySectionBinding = partySectionBinding;
        this.loadingIndicator = loadingIndicator;
    }

    /**
     * Fetches the default component and passes it to the call that follows.
     */
    public static ActivityTransactionDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent is null and attachToParent is false, so the returned root is detached and its layout
     * params are not resolved against any container. The caller must attach it, for example as an
     * activity's content view. The cast assumes that this layout's generated binding is a subclass
     * of this type.
     */
    public static ActivityTransactionDetailsBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityTransactionDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceLayouts.activity_transaction_details, null, false, component);
    }

    public abstract void setCallback(Function1 callback);

    public abstract void setViewModel(TransactionDetailsViewModel viewModel);
}
