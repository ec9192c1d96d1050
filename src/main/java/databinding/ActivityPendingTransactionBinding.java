package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norravia.common.parameter.CurrencyParameterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.Transaction;

/**
 * Binding of the "item sold with delivery" screen: the sold ad and its price, a close button, the
 * help link and the button that opens the transaction.
 */
public abstract class ActivityPendingTransactionBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final TextView titleText;
    public final TextView adTitleText;
    public final TextView priceText;
    public final TextView messageText;
    public final Button detailsButton;
    public final Button helpButton;

    protected Transaction mTransaction;
    protected Function0<Unit> mOnCancelListener;
    protected Function0<Unit> mOnSubmitListener;
    protected Function0<Unit> mOnPayListener;
    protected CurrencyParameterState mParameters;

    protected ActivityPendingTransactionBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton, TextView titleText, TextView adTitleText, TextView priceText,
            TextView messageText, Button detailsButton, Button helpButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.adTitleText = adTitleText;
        this.priceText = priceText;
        this.messageText = messageText;
        this.detailsButton = detailsButton;
        this.helpButton = helpButton;
    }

    public Transaction getTransaction() {
        return mTransaction;
    }

    public abstract void setTransaction(Transaction transaction);

    public Function0<Unit> getOnCancelListener() {
        return mOnCancelListener;
    }

    public abstract void setOnCancelListener(Function0<Unit> listener);

    public Function0<Unit> getOnSubmitListener() {
        return mOnSubmitListener;
    }

    public abstract void setOnSubmitListener(Function0<Unit> listener);

    public Function0<Unit> getOnPayListener() {
        return mOnPayListener;
    }

    public abstract void setOnPayListener(Function0<Unit> listener);

    public CurrencyParameterState getParameters() {
        return mParameters;
    }

    public abstract void setParameters(CurrencyParameterState parameters);

    public static ActivityPendingTransactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPendingTransactionBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityPendingTransactionBinding) ViewDataBinding.inflateInternal(inflater,
                com.fixeads.olxportugal.R.layout.activity_pending_transaction, null, false, component);
    }
}
