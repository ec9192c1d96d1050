package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fixeads.olxportugal.R;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodDetails;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import com.norravia.common.parameter.CurrencyParameterState;

/**
 * The payment method row's binding (layout item_delivery_payment_method): the method's name and
 * description, and the row's extra note (paymentTitle) when there is one.
 */
public class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding {

    public PaymentMethodItemBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.paymentMethodDescription),
                root.findViewById(R.id.paymentMethodInfo),
                root.findViewById(R.id.paymentMethodTitle),
                root.findViewById(R.id.radioButton),
                root.findViewById(R.id.rootLayout),
                root.findViewById(R.id.shippingMethodIcon));
        setRootTag(root);
    }

    @Override public void setAcceptanceInfo(@Nullable AcceptanceInfo acceptanceInfo) { mAcceptanceInfo = acceptanceInfo; }
    @Override public void setParameters(@Nullable CurrencyParameterState parameters) { mParameters = parameters; }
    @Override public void setPaymentTitle(@Nullable String paymentTitle) { mPaymentTitle = paymentTitle; requestRebind(); }
    @Override public void setPaymentMethodDetails(@Nullable PaymentMethodDetails details) { mPaymentMethodDetails = details; requestRebind(); }
    @Override public void setShippingMethod(@Nullable Transaction.ShippingMethod shippingMethod) { mShippingMethod = shippingMethod; }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // executePendingBindings runs executeBindings only while this is true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        PaymentMethodDetails details = mPaymentMethodDetails;
        paymentMethodTitle.setText(details == null ? null : details.getName());
        paymentMethodDescription.setText(details == null ? null : details.getDescription());
        paymentMethodInfo.setText(mPaymentTitle);
        paymentMethodInfo.setVisibility(mPaymentTitle == null ? View.GONE : View.VISIBLE);
    }
}
