/*
 * View binding for the transaction details' party section. bind requires the contact chat
 * container among the root's children and throws with the id's resource name if it is absent. The
 * root is cast to LinearLayout. The constructor is public, so a caller holding both views can
 * build the binding without a lookup.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the transaction details' party section: the box that holds the contact form. */
public final class TransactionDetailsIncludeBinding implements ViewBinding {

    /**
     * The same object getRoot returns, also exposed as a public field.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout contactChatContainer;

    public TransactionDetailsIncludeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contactChatContainer) {
        this.root = rootView;
        this.contactChatContainer = contactChatContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TransactionDetailsIncludeBinding bind(@NonNull View rootView) {
        // The id is resolved through the app's R class directly, with no import.
        int id = com.fixeads.olxportugal.R.id.contactChatContainer;
        FrameLayout contactChatContainer = ViewBindings.findChildViewById(rootView, id);
        if (contactChatContainer == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // A root of any type other than LinearLayout throws ClassCastException here.
        return new TransactionDetailsIncludeBinding((LinearLayout) rootView, contactChatContainer);
    }
}
