/*
 * Concrete data binding for the pending transaction panel. It shows a price title, a
 * purchased-item line and a details line built from the stored Transaction and currency
 * parameters, and it routes clicks on three buttons to stored Kotlin callbacks. Setters store a
 * value, set a dirty bit and request a rebind; executeBindings snapshots and clears those bits
 * under the object's lock and recomputes only the texts whose inputs changed. The click listeners
 * are created once in the constructor and attached on the invalidate-all pass. Each click reads
 * its callback field at click time, so callbacks set later still take effect without a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norravia.common.parameter.CurrencyParameterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.Ad;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;

import app.drawable.StringResources;
import app.res.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PendingTransactionBinding2 extends PendingTransactionBinding  implements callbacks.BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The scroll view is found by id and fills slot 7; slots 0 to 6 come from binding tags.
        sViewsWithIds.put(IdRes.scroll, 7);
    }

    /**
     * Pending-work bits: 0x1 parameters, 0x2 callback from setOnPayListener, 0x4 callback from
     * setOnSubmitListener, 0x8 cancel callback, 0x10 transaction, 0x20 everything; 0x40 and 0x80
     * are set during a pass to record the cash-on-delivery result.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Carries control id 2, which onClick maps to mPayCallback, the value given to
     * setOnSubmitListener; executeBindings attaches it to payButton.
     */
    @NonNull
    public final View.OnClickListener sellerClickListener;

    /**
     * Carries control id 3, which onClick maps to mSubmitCallback, the value given to
     * setOnPayListener; attached to cancelButton.
     */
    @NonNull
    public final View.OnClickListener buyerClickListener;

    /**
     * Carries control id 1, which onClick maps to mCancelCallback; attached to closeButton.
     */
    @NonNull
    public final View.OnClickListener dismissClickListener;

    public final TextView titleView;
    public final TextView purchasedText;
    public final TextView pendingDetailsText;
    public final ImageButton closeButton;

    public PendingTransactionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching the indices 0 to 7 read by the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PendingTransactionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (ScrollView) bindings[7]
        );
        this.cancelButton.setTag(null);
        this.payButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.purchasedText = (TextView) bindings[2];
        this.purchasedText.setTag(null);
        this.pendingDetailsText = (TextView) bindings[3];
        this.pendingDetailsText.setTag(null);
        this.closeButton = (ImageButton) bindings[4];
        this.closeButton.setTag(null);
        // The listeners must exist before invalidateAll, because the first bind attaches them.
        setRootTag(root);
        // listeners
        sellerClickListener = new callbacks.BindingClickListener(this, 2);
        buyerClickListener = new callbacks.BindingClickListener(this, 3);
        dismissClickListener = new callbacks.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores into mSubmitCallback, the callback that a cancelButton click runs.
     */
    @Override
    public void setOnPayListener(@Nullable Function0 submitCallback) {
        this.mSubmitCallback = submitCallback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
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

    /**
     * Stores into mPayCallback, the callback that a payButton click runs.
     */
    @Override
    public void setOnSubmitListener(@Nullable Function0 payCallback) {
        this.mPayCallback = payCallback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setOnCancelListener(@Nullable Function0 cancelCallback) {
        this.mCancelCallback = cancelCallback;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setTransaction(@Nullable Transaction transaction) {
        this.mTransaction = transaction;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(132);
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
        Transaction transaction = this.mTransaction;
        String detailsString;
        String titleString;
        String purchasedString;

        // 0x31 (parameters, transaction, invalidate-all) drives the title. The nested 0x30 check
        // limits the purchased and details texts to transaction changes, so a change to the
        // parameters alone reformats only the price.
        if ((dirtyFlags & 0x31L) != 0L) {
            if ((dirtyFlags & 0x30L) != 0L) {
                Ad ad;
                Transaction.Person seller;
                // A null transaction leaves ad and seller null, so the item title passed to the
                // string resource is null and the panel is treated as not cash on delivery.
                if (transaction != null) {
                    ad = transaction.getAd();
                    seller = transaction.getSeller();
                } else {
                    ad = null;
                    seller = null;
                }
                String itemTitle = ad != null ? ad.getTitle() : null;
                Transaction.PaymentMethod paymentMethod = seller != null ? seller.getPaymentMethod() : null;
                purchasedString = this.purchasedText.getResources().getString(StringResources.delivery_pending_transaction_item_was_purchased, itemTitle);
                // Chooses the details string by the seller's payment method: cash on delivery uses
                // the COD text, while any other method or null uses the general one.
                boolean cashOnDelivery = paymentMethod == Transaction.PaymentMethod.CASH_ON_DELIVERY;
                if (cashOnDelivery) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                detailsString = this.pendingDetailsText.getResources()
                        .getString(cashOnDelivery ? StringResources.delivery_ua_pending_transaction_cod_details
                                : StringResources.delivery_pending_transaction_details);
            } else {
                detailsString = null;
                purchasedString = null;
            }
            Transaction.Cost cost = transaction != null ? transaction.getCost() : null;
            // The amount defaults to 0 when there is no cost. Example: a null transaction formats
            // 0 with the current parameters into the title.
            Object[] titleArgs = { LanvoMexFormatter.formatPrice(cost != null ? cost.getPrice().getAmount() : 0, parameters) };
            titleString = this.titleView.getResources().getString(StringResources.delivery_pending_transaction_title, titleArgs);
        } else {
            purchasedString = null;
            detailsString = null;
            titleString = null;
        }
        // Listeners are attached only on the invalidate-all pass; the callback setters do not need
        // this, because onClick reads the callback fields at click time.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.cancelButton.setOnClickListener(this.buyerClickListener);
            this.payButton.setOnClickListener(this.sellerClickListener);
            this.closeButton.setOnClickListener(this.dismissClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleString);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.purchasedText, purchasedString);
            TextViewBindingAdapter.setText(this.pendingDetailsText, detailsString);
        }
    }

    /**
     * Dispatches on the control id each listener was built with; a null callback or an unknown id
     * does nothing. The result of invoke is cast to Unit and discarded.
     */
    @Override
    public final void onClick(int controlId, View srcView) {
        final Function0 callback;
        switch(controlId) {
            case  2:
                callback = this.mPayCallback;
                if (callback != null) { 
                    Unit unit = (Unit) callback.invoke();
                }
                return;
            case  3:
                callback = this.mSubmitCallback;
                if (callback != null) { 
                    Unit unit = (Unit) callback.invoke();
                }
                return;
            case  1:
                callback = this.mCancelCallback;
                if (callback != null) { 
                    Unit unit = (Unit) callback.invoke();
                }
                return;
        }
    }
}
