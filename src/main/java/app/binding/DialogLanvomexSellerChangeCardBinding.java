/*
 * Declares the data-binding holder for the dialog_lanvomex_seller_change_card layout, exposing six
 * views and three variables: confirm and cancel callbacks and a CardModel. The getters read the
 * m-prefixed fields directly, and the abstract setters are where a subclass stores values and
 * requests a rebind. The three inflate overloads narrow to one that calls
 * ViewDataBinding.inflateInternal with the layout ID, passing the default component unless the
 * caller supplies one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.CardModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class DialogLanvomexSellerChangeCardBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    /**
     * All three are null until set. DialogLanvomexSellerChangeCardBindingImpl checks a callback
     * for null at click time and does nothing if it is null.
     */
    public Function0<Unit> mOnConfirmClick;
    public Function0<Unit> mOnCancelClick;
    public CardModel mCard;

    public DialogLanvomexSellerChangeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView message, @NonNull Button confirmButton, Button cancelButton, View divider,
        @NonNull TextView subtitle, @NonNull TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.message = message;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Nullable
    public Function0<Unit> getOnConfirmClick() {
        return mOnConfirmClick;
    }

    @Nullable
    public Function0<Unit> getOnCancelClick() {
        return mOnCancelClick;
    }

    @Nullable
    public CardModel getCard() {
        return mCard;
    }

    public abstract void setOnConfirmClick(
            @Nullable Function0<Unit> onConfirmClick);

    public abstract void setOnCancelClick(
            @Nullable Function0<Unit> onCancelClick);

    public abstract void setCard(@Nullable CardModel card);

    @NonNull
    public static DialogLanvomexSellerChangeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root the returned view is detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLanvomexSellerChangeCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true requires a non-null root, since the view is then added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLanvomexSellerChangeCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLanvomexSellerChangeCardBinding>inflateInternal(inflater, R.layout.dialog_lanvomex_seller_change_card, root, attachToRoot, component);
    }
}
