/*
 * Binds a row whose LinearLayout root holds an icon ImageView and a label TextView, using AndroidX
 * view binding. inflate builds the dropdown row layout, optionally adds it to the parent, and
 * hands the root to bind. bind looks up each child by id and returns a binding holding all three
 * views, or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.ResourceIds;
import resources.ResourceLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListItemDropdownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView labelText;

    public CardListItemDropdownBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                       @NonNull TextView labelText) {
        this.rootView = rootView;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardListItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from it,
        // while still returning the inflated row itself, which bind needs as its root.
        View root = inflater.inflate(ResourceLayouts.card_list_item_with_icon_dropdown, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardListItemDropdownBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null check, so breaking out leaves id set to
        // the first child that was not found.
        missingId:
        {
            id = ResourceIds.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new CardListItemDropdownBinding((LinearLayout) rootView, icon, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
