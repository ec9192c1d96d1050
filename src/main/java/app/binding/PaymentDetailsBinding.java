/*
 * Abstract data binding for the buyer payment-details screen. It holds the views of its layout
 * plus two nested bindings for included layouts. Four bindable values live in public fields: a
 * view model, a currency parameter state, a one-argument item-click callback and a no-argument
 * back callback. They are read through plain getters and written through abstract setters, so a
 * concrete subclass decides how each change reaches the views. Instances come from inflate, which
 * loads the layout with no parent and without attaching it, then casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import kotlin.Unit;

import app.loading.LoadingWithCircleBinding;

import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsViewModel;

import com.norravia.common.parameter.CurrencyParameterState;

public abstract class PaymentDetailsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * These fields are public and mutable, and the getters return them unchanged. Assigning a
     * field directly skips whatever the concrete setter does.
     */
    public CurrencyParameterState mParameters;

    public pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsViewModel mViewModel;

    /**
     * Takes one argument of any type and returns Unit.
     */
    public kotlin.jvm.functions.Function1<Object, Unit> mOnItemClick;

    public kotlin.jvm.functions.Function0<Unit> mOnBackClick;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final ImageButton closeButton;

    /**
     * ComposeView hosts Jetpack Compose content inside this view-based layout; compose and
     * detailsCompose are two separate hosts.
     */
    @NonNull
    public final ComposeView compose;

    @NonNull
    public final LinearLayout content;

    /**
     * A ConstraintLayout Group applies visibility and elevation to all the views it references, so
     * toggling contentGroup shows or hides them together.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * Typed as a ChipGroup despite its name; horizontalScroll below is the HorizontalScrollView.
     */
    @NonNull
    public final ChipGroup cvvScroll;

    @NonNull
    public final TextView cvvText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * Barrier positioned from the views it references; it displays nothing itself.
     */
    @NonNull
    public final Barrier labelBarrier;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final View footer;

    @NonNull
    public final ImageButton originalBackButton;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView originalTitle;

    @NonNull
    public final TextView parameterText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View progressOverlay;

    @NonNull
    public final View separator;

    @NonNull
    public final RecyclerView serviceList;

    @NonNull
    public final TextView serviceTextA;

    @NonNull
    public final TextView serviceTextB;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View summaryDivider;

    @NonNull
    public final ConstraintLayout summaryContainer;

    /**
     * A nested binding for an included layout rather than a view; the included views are reached
     * through its own fields.
     */
    @NonNull
    public final DeliveryActionBinding actionContainer;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View bannerDivider;

    /**
     * Also a nested binding, for an included loading layout.
     */
    @NonNull
    public final LoadingWithCircleBinding loading;

    @NonNull
    public final NestedScrollView originalItemScroll;

    @NonNull
    public final Toolbar toolbar;

    /**
     * FragmentContainerView hosts fragments. fragmentContainer further down is a separate, plain
     * FrameLayout.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final ComposeView detailsCompose;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * A second Group, independent of contentGroup, that applies visibility to its own referenced
     * views together.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final ConstraintLayout detailsContainer;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView footerText;

    /**
     * Accessors with no side effects; each returns null unless something has assigned the field.
     */
    public PaymentDetailsViewModel getViewModel() { return mViewModel; }
    public CurrencyParameterState getParameters() { return mParameters; }
    public kotlin.jvm.functions.Function0<Unit> getOnBackClick() { return mOnBackClick; }
    public kotlin.jvm.functions.Function1<Object, Unit> getOnItemClick() { return mOnItemClick; }

    /**
     * Each abstract setter accepts null, and the concrete subclass supplies its behaviour.
     */
    public abstract void setOnItemClick(
        @Nullable kotlin.jvm.functions.Function1<Object, kotlin.Unit> onItemClick);

    public abstract void setOnBackClick(
        @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onBackClick);

    /**
     * Views arrive in this positional order, unrelated to field order: compose is first and
     * fragmentContainer last. Dozens of parameters share the TextView or View type, so a misplaced
     * argument compiles and silently binds the wrong view. loading and actionContainer are
     * bindings, not views.
     */
    public PaymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ComposeView compose, @NonNull View footer,
        @NonNull FragmentContainerView fragmentContainerView, @NonNull TextView amountText,
        @NonNull ComposeView detailsCompose, @NonNull TextView cvvText,
        @NonNull View progressOverlay, @NonNull TextView descriptionText,
        @NonNull TextView labelText, @NonNull TextView valueText, @NonNull ChipGroup cvvScroll,
        @NonNull HorizontalScrollView horizontalScroll, @NonNull ConstraintLayout summaryContainer,
        @NonNull View separator, @NonNull LinearLayout buttonsContainer,
        @NonNull Group contentGroup, @NonNull ImageView iconImage, @NonNull TextView noteText,
        @NonNull Barrier labelBarrier, @NonNull TextView originalPriceText,
        @NonNull View summaryDivider, @NonNull TextView originalTitle,
        @NonNull TextView parameterText, @NonNull TextView priceText,
        @NonNull ImageButton closeButton, @NonNull TextView serviceTextA,
        @NonNull TextView serviceTextB, @NonNull View bannerDivider, @NonNull TextView statusText,
        @NonNull LoadingWithCircleBinding loading, @NonNull ImageButton originalBackButton,
        @NonNull Button submitButton, @NonNull DeliveryActionBinding actionContainer,
        @NonNull LinearLayout content, @NonNull RecyclerView serviceList,
        @NonNull TextView subtitleText, @NonNull TextView warningText, @NonNull View topDivider,
        @NonNull View bottomDivider, @NonNull Group detailsGroup, @NonNull TextView titleText,
        @NonNull TextView headerText, @NonNull NestedScrollView originalItemScroll,
        @NonNull TextView infoText, @NonNull TextView hintText, @NonNull TextView detailsText,
        @NonNull ConstraintLayout detailsContainer, @NonNull View headerDivider,
        @NonNull View middleDivider, @NonNull TextView captionText, @NonNull TextView summaryText,
        @NonNull Toolbar toolbar, @NonNull View backgroundView, @NonNull TextView totalText,
        @NonNull TextView footerText, @NonNull FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compose = compose;
        this.footer = footer;
        this.fragmentContainerView = fragmentContainerView;
        this.amountText = amountText;
        this.detailsCompose = detailsCompose;
        this.cvvText = cvvText;
        this.progressOverlay = progressOverlay;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.cvvScroll = cvvScroll;
        this.horizontalScroll = horizontalScroll;
        this.summaryContainer = summaryContainer;
        this.separator = separator;
        this.buttonsContainer = buttonsContainer;
        this.contentGroup = contentGroup;
        this.iconImage = iconImage;
        this.noteText = noteText;
        this.labelBarrier = labelBarrier;
        this.originalPriceText = originalPriceText;
        this.summaryDivider = summaryDivider;
        this.originalTitle = originalTitle;
        this.parameterText = parameterText;
        this.priceText = priceText;
        this.closeButton = closeButton;
        this.serviceTextA = serviceTextA;
        this.serviceTextB = serviceTextB;
        this.bannerDivider = bannerDivider;
        this.statusText = statusText;
        this.loading = loading;
        this.originalBackButton = originalBackButton;
        this.submitButton = submitButton;
        this.actionContainer = actionContainer;
        this.content = content;
        this.serviceList = serviceList;
        this.subtitleText = subtitleText;
        this.warningText = warningText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.detailsGroup = detailsGroup;
        this.titleText = titleText;
        this.headerText = headerText;
        this.originalItemScroll = originalItemScroll;
        this.infoText = infoText;
        this.hintText = hintText;
        this.detailsText = detailsText;
        this.detailsContainer = detailsContainer;
        this.headerDivider = headerDivider;
        this.middleDivider = middleDivider;
        this.captionText = captionText;
        this.summaryText = summaryText;
        this.toolbar = toolbar;
        this.backgroundView = backgroundView;
        this.totalText = totalText;
        this.footerText = footerText;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(@Nullable PaymentDetailsViewModel viewModel);

    public abstract void setParameters(@Nullable CurrencyParameterState parameters);

    public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // the returned default component is passed on
        // to inflateInternal as the binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must attach the returned root itself.
        // The cast throws ClassCastException if the layout binds to another type.
        return (PaymentDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, resources.ResourceLayouts.activity_delivery_payment_details, null, false, component);
    }
}
