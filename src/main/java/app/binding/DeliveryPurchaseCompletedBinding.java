/*
 * Holds typed references to the views of the delivery-purchase-completed layout so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by id, in a fixed order, and passes the results to the constructor. The
 * nested chat bar is wrapped in its own binding class, so this object owns one child binding. If a
 * required view is absent, bind throws with the resource name of the first id it could not find,
 * and no binding is produced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.res.ResourceIds;
import app.binding.res.ResourceLayouts;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the view
 * tree it was created from.
 */
public final class DeliveryPurchaseCompletedBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the root it receives to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView acceptDeliveryIcon;

    @NonNull
    public final LinearLayout acceptDeliverySection;

    @NonNull
    public final TextView acceptDeliveryText;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appText;

    /**
     * Held as a binding rather than a view: bind finds the chat bar container and wraps it with
     * AdChatBarBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final AdChatBarBinding chatBar;

    @NonNull
    public final Button checkPurchase;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final ImageView confirmedImage;

    @NonNull
    public final TextView confirmedTitle;

    /**
     * Kept as a plain View, so callers get no type-specific methods for it.
     */
    @NonNull
    public final View headerView;

    @NonNull
    public final ImageView moneyIcon;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final LinearLayout moneyTransferSection;

    @NonNull
    public final LinearLayout npAppSection;

    @NonNull
    public final LinearLayout npReturnSection;

    @NonNull
    public final ImageView returnIcon;

    @NonNull
    public final TextView returnText;

    /**
     * Only stores views that were already looked up; it does no lookups or checks of its own, so
     * any caller other than bind must supply matching views.
     */
    public DeliveryPurchaseCompletedBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView acceptDeliveryIcon, @NonNull LinearLayout acceptDeliverySection,
            @NonNull TextView acceptDeliveryText, @NonNull ImageView appIcon,
            @NonNull TextView appText, @NonNull AdChatBarBinding chatBar,
            @NonNull Button checkPurchase, @NonNull ImageButton closeBtn,
            @NonNull ImageView confirmedImage, @NonNull TextView confirmedTitle,
            @NonNull View headerView, @NonNull ImageView moneyIcon, @NonNull TextView moneyText,
            @NonNull LinearLayout moneyTransferSection, @NonNull LinearLayout npAppSection,
            @NonNull LinearLayout npReturnSection, @NonNull ImageView returnIcon,
            @NonNull TextView returnText) {
        this.rootView = rootView;
        this.acceptDeliveryIcon = acceptDeliveryIcon;
        this.acceptDeliverySection = acceptDeliverySection;
        this.acceptDeliveryText = acceptDeliveryText;
        this.appIcon = appIcon;
        this.appText = appText;
        this.chatBar = chatBar;
        this.checkPurchase = checkPurchase;
        this.closeBtn = closeBtn;
        this.confirmedImage = confirmedImage;
        this.confirmedTitle = confirmedTitle;
        this.headerView = headerView;
        this.moneyIcon = moneyIcon;
        this.moneyText = moneyText;
        this.moneyTransferSection = moneyTransferSection;
        this.npAppSection = npAppSection;
        this.npReturnSection = npReturnSection;
        this.returnIcon = returnIcon;
        this.returnText = returnText;
    }

    /**
     * Satisfies ViewBinding by returning the same root that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against any
     * container.
     */
    @NonNull
    public static DeliveryPurchaseCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToParent false, and the view is added by hand
     * afterwards, so bind receives the layout's own root rather than the parent. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static DeliveryPurchaseCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceLayouts.activity_delivery_purchase_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryPurchaseCompletedBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null; each step assigns it before searching.
        int id;
        // Each lookup either succeeds or breaks out of this block, so the return below runs only
        // when all eighteen children are found, in this order.
        missingId: {
            id = ResourceIds.acceptDeliveryIcon;
            ImageView acceptDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
            if (acceptDeliveryIcon == null) {
                break missingId;
            }

            id = ResourceIds.acceptDeliverySection;
            LinearLayout acceptDeliverySection = ViewBindings.findChildViewById(rootView, id);
            if (acceptDeliverySection == null) {
                break missingId;
            }

            id = ResourceIds.acceptDeliveryText;
            TextView acceptDeliveryText = ViewBindings.findChildViewById(rootView, id);
            if (acceptDeliveryText == null) {
                break missingId;
            }

            id = ResourceIds.appIcon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = ResourceIds.appText;
            TextView appText = ViewBindings.findChildViewById(rootView, id);
            if (appText == null) {
                break missingId;
            }

            id = ResourceIds.chatBar;
            // Looked up as a generic View because the included layout is bound separately just
            // below.
            View chatBar = ViewBindings.findChildViewById(rootView, id);
            if (chatBar == null) {
                break missingId;
            }
            // Wraps the found container in its own binding; the constructor receives this binding,
            // not the raw view.
            AdChatBarBinding binding_chatBar = AdChatBarBinding.bind(chatBar);

            id = ResourceIds.checkPurchase;
            Button checkPurchase = ViewBindings.findChildViewById(rootView, id);
            if (checkPurchase == null) {
                break missingId;
            }

            id = ResourceIds.closeBtn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = ResourceIds.confirmed_image;
            ImageView confirmedImage = ViewBindings.findChildViewById(rootView, id);
            if (confirmedImage == null) {
                break missingId;
            }

            id = ResourceIds.confirmedTitle;
            TextView confirmedTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmedTitle == null) {
                break missingId;
            }

            id = ResourceIds.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = ResourceIds.moneyIcon;
            ImageView moneyIcon = ViewBindings.findChildViewById(rootView, id);
            if (moneyIcon == null) {
                break missingId;
            }

            id = ResourceIds.moneyText;
            TextView moneyText = ViewBindings.findChildViewById(rootView, id);
            if (moneyText == null) {
                break missingId;
            }

            id = ResourceIds.moneyTransferSection;
            LinearLayout moneyTransferSection = ViewBindings.findChildViewById(rootView, id);
            if (moneyTransferSection == null) {
                break missingId;
            }

            id = ResourceIds.npAppSection;
            LinearLayout npAppSection = ViewBindings.findChildViewById(rootView, id);
            if (npAppSection == null) {
                break missingId;
            }

            id = ResourceIds.npReturnSection;
            LinearLayout npReturnSection = ViewBindings.findChildViewById(rootView, id);
            if (npReturnSection == null) {
                break missingId;
            }

            id = ResourceIds.returnIcon;
            ImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
            if (returnIcon == null) {
                break missingId;
            }

            id = ResourceIds.returnText;
            TextView returnText = ViewBindings.findChildViewById(rootView, id);
            if (returnText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, even after every child was found.
            return new DeliveryPurchaseCompletedBinding((LinearLayout) rootView, acceptDeliveryIcon,
                    acceptDeliverySection, acceptDeliveryText, appIcon, appText, binding_chatBar,
                    checkPurchase, closeBtn, confirmedImage, confirmedTitle, headerView, moneyIcon,
                    moneyText, moneyTransferSection, npAppSection, npReturnSection, returnIcon,
                    returnText);
        }
        // Reached only through a break. For example, if returnText is absent, id equals
        // ResourceIds.returnText, so the message names that resource and the missing view can be
        // identified from the exception alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
