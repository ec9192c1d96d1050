/*
 * Declares the data-binding holder for the item_delivery_card_management layout: a container, a
 * card image, a delete button, and title and subtitle texts. Its bound variables are a CardModel
 * and a card-number string. A concrete subclass stores the variables through the abstract setters
 * and rebinds. No getters exist for them, so callers read the public m-prefixed fields. inflate
 * always takes a parent and an attach flag and ends in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import pl.velvolin.features.lanvomex.domain.model.CardModel;

public abstract class ItemDeliveryCardManagementBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView deleteBtn;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    /**
     * The card number is bound separately from mCard and feeds the subtitle on its own.
     */
    public String mCardNumber;
    public CardModel mCard;

    public ItemDeliveryCardManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView image, ImageView deleteBtn, @NonNull TextView title,
        @NonNull ConstraintLayout container, @NonNull TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deleteBtn = deleteBtn;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setCardNumber(@Nullable String cardNumber);

    public abstract void setCard(@Nullable CardModel card);

    @NonNull
    public static ItemDeliveryCardManagementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDeliveryCardManagementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true requires a non-null root, since the view is then added to it.
        return ViewDataBinding.<ItemDeliveryCardManagementBinding>inflateInternal(inflater, R.layout.item_delivery_card_management, root, attachToRoot, component);
    }
}
