/*
 * Binds a ConstraintLayout row that shows a delivery provider's icon, name, price and estimate.
 * inflate builds the item_delivery_provider_info_variant layout, optionally adds it to a parent,
 * and then calls bind. bind looks up the four children by id and throws an exception naming the
 * resource of the first one that is absent.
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

import res.ResourceIds;
import res.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryProviderInfoBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView deliveryEstimate;

    @NonNull
    public final TextView deliveryPrice;

    @NonNull
    public final TextView deliveryProvider;

    @NonNull
    public final ImageView icon;

    public DeliveryProviderInfoBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView deliveryEstimate,
            @NonNull TextView deliveryPrice,
            @NonNull TextView deliveryProvider,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.deliveryEstimate = deliveryEstimate;
        this.deliveryPrice = deliveryPrice;
        this.deliveryProvider = deliveryProvider;
        this.icon = icon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryProviderInfoBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.delivery_estimate;
            TextView deliveryEstimate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryEstimate == null) {
                break missingId;
            }

            id = ResourceIds.delivery_price;
            TextView deliveryPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryPrice == null) {
                break missingId;
            }

            id = ResourceIds.delivery_provider;
            TextView deliveryProvider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryProvider == null) {
                break missingId;
            }

            id = ResourceIds.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new DeliveryProviderInfoBinding2((ConstraintLayout) rootView, deliveryEstimate,
                    deliveryPrice, deliveryProvider, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeliveryProviderInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryProviderInfoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToParent false lets the parent supply layout
        // params without attaching the view. The view is then added at most once, by the branch
        // below.
        View root = inflater.inflate(ResourceLayouts.item_delivery_provider_info_variant, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws while the view is already inside
        // the parent.
        return bind(root);
    }

}
