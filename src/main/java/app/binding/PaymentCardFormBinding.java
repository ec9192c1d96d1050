/*
 * Binds a payment-card form on a ConstraintLayout root. The form has a card spinner, CVV input
 * views, buttons to add, save or cancel a card, error and retry texts, and a FragmentContainerView
 * for a new-card form. bind resolves twelve children by id in a fixed order, takes cardContainer
 * from the root itself, and returns every reference through the constructor. The first absent
 * child ends the sequence and is reported in a NullPointerException that carries its resource
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.norravia.ui.view.OlxTextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;

import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentCardFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button addNewCard;

    @NonNull
    public final Button cancelCard;

    @NonNull
    public final Barrier cardBarrier;

    /**
     * This refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final TextView cardPaymentErrorStateTxt;

    @NonNull
    public final TextView cardPaymentRetryStateTxt;

    @NonNull
    public final Spinner cardSpinner;

    /**
     * cvv is typed as the input layout and cvvValue as the edit text. Each is looked up
     * independently by id, so neither is reached through the other.
     */
    @NonNull
    public final OlxTextInputLayout cvv;

    @NonNull
    public final TextView cvvSubtitle;

    @NonNull
    public final OlxTextInputEditText cvvValue;

    /**
     * This field holds only the container; any fragment placed inside it is not part of this
     * binding.
     */
    @NonNull
    public final FragmentContainerView newCardContainer;

    @NonNull
    public final Button saveCard;

    @NonNull
    public final TextView subtitle;

    public PaymentCardFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button addNewCard,
            @NonNull Button cancelCard,
            @NonNull Barrier cardBarrier,
            @NonNull ConstraintLayout cardContainer,
            @NonNull TextView cardPaymentErrorStateTxt,
            @NonNull TextView cardPaymentRetryStateTxt,
            @NonNull Spinner cardSpinner,
            @NonNull OlxTextInputLayout cvv,
            @NonNull TextView cvvSubtitle,
            @NonNull OlxTextInputEditText cvvValue,
            @NonNull FragmentContainerView newCardContainer,
            @NonNull Button saveCard,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.addNewCard = addNewCard;
        this.cancelCard = cancelCard;
        this.cardBarrier = cardBarrier;
        this.cardContainer = cardContainer;
        this.cardPaymentErrorStateTxt = cardPaymentErrorStateTxt;
        this.cardPaymentRetryStateTxt = cardPaymentRetryStateTxt;
        this.cardSpinner = cardSpinner;
        this.cvv = cvv;
        this.cvvSubtitle = cvvSubtitle;
        this.cvvValue = cvvValue;
        this.newCardContainer = newCardContainer;
        this.saveCard = saveCard;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups follow the field order, so when several views are absent, the one reported is the
     * earliest in that order. For example, with both cvv and saveCard missing, the message names
     * cvv.
     */
    @NonNull
    public static PaymentCardFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.addNewCard;
            Button addNewCard = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addNewCard == null) {
                break missingId;
            }

            id = ResourceIds.cancelCard;
            Button cancelCard = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelCard == null) {
                break missingId;
            }

            id = ResourceIds.cardBarrier;
            Barrier cardBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (cardBarrier == null) {
                break missingId;
            }

            // There is no lookup here, because the container is the root, cast again, so it can
            // never be the missing view. If the root is not a ConstraintLayout, the cast throws
            // ClassCastException at this point, after the first three lookups have already
            // succeeded.
            ConstraintLayout cardContainer = (ConstraintLayout) rootView;

            id = ResourceIds.cardPaymentErrorStateTxt;
            TextView cardPaymentErrorStateTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardPaymentErrorStateTxt == null) {
                break missingId;
            }

            id = ResourceIds.cardPaymentRetryStateTxt;
            TextView cardPaymentRetryStateTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardPaymentRetryStateTxt == null) {
                break missingId;
            }

            id = ResourceIds.cardSpinner;
            Spinner cardSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (cardSpinner == null) {
                break missingId;
            }

            id = ResourceIds.cvv;
            OlxTextInputLayout cvv = (OlxTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (cvv == null) {
                break missingId;
            }

            id = ResourceIds.cvvSubtitle;
            TextView cvvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cvvSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.cvvValue;
            OlxTextInputEditText cvvValue = (OlxTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (cvvValue == null) {
                break missingId;
            }

            id = ResourceIds.newCardContainer;
            FragmentContainerView newCardContainer =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (newCardContainer == null) {
                break missingId;
            }

            id = ResourceIds.saveCard;
            Button saveCard = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveCard == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The argument order mirrors the constructor. The adjacent Buttons (addNewCard,
            // cancelCard) and the two state TextViews would still compile if swapped.
            return new PaymentCardFormBinding((ConstraintLayout) rootView, addNewCard, cancelCard,
                    cardBarrier, cardContainer, cardPaymentErrorStateTxt, cardPaymentRetryStateTxt,
                    cardSpinner, cvv, cvvSubtitle, cvvValue, newCardContainer, saveCard, subtitle);
        }
        // getResourceName turns the failing id into its full resource name. An id unknown to the
        // resources would throw Resources.NotFoundException instead of the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
