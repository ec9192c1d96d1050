/*
 * Abstract data binding for the seller delivery-intro screen: it keeps fourteen view references
 * and one no-argument click handler whose setter a subclass implements. DeliveryIntroItemsBinding
 * is such a subclass and routes a button click to that handler. Both inflate methods load the same
 * layout with no parent and without attaching it. The caller therefore has to place the returned
 * root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DeliveryIntroBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The concrete subclass reads this when a click arrives, so null simply means a click does
     * nothing.
     */
    @Nullable
    public Function0<Unit> mClickHandler;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView action;
    @NonNull
    public final TextView actionLabel;
    /**
     * Barriers are ConstraintLayout helpers that take their position from the views they reference
     * and show no content of their own.
     */
    @NonNull
    public final Barrier footerBarrier;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView footerValue;
    @NonNull
    public final TextView extra;
    @NonNull
    public final TextView extraValue;
    @NonNull
    public final TextView note;

    @NonNull
    public final TextView title;
    @NonNull
    public final Barrier titleBarrier;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;
    @NonNull
    public final Barrier descriptionBarrier;

    /**
     * The parameter order differs from the field order; for example action comes after
     * descriptionBarrier here but is declared near the top. Most parameters are TextView, so a
     * swap compiles but binds the wrong view.
     */
    public DeliveryIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView icon, @NonNull TextView title, @NonNull Barrier titleBarrier,
        @NonNull TextView subtitle, @NonNull TextView description,
        @NonNull Barrier descriptionBarrier, @NonNull TextView action,
        @NonNull TextView actionLabel, @NonNull Barrier footerBarrier, @NonNull TextView footer,
        @NonNull TextView footerValue, @NonNull TextView extra, @NonNull TextView extraValue,
        @NonNull TextView note) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.titleBarrier = titleBarrier;
        this.subtitle = subtitle;
        this.description = description;
        this.descriptionBarrier = descriptionBarrier;
        this.action = action;
        this.actionLabel = actionLabel;
        this.footerBarrier = footerBarrier;
        this.footer = footer;
        this.footerValue = footerValue;
        this.extra = extra;
        this.extraValue = extraValue;
        this.note = note;
    }

    public abstract void setClickHandler(@Nullable Function0<Unit> clickHandler);

    @NonNull
    public static DeliveryIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // the returned default component is not used; null is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    public static DeliveryIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The cast relies on the layout being bound to DeliveryIntroBinding or a subclass;
        // otherwise it throws ClassCastException.
        return (DeliveryIntroBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, resources.ResourceLayouts.activity_delivery_intro_for_seller, null, false, component);
    }
}
