/*
 * Abstract data binding for a card-deletion dialog layout: it holds six views plus four bindable
 * values, namely a card, a confirmed flag and two no-argument callbacks. The abstract setters
 * leave it to a concrete subclass to push each value into the views. Both static bind methods
 * inflate the dialog layout rather than binding an existing view. The three-argument form fetches
 * the default binding component and forwards to the four-argument form, which inflates and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DeleteCardBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Bindable state for the concrete binding to read; every setter below accepts null for its
     * value.
     */
    public pl.velvolin.features.lanvomex.domain.model.CardModel mCard;

    /**
     * A boxed Boolean, so it has three states: true, false and null.
     */
    public java.lang.Boolean mConfirmed;

    public kotlin.jvm.functions.Function0<kotlin.Unit> mOnCancelClick;

    public kotlin.jvm.functions.Function0<kotlin.Unit> mOnDeleteClick;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footer;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * Views arrive in this parameter order, which differs from the field order. Several share the
     * TextView or Button type, so swapping two arguments still compiles but wires the wrong view.
     */
    public DeleteCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView title, @NonNull Button deleteButton, @NonNull Button cancelButton,
        @NonNull View divider, @NonNull TextView message, @NonNull TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.message = message;
        this.footer = footer;
    }

    public abstract void setCard(@Nullable pl.velvolin.features.lanvomex.domain.model.CardModel card);

    public abstract void setOnCancelClick(
        @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancelClick);

    public abstract void setOnDeleteClick(
        @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onDeleteClick);

    public abstract void setConfirmed(@Nullable java.lang.Boolean confirmed);

    @NonNull
    public static DeleteCardBinding bind(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // the returned default component is passed on
        return bind(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is added to root. The cast throws ClassCastException if the layout binds to another type.
     */
    @NonNull
    public static DeleteCardBinding bind(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DeleteCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, resources.ResourceLayouts.dialog_lanvomex_delete_card, root, attachToRoot, component);
    }
}
