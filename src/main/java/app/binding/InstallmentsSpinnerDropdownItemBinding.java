/*
 * Wraps the installments_spinner_dropdown_item layout, whose only view is its root, a TextView, so
 * root and text refer to the same object. inflate creates the view detached, adds it to the parent
 * only on request, and bind casts the root straight to TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class InstallmentsSpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView text;

    public InstallmentsSpinnerDropdownItemBinding(@NonNull TextView rootView,
            @NonNull TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static InstallmentsSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.installments_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstallmentsSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // This explicit check gives a named NullPointerException, because @NonNull is not enforced
        // at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        TextView text = (TextView) rootView;
        return new InstallmentsSpinnerDropdownItemBinding(text, text);
    }
}
