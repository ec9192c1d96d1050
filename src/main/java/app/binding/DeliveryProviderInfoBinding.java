/*
 * Binds the delivery provider info item: a ConstraintLayout root with an icon, a name text, a
 * description text and a Flow helper. inflate builds the layout and hands its root to bind. bind
 * looks up the four children by id in a fixed order and either returns a binding holding them or
 * throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DeliveryProviderInfoBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Root of the inflated item, cast from the view passed to bind and returned as is by getRoot.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final TextView description;

    @androidx.annotation.NonNull
    public final Flow flow;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final TextView name;

    public DeliveryProviderInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                       @androidx.annotation.NonNull TextView description, @androidx.annotation.NonNull Flow flow,
                                       @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView name) {
        this.root = rootView;
        this.description = description;
        this.flow = flow;
        this.icon = icon;
        this.name = name;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DeliveryProviderInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add the root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DeliveryProviderInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                      @androidx.annotation.Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attach set to false so the result is the item root rather than the parent;
        // attaching happens by hand afterwards, which requires a non-null parent whenever
        // attachToParent is true.
        @androidx.annotation.NonNull View root = inflater.inflate(res.LayoutIds.item_delivery_provider_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DeliveryProviderInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labelled block lets every lookup share one failure path: a null result records its
        // id and breaks out, and only the code after the block throws. Order decides the message:
        // if both description and icon are missing, description is reported.
        missingId:
        {
            int descriptionId = res.IdRes.description;
            TextView description;
            if ((description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, descriptionId)) == null) {
                id = descriptionId;
                break missingId;
            }

            int flowId = res.IdRes.flow;
            Flow flow;
            if ((flow = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, flowId)) == null) {
                id = flowId;
                break missingId;
            }

            int iconId = res.IdRes.icon;
            ImageView icon;
            if ((icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iconId)) == null) {
                id = iconId;
                break missingId;
            }

            int nameId = res.IdRes.name;
            TextView name;
            if ((name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, nameId)) == null) {
                id = nameId;
                break missingId;
            }

            return new DeliveryProviderInfoBinding((ConstraintLayout) rootView, description, flow, icon,
                    name);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
