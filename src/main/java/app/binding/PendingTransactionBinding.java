/*
 * Holds the views and variables of the pending-transaction screen: a transaction, currency
 * parameters and three click callbacks, whose setters a concrete subclass must implement. The
 * inflate methods build the activity layout without a parent and return a detached root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.Transaction;

import com.norravia.common.parameter.CurrencyParameterState;

import app.res.LayoutIds;

public abstract class PendingTransactionBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button payButton;
  @NonNull
  public final ScrollView scrollView;
  /**
   * The callback and data fields are null until something assigns them.
   */
  public Function0 mCancelCallback;
  public CurrencyParameterState mParameters;
  public Function0 mPayCallback;
  public Transaction mTransaction;
  public Function0 mSubmitCallback;
  /**
   * The three views are stored as given, and _localFieldCount passes through to the base class.
   */
  public PendingTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button payButton, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.payButton = payButton;
    this.scrollView = scrollView;
  }
  public Function0 getOnCancelListener() { return mCancelCallback; }
  public Function0 getOnPayListener() { return mSubmitCallback; }
  public Function0 getOnSubmitListener() { return mPayCallback; }
  public CurrencyParameterState getParameters() { return mParameters; }
  public Transaction getTransaction() { return mTransaction; }
  public abstract void setOnCancelListener(@Nullable Function0 clickCallback);
  public abstract void setOnPayListener(@Nullable Function0 clickCallback);
  public abstract void setOnSubmitListener(@Nullable Function0 onSubmitListener);
  public abstract void setParameters(@Nullable CurrencyParameterState parameters);
  public abstract void setTransaction(@Nullable Transaction transaction);

  @NonNull
  public static PendingTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // the returned component is not used; the binding is inflated without one
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so inflation uses none.
    return inflate(inflater, null);
  }

  @NonNull
  public static PendingTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and no parent
    // layout parameters are applied.
    return ViewDataBinding.<PendingTransactionBinding>inflateInternal(inflater, LayoutIds.activity_pending_transaction, null, false, component);
  }
}
