/*
 * Declares the data-binding holder for the fragment_acceptance_rate layout, holding twenty view
 * references plus an AcceptanceRateViewModel and a retry callback as bound variables. Two of those
 * references, headerView and ratingView, are nested bindings for included layouts rather than
 * views. The constructor stores each reference once. A concrete subclass writes the variables
 * through the abstract setters, and the getters read the m-prefixed fields back. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the layout ID, and the second lets the
 * caller pass a binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.norravia.ui.view.OlxIndefiniteProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateViewModel;

public abstract class FragmentAcceptanceRateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Guideline guideline;
    /**
     * headerView, like ratingView below, is a binding for an included layout, so the views inside
     * it are reached through that binding.
     */
    @NonNull
    public final AcceptanceInfoBinding headerView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final OlxIndefiniteProgressBar progressBar;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final LanvoMexAcceptanceBinding ratingView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView titleText;
    public AcceptanceRateViewModel mViewModel;
    public Function0<Unit> mOnRetryClick;

    public FragmentAcceptanceRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AcceptanceInfoBinding headerView, LanvoMexAcceptanceBinding ratingView,
        @NonNull TextView descriptionText, @NonNull ImageView iconImage,
        @NonNull TextView detailsText, @NonNull TextView firstLabel,
        @NonNull TextView footerText, @NonNull NestedScrollView scrollView,
        @NonNull LinearLayout contentLayout, @NonNull Guideline guideline, @NonNull View divider,
        @NonNull OlxIndefiniteProgressBar progressBar, @NonNull TextView fourthLabel,
        @NonNull TextView rateText, Button actionButton, @NonNull ConstraintLayout container,
        @NonNull TextView secondLabel, @NonNull TextView summaryText,
        @NonNull TextView thirdLabel, @NonNull TextView titleText) {
        // _localFieldCount is the number of observable fields the base class watches for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.headerView = headerView;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.detailsText = detailsText;
        this.divider = divider;
        this.firstLabel = firstLabel;
        this.footerText = footerText;
        this.fourthLabel = fourthLabel;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.rateText = rateText;
        this.ratingView = ratingView;
        this.scrollView = scrollView;
        this.secondLabel = secondLabel;
        this.summaryText = summaryText;
        this.thirdLabel = thirdLabel;
        this.titleText = titleText;
    }

    /**
     * A subclass must store onRetryClick in mOnRetryClick, or getOnRetryClick will not return it.
     */
    public abstract void setOnRetryClick(
            @Nullable Function0<Unit> onRetryClick);

    /**
     * Likewise, the view model must land in mViewModel for getViewModel to see it.
     */
    public abstract void setViewModel(@Nullable AcceptanceRateViewModel viewModel);

    @Nullable
    public AcceptanceRateViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Function0<Unit> getOnRetryClick() {
        return mOnRetryClick;
    }

    @NonNull
    public static FragmentAcceptanceRateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no single-argument inflate here, so callers always choose the parent and the
        // attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAcceptanceRateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null only when attachToRoot is false, since the view is otherwise added to
        // it.
        return ViewDataBinding.<FragmentAcceptanceRateBinding>inflateInternal(inflater, R.layout.fragment_acceptance_rate, root, attachToRoot, component);
    }
}
