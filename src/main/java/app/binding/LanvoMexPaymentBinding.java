/*
 * Concrete data binding for one payment method row. Setters store the payment details, acceptance
 * info, currency parameters and title, each marking its own dirty bit and requesting a rebind;
 * executeBindings later reads the stored values and updates only the views whose inputs changed.
 * The title shows the method's formatted price, except for cash on delivery with an acceptance
 * status of BAD, which shows a fixed disabled-info string instead. The description and enabled
 * state follow the payment details, and the info text follows the title. Dirty bits are read and
 * cleared under the object's lock, so a setter that runs during a bind pass is picked up by the
 * next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norravia.common.parameter.CurrencyParameterState;

import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import app.res.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodDetails;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;

public class LanvoMexPaymentBinding extends PaymentMethodItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views reached by id rather than by binding tag; the mapped values are slots 4 and 5 of the
     * array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.paymentMethodIcon, 4);
        sViewsWithIds.put(IdRes.tooltipIcon, 5);
    }

    /**
     * Bits of pending work: 0x1 parameters, 0x2 payment details, 0x4 acceptance info, 0x8 payment
     * title, 0x20 everything; executeBindings also uses 0x40 to 0x200 locally for branch results.
     * The constructor's invalidateAll replaces the initial -1 with 0x20.
     */
    public long mDirtyFlags = -1L;

    public LanvoMexPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: mapBindings fills 0 to 3 from tagged views and 4 and 5 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LanvoMexPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (RadioButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.paymentMethodTitle.setTag(null);
        this.paymentMethodDescription.setTag(null);
        this.paymentMethodInfo.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so every view is set even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShippingMethod(@Nullable Transaction.ShippingMethod shippingMethod) {
        this.mShippingMethod = shippingMethod;
    }

    @Override
    public void setParameters(@Nullable CurrencyParameterState parameters) {
        this.mParameters = parameters;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setPaymentMethodDetails(@Nullable PaymentMethodDetails paymentMethodDetails) {
        this.mPaymentMethodDetails = paymentMethodDetails;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setAcceptanceInfo(@Nullable AcceptanceInfo acceptanceInfo) {
        this.mAcceptanceInfo = acceptanceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPaymentTitle(@Nullable String paymentTitle) {
        this.mPaymentTitle = paymentTitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CurrencyParameterState parameters = this.mParameters;
        PaymentMethodDetails paymentMethodDetails = this.mPaymentMethodDetails;
        AcceptanceInfo acceptanceInfo = this.mAcceptanceInfo;
        String paymentTitle = this.mPaymentTitle;
        boolean cashOnDelivery;
        String subtitle;
        boolean enabled;

        // 0x27 covers parameters, details, acceptance info and invalidate-all, the inputs of the
        // title; the cash-on-delivery result is recorded as 0x80 when true or 0x40 when false.
        if ((dirtyFlags & 0x27L) != 0L) {
            // With null details the id is null, so the row counts as not cash on delivery.
            cashOnDelivery = (paymentMethodDetails != null ? paymentMethodDetails.getId() : null)
                    == Transaction.PaymentMethod.CASH_ON_DELIVERY;
            if (cashOnDelivery) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }

            // Description and enabled state depend only on details (0x22); null details give a
            // null subtitle and an enabled row.
            if ((dirtyFlags & 0x22L) != 0L) {
                boolean disabled;
                if (paymentMethodDetails != null) {
                    disabled = paymentMethodDetails.getDisabled();
                    subtitle = paymentMethodDetails.getName();
                } else {
                    subtitle = null;
                    disabled = false;
                }
                enabled = !disabled;
            } else {
                subtitle = null;
                enabled = false;
            }
        } else {
            subtitle = null;
            cashOnDelivery = false;
            enabled = false;
        }

        // Cash on delivery with a bad acceptance status shows the disabled info text instead of the amount
        boolean codDisabled = (dirtyFlags & 0x80L) != 0L
                && (acceptanceInfo != null ? acceptanceInfo.getStatus() : null) == AcceptanceInfo.Status.BAD;
        // Records the title choice: 0x200 for the disabled-info string, 0x100 for the price.
        // Example: cash on delivery with status BAD sets 0x80 and then 0x200, so no price is
        // formatted.
        if ((dirtyFlags & 0x27L) != 0L) {
            if (!cashOnDelivery) {
                codDisabled = false;
            }
            if (codDisabled) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            codDisabled = false;
        }

        // The price is formatted only on the 0x100 path; null details format 0 with the current
        // parameters.
        String formattedAmount = (dirtyFlags & 0x100L) != 0L
                ? LanvoMexFormatter.formatPrice(paymentMethodDetails != null ? paymentMethodDetails.getPrice() : 0, parameters)
                : null;
        String titleText = (dirtyFlags & 0x27L) != 0L
                ? (codDisabled
                        ? this.paymentMethodTitle.getResources().getString(StringResources.delivery_ua_cod_disabled_info_text)
                        : formattedAmount)
                : null;

        if ((dirtyFlags & 0x27L) != 0L) {
            TextViewBindingAdapter.setText(this.paymentMethodTitle, titleText);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            TextViewBindingAdapter.setText(this.paymentMethodDescription, subtitle);
            this.rootLayout.setEnabled(enabled);
        }
        // 0x28: the info text and its visibility follow paymentTitle alone.
        if ((dirtyFlags & 0x28L) != 0L) {
            TextViewBindingAdapter.setText(this.paymentMethodInfo, paymentTitle);
            VisibilityBindingAdapters.bindVisibility(this.paymentMethodInfo, paymentTitle);
        }
    }
}
