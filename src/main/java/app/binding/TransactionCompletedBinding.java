/*
 * Abstract data binding base for the completed transaction screen. It holds final references to
 * the layout's views and the three variables the layout uses: a view model and two Kotlin function
 * listeners. A subclass supplies the views through the constructor and implements the setters that
 * store the variables and schedule rebinds. inflate creates that subclass through the data binding
 * framework.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.norravia.ui.view.OlxIndefiniteProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedViewModel;

public abstract class TransactionCompletedBinding extends androidx.databinding.ViewDataBinding {

    public final Barrier contactBarrier;

    public final TextView cardNumber;

    public final TextView confirmedLabel;

    public final ImageView confirmedImage;

    public final ImageButton applyButton;

    public final LinearLayout contactFormContainer;

    public final TextView contactDetails;

    public final View headerView;

    public final TextView sellerInfoLabel;

    public final TextView sellerName;

    public final Button messageButton;

    public final TextView item1Badge;

    public final TextView item2Badge;

    public final TextView paymentLabel;

    public final TextView shippingMethod;

    public final TextView returnLabel;

    public final OlxIndefiniteProgressBar progressBar;

    public final LinearLayout ownerActionsContainer;

    public final TextView transactionDetails;

    public final TextView waybillLabel;

    public final TextView whatsNext;
    /**
     * These variables are read by the subclass's rebind and click callbacks; they stay null until
     * the matching setter is called.
     */
    public Function1 confirmCheckListener;

    public TransactionCompletedViewModel viewModel;
    public Function0 actionClickListener;

    /**
     * Views arrive positionally and are assigned by role, not in parameter order; for example,
     * textView10 becomes returnLabel and linearLayout becomes ownerActionsContainer, so a subclass
     * must pass them in exactly this sequence. The int is the number of observable fields handed
     * to the base class.
     */
    public TransactionCompletedBinding(Object obj, View view, int i, Barrier barrier, TextView textView, TextView textView2, ImageView imageView, ImageButton imageButton, Button button, View view2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, OlxIndefiniteProgressBar olxIndefiniteProgressBar, TextView textView10, LinearLayout linearLayout, TextView textView11, LinearLayout linearLayout2, TextView textView12, TextView textView13) {
        super(obj, view, i);
        this.contactBarrier = barrier;
        this.cardNumber = textView;
        this.confirmedLabel = textView2;
        this.confirmedImage = imageView;
        this.applyButton = imageButton;
        this.messageButton = button;
        this.headerView = view2;
        this.sellerInfoLabel = textView3;
        this.sellerName = textView4;
        this.item1Badge = textView5;
        this.item2Badge = textView6;
        this.paymentLabel = textView7;
        this.shippingMethod = textView8;
        this.waybillLabel = textView9;
        this.progressBar = olxIndefiniteProgressBar;
        this.returnLabel = textView10;
        this.ownerActionsContainer = linearLayout;
        this.transactionDetails = textView11;
        this.contactFormContainer = linearLayout2;
        this.contactDetails = textView12;
        this.whatsNext = textView13;
    }

    public abstract void setOnActionClick(Function0 listener);

    public abstract void setOnConfirmCheck(Function1 listener);

    public abstract void setViewModel(TransactionCompletedViewModel viewModel);

    public static TransactionCompletedBinding inflate(LayoutInflater layoutInflater) {
        // Uses the default binding component registered on DataBindingUtil, which may be null.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TransactionCompletedBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates without a parent and without attaching, so no parent layout params apply; the
        // cast holds only while this layout resolves to a TransactionCompletedBinding subclass.
        return (TransactionCompletedBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, res.LayoutIds.activity_transaction_completed, null, false, component);
    }
}
