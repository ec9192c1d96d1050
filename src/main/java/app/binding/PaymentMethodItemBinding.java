/*
 * Holds the view references and data variables of a payment-method list item. A concrete binding
 * subclass must implement each setter, and the getters expose the stored variables. The static
 * inflate methods build the item from its layout resource through ViewDataBinding.inflateInternal,
 * with or without a binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodDetails;
import pl.velvolin.features.lanvomex.domain.model.Transaction;

import com.norravia.common.parameter.CurrencyParameterState;

import app.res.LayoutIds;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView paymentMethodDescription;
  @NonNull
  public final TextView paymentMethodInfo;
  @NonNull
  public final TextView paymentMethodTitle;
  @NonNull
  public final RadioButton radioButton;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView shippingMethodIcon;
  /**
   * Each variable field is null until something assigns it.
   */
  public AcceptanceInfo mAcceptanceInfo;
  public CurrencyParameterState mParameters;
  public PaymentMethodDetails mPaymentMethodDetails;
  public String mPaymentTitle;
  public Transaction.ShippingMethod mShippingMethod;
  /**
   * _localFieldCount goes to the base class, which uses it to size its table of observed fields.
   */
  public PaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView paymentMethodDescription, TextView paymentMethodInfo, TextView paymentMethodTitle,
      RadioButton radioButton, ConstraintLayout rootLayout, ImageView shippingMethodIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentMethodDescription = paymentMethodDescription;
    this.paymentMethodInfo = paymentMethodInfo;
    this.paymentMethodTitle = paymentMethodTitle;
    this.radioButton = radioButton;
    this.rootLayout = rootLayout;
    this.shippingMethodIcon = shippingMethodIcon;
  }
  public abstract void setAcceptanceInfo(@Nullable AcceptanceInfo acceptanceInfo);
  public abstract void setParameters(@Nullable CurrencyParameterState parameters);
  public abstract void setPaymentTitle(@Nullable String paymentTitle);
  public abstract void setPaymentMethodDetails(@Nullable PaymentMethodDetails paymentMethodDetails);
  public abstract void setShippingMethod(@Nullable Transaction.ShippingMethod shippingMethod);
  /**
   * The getters return the fields directly and start no binding work.
   */
  @Nullable public AcceptanceInfo getAcceptanceInfo() { return mAcceptanceInfo; }
  @Nullable public CurrencyParameterState getParameters() { return mParameters; }
  @Nullable public String getPaymentTitle() { return mPaymentTitle; }
  @Nullable public PaymentMethodDetails getPaymentMethodDetails() { return mPaymentMethodDetails; }
  @Nullable public Transaction.ShippingMethod getShippingMethod() { return mShippingMethod; }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the returned component is not used; the binding is inflated without one
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the inflated binding receives no DataBindingComponent.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout against root. With attachToRoot false the view is
    // returned unattached and root only supplies layout parameters; with true it is added to root.
    return ViewDataBinding.<PaymentMethodItemBinding>inflateInternal(inflater, LayoutIds.item_delivery_payment_method, root, attachToRoot, component);
  }
}
