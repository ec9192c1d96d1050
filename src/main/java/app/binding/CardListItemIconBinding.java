/*
 * Wraps the icon-and-label list row, whose root is a LinearLayout, in a view binding that keeps
 * direct references to its ImageView and TextView. inflate produces the row from the icon row
 * layout and passes it to bind. bind finds the two children by id, icon first and then text, and
 * builds the binding, or throws a NullPointerException with the resource name of the first child
 * that is absent.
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

public final class CardListItemIconBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView labelText;

    public CardListItemIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
    public static CardListItemIconBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; addView below does the attaching, so the returned view is
        // the row rather than the parent.
        View root = inflater.inflate(ResourceLayouts.card_list_item_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardListItemIconBinding bind(@NonNull View rootView) {
        int id;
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

            // The root is cast to LinearLayout, so a layout with any other root type fails here
            // with ClassCastException.
            return new CardListItemIconBinding((LinearLayout) rootView, icon, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
