/*
 * Abstract data-binding class for the delivery transaction summary screen, inflated from
 * LayoutIds.fragment_delivery_transaction_summary. It keeps final references to every view in that
 * layout, including two nested bindings for included layouts. It also has non-final slots for the
 * bound view model, a currency parameter state and several Kotlin callbacks. inflate passes the
 * default component to inflateInternal, which delegates inflation to ViewDataBinding and casts the
 * result. The abstract setters leave it to a concrete subclass to decide how each bound value
 * reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.norravia.common.parameter.CurrencyParameterState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel;

import res.LayoutIds;

public abstract class DeliveryTransactionSummaryBinding extends ViewDataBinding {
    /**
     * Binding variables are public and non-final. The constructor leaves them null, so each stays
     * null until a setter implementation or a caller assigns it.
     */
    public CurrencyParameterState parameters;
    public TransactionAcceptViewModel viewModel;
    /**
     * Function0 holds the no-argument callbacks: back, cancel, contact and details. Function1
     * holds the one-argument callbacks for seller, buyer and delivery changes, so each of those
     * handlers receives a single value when invoked.
     */
    public Function0 onBackClick;
    public Function0 onCancelClick;
    public Function0 onContactClick;
    public Function1 onSellerChange;
    public Function1 onBuyerChange;
    public Function1 onDeliveryChange;
    public Function0 onDetailsClick;
    /**
     * The view references from here down are final and assigned exactly once in the constructor,
     * one per constructor parameter. They therefore stay fixed for the lifetime of the binding.
     */
    public final Button acceptButton;
    /**
     * This is a nested binding for an included layout rather than a plain view, so the views
     * inside that layout are reached through this object.
     */
    public final LanvoMexAcceptanceBinding toolbarInclude;
    public final TextView addressText;
    public final TextView addressLabelText;
    public final TextView phoneText;
    public final TextView phoneLabelText;
    public final ImageView buyerAvatar;
    public final TextView buyerNameText;
    public final TextView buyerInfoText;
    public final ImageView sellerAvatar;
    public final TextView sellerNameText;
    public final TextView sellerInfoText;
    public final TextView actionSubtitleText;
    /**
     * The binding holds only the container that hosts a fragment; it has no reference to the
     * fragment placed inside it.
     */
    public final FragmentContainerView fragmentContainer;
    public final TextView helpText;
    public final TextView deliveryText;
    public final TextView dividerNote;
    public final TextView footerSubtitleText;
    public final View statusDivider;
    public final TextView footerTitleText;
    public final TextView helpSubtitleText;
    public final TextView helpTitleText;
    public final TextView statusDescriptionText;
    public final TextView buyerPhoneText;
    public final TextView warningLabelText;
    /**
     * A ConstraintLayout Barrier lines up against the furthest edge of the views it references.
     * The binding only keeps a reference to it and does not move it.
     */
    public final Barrier statusBarrier;
    public final ImageView deliveryIcon;
    public final TextView paymentLabelText;
    public final View dividerView;
    public final TextView statusLabelText;
    public final TextView extraLabelText;
    public final TextView extraNoteText;
    public final ImageView statusIcon;
    /**
     * A second nested binding, this one for the included layout behind the payment summary.
     */
    public final DeliveryActionBinding paymentSummary;
    public final TextView paymentText;
    public final TextView extraText;
    public final View summaryDivider;
    /**
     * A ConstraintLayout Group sets the visibility of all its referenced views together. Hiding
     * summaryGroup therefore hides every view it lists, whatever those views' own fields say.
     */
    public final Group summaryGroup;
    public final View actionDivider;
    public final Group actionGroup;
    public final TextView actionTitleText;
    public final TextView extraValueText;
    public final View actionSeparator;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView sellerText;
    public final TextView summaryDeliveryNote;
    public final View confirmDivider;
    public final TextView summaryDeliveryText;
    public final TextView deliveryValueText;
    public final View warningDivider;
    public final TextView subtitleText;
    public final View helpDivider;
    public final Group helpGroup;
    public final ImageButton helpButton;
    public final TextView priceText;
    public final TextView priceLabelText;
    public final View footerDivider;
    public final Group footerGroup;
    public final ImageButton footerButton;
    public final TextView noteText;
    public final TextView noteLabelText;
    public final Group extraGroup;
    public final ImageButton extraButton;
    public final TextView summaryServiceText;
    public final TextView summaryServiceValue;
    public final TextView totalText;
    public final TextView totalLabelText;

    /**
     * Parameters are positional and must arrive in exactly this order, because each one is stored
     * in the field of the same name. Swapping two arguments of the same type, such as two
     * TextViews, still compiles but wires the wrong view to the field.
     */
    public DeliveryTransactionSummaryBinding(
            Object component, View root, int localFieldCount,
            Button acceptButton,
            LanvoMexAcceptanceBinding toolbarInclude,
            TextView addressText, TextView addressLabelText, TextView phoneText, TextView phoneLabelText,
            ImageView buyerAvatar, TextView buyerNameText, TextView buyerInfoText,
            ImageView sellerAvatar, TextView sellerNameText, TextView sellerInfoText,
            TextView actionSubtitleText, FragmentContainerView fragmentContainer, TextView helpText,
            TextView deliveryText, TextView dividerNote, TextView footerSubtitleText,
            View statusDivider, TextView footerTitleText, TextView helpSubtitleText, TextView helpTitleText,
            TextView statusDescriptionText, TextView buyerPhoneText, TextView warningLabelText,
            Barrier statusBarrier, ImageView deliveryIcon, TextView paymentLabelText, View dividerView,
            TextView statusLabelText, TextView extraLabelText, TextView extraNoteText,
            ImageView statusIcon, DeliveryActionBinding paymentSummary, TextView paymentText, TextView extraText,
            View summaryDivider,
            Group summaryGroup,
            View actionDivider,
            Group actionGroup,
            TextView actionTitleText,
            TextView extraValueText,
            View actionSeparator,
            TextView titleText,
            TextView statusText,
            TextView sellerText,
            TextView summaryDeliveryNote,
            View confirmDivider,
            TextView summaryDeliveryText,
            TextView deliveryValueText,
            View warningDivider,
            TextView subtitleText,
            View helpDivider,
            Group helpGroup,
            ImageButton helpButton,
            TextView priceText,
            TextView priceLabelText,
            View footerDivider,
            Group footerGroup,
            ImageButton footerButton,
            TextView noteText,
            TextView noteLabelText,
            Group extraGroup,
            ImageButton extraButton,
            TextView summaryServiceText,
            TextView summaryServiceValue,
            TextView totalText,
            TextView totalLabelText) {
        // localFieldCount tells ViewDataBinding how many observable local fields the concrete
        // binding tracks. Java requires this super call before any of the field assignments below.
        super(component, root, localFieldCount);

        this.acceptButton = acceptButton;
        this.toolbarInclude = toolbarInclude;
        this.addressText = addressText;
        this.addressLabelText = addressLabelText;
        this.phoneText = phoneText;
        this.phoneLabelText = phoneLabelText;
        this.buyerAvatar = buyerAvatar;
        this.buyerNameText = buyerNameText;
        this.buyerInfoText = buyerInfoText;
        this.sellerAvatar = sellerAvatar;
        this.sellerNameText = sellerNameText;
        this.sellerInfoText = sellerInfoText;
        this.actionSubtitleText = actionSubtitleText;
        this.fragmentContainer = fragmentContainer;
        this.helpText = helpText;
        this.deliveryText = deliveryText;
        this.dividerNote = dividerNote;
        this.footerSubtitleText = footerSubtitleText;
        this.statusDivider = statusDivider;
        this.footerTitleText = footerTitleText;
        this.helpSubtitleText = helpSubtitleText;
        this.helpTitleText = helpTitleText;
        this.statusDescriptionText = statusDescriptionText;
        this.buyerPhoneText = buyerPhoneText;
        this.warningLabelText = warningLabelText;
        this.statusBarrier = statusBarrier;
        this.deliveryIcon = deliveryIcon;
        this.paymentLabelText = paymentLabelText;
        this.dividerView = dividerView;
        this.statusLabelText = statusLabelText;
        this.extraLabelText = extraLabelText;
        this.extraNoteText = extraNoteText;
        this.statusIcon = statusIcon;
        this.paymentSummary = paymentSummary;
        this.paymentText = paymentText;
        this.extraText = extraText;
        this.summaryDivider = summaryDivider;
        this.summaryGroup = summaryGroup;
        this.actionDivider = actionDivider;
        this.actionGroup = actionGroup;
        this.actionTitleText = actionTitleText;
        this.extraValueText = extraValueText;
        this.actionSeparator = actionSeparator;
        this.titleText = titleText;
        this.statusText = statusText;
        this.sellerText = sellerText;
        this.summaryDeliveryNote = summaryDeliveryNote;
        this.confirmDivider = confirmDivider;
        this.summaryDeliveryText = summaryDeliveryText;
        this.deliveryValueText = deliveryValueText;
        this.warningDivider = warningDivider;
        this.subtitleText = subtitleText;
        this.helpDivider = helpDivider;
        this.helpGroup = helpGroup;
        this.helpButton = helpButton;
        this.priceText = priceText;
        this.priceLabelText = priceLabelText;
        this.footerDivider = footerDivider;
        this.footerGroup = footerGroup;
        this.footerButton = footerButton;
        this.noteText = noteText;
        this.noteLabelText = noteLabelText;
        this.extraGroup = extraGroup;
        this.extraButton = extraButton;
        this.summaryServiceText = summaryServiceText;
        this.summaryServiceValue = summaryServiceValue;
        this.totalText = totalText;
        this.totalLabelText = totalLabelText;
    }

    public static DeliveryTransactionSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed to the inflater.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the summary layout with the given component and casts the generic result, which
     * throws ClassCastException if the layout's binding is not this class. root and attachToRoot
     * follow LayoutInflater rules: root supplies layout params, and when attachToRoot is true it
     * also becomes the parent.
     */
    public static DeliveryTransactionSummaryBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DeliveryTransactionSummaryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_delivery_transaction_summary, root, attachToRoot, component);
    }

    /**
     * This setter and all those below are abstract. The concrete subclass supplies each body,
     * including how a null argument is handled. The matching public field is available to hold the
     * value.
     */
    public abstract void setViewModel(TransactionAcceptViewModel vm);

    /**
     * Click handlers are typed as raw Function0, so any no-argument Kotlin lambda fits. invoke
     * returns an Object that the caller is free to ignore.
     */
    public abstract void setOnBackClick(Function0 handler);

    public abstract void setOnCancelClick(Function0 handler);

    public abstract void setOnContactClick(Function0 handler);

    public abstract void setOnDetailsClick(Function0 handler);

    /**
     * Change handlers use raw Function1, so the argument type is not checked at compile time. A
     * lambda that expects a different type fails only when it is invoked, with a cast error.
     */
    public abstract void setOnSellerChange(Function1 handler);

    public abstract void setOnBuyerChange(Function1 handler);

    public abstract void setOnDeliveryChange(Function1 handler);

    public abstract void setParameters(CurrencyParameterState params);
}
