/*
 * Binds one transaction card in a list. From a Transaction, a label, a description and a
 * highlighted flag, it sets the confirm and reject buttons' visibility, enabled state and text, an
 * acceptance status icon, a shipping method image, the ad title, an out-of-service message and a
 * badge. Each setter stores its value, sets a dirty bit, notifies its property id and requests a
 * rebind. executeBindings takes and clears the bits under the lock, derives extra bits, and
 * updates only the views whose inputs changed. Taps on the root and on the two buttons go to the
 * Callback listener along with the current transaction.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callbacks.BindingClickListener;
import callbacks.BindingClickListener.ClickHandler;
import resources.ResourceIds;
import app.drawable.StringResources;
import com.fixeads.olxportugal.R;
import app.lanvomex.adapter.TransactionsAdapter.Callback;

import java.util.List;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;
import pl.velvolin.features.lanvomex.domain.model.Ad;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt;

public class TransactionItemBinding extends ItemLanvomexCardviewBinding implements ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View.OnClickListener acceptClickListener;
    @NonNull
    public final View.OnClickListener secondaryClickListener;
    @NonNull
    public final View.OnClickListener tertiaryClickListener;
    public long mDirtyFlags = -1L;

    static {
        // Views with ids but no binding expression, with their slots; mapBindings fills 17 slots,
        // numbered 0 to 16.
        sViewsWithIds.put(ResourceIds.photo, 10);
        sViewsWithIds.put(ResourceIds.chevron, 11);
        sViewsWithIds.put(ResourceIds.updatedDate, 12);
        sViewsWithIds.put(ResourceIds.price, 13);
        sViewsWithIds.put(ResourceIds.adStatus, 14);
        sViewsWithIds.put(ResourceIds.delivery_label, 15);
        sViewsWithIds.put(ResourceIds.confirmActionsBarrier, 16);
    }

    public TransactionItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    public TransactionItemBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not slot order; only
        // the views with binding expressions get their tags cleared below.
        super(component, view, 0, (Button) bindings[8], (LinearLayout) bindings[4], (TextView) bindings
                [9], (TextView) bindings[14], (ImageView) bindings[11], (Barrier) bindings[16], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[3], (ImageView) bindings[10], (TextView) bindings[13], (Button) bindings[7], (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[12]);
        this.button1.setTag(null);
        this.linearLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.button2.setTag(null);
        this.imageView3.setTag(null);
        this.textView7.setTag(null);
        setRootTag(view);
        // Source ids 1, 2 and 3 select the branch taken in onClick.
        this.acceptClickListener = new BindingClickListener(this, 1);
        this.secondaryClickListener = new BindingClickListener(this, 2);
        this.tertiaryClickListener = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit. Every mask tested in executeBindings includes it, either
            // directly or through the bits derived from it, so a full rebind refreshes every view.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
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

    @Override
    public final void onClick(int sourceId, View view) {
        // The listeners are attached in executeBindings: id 1 sits on the root layout and calls
        // onItemClick, 2 on button2 calls onDisputeClick, and 3 on button1 calls onHelpClick.
        switch (sourceId) {
            case 1: {
                // Both fields are read at click time; a null listener drops the click, while a
                // null transaction is passed on unchanged.
                Callback listener = this.listener;
                Transaction transaction = this.transaction;
                if (listener != null) {
                    listener.onItemClick(transaction);
                }
                return;
            }
            case 2: {
                Callback listener = this.listener;
                Transaction transaction = this.transaction;
                if (listener != null) {
                    listener.onDisputeClick(transaction);
                }
                return;
            }
            case 3: {
                Callback listener = this.listener;
                Transaction transaction = this.transaction;
                if (listener != null) {
                    listener.onHelpClick(transaction);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void setDescription(@Nullable Spanned description) {
        this.description = description;
        synchronized (this) {
            // Bit 8 marks the description for the next pass; the other setters follow the same
            // store, mark, notify, rebind steps.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setTransaction(@Nullable Transaction transaction) {
        this.transaction = transaction;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable Callback status) {
        // Stores into the listener field that onClick reads. Bit 4 appears in no mask that
        // executeBindings tests, so a new listener changes no view and is used from the next click
        // on.
        this.listener = status;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    // Dirty flag bits: 1 highlighted, 2 label, 4 listener, 8 description, 16 transaction, 32 rebind all.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock. The fields are read afterwards, so a setter that
            // races this pass marks a new bit and gets another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean highlighted2 = this.highlighted;
        String label = this.label;
        Spanned description = this.description;
        Transaction item = this.transaction;
        String rejectString;
        // 49 covers highlighted, transaction or full rebind; within it, 2048 is set when
        // highlighted is true, and that bit later gates the cheque lookup.
        if ((49 & dirtyFlags) != 0) {
            if ((33 & dirtyFlags) != 0) {
                if (highlighted2) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((49 & dirtyFlags) != 0) {
                if (highlighted2) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((33 & dirtyFlags) != 0) {
                // Highlighted picks the reject string, otherwise the cancel string, from button2's
                // resources.
                rejectString = this.button2.getResources()
                        .getString(highlighted2 ? StringResources.reject : StringResources.cancel);
            } else {
                rejectString = null;
            }
        } else {
            rejectString = null;
        }
        // 34 covers label or full rebind; the label fills the format argument of the
        // out-of-service message.
        String serviceString = (34 & dirtyFlags) != 0
                ? this.textView1.getResources().getString(R.string.delivery_ua_confirm_action_out_of_service_msg, label)
                : null;
        // 48 covers transaction or full rebind; everything derived from the transaction is
        // computed only then.
        long itemFlags = dirtyFlags & 48;
        boolean isShippingVisible;
        boolean isReject;
        boolean isConfirm;
        Transaction.ShippingMethod shippingMethod;
        boolean predictionMissing;
        AcceptanceInfo.Status status;
        String title;
        boolean notLocked;
        int iconId;
        if (itemFlags != 0) {
            Ad ad;
            boolean locked;
            Transaction.Person user;
            Transaction.Person seller;
            List actions;
            if (item != null) {
                ad = item.getAd();
                locked = item.isActionBlocked();
                user = item.getBuyer();
                actions = item.getActions();
                isShippingVisible = item.isActionOutOfService();
                seller = item.getSeller();
            } else {
                // With no transaction, locked is false so notLocked is true, but isConfirm and
                // isReject both end false.
                actions = null;
                ad = null;
                user = null;
                seller = null;
                isShippingVisible = false;
                locked = false;
            }
            title = ad != null ? ad.getTitle() : null;
            notLocked = !locked;
            AcceptanceInfo prediction;
            if (user != null) {
                prediction = user.getAcceptanceInfo();
            } else {
                prediction = null;
            }
            if (actions != null) {
                // The buttons follow the actions list: confirm in the list drives button1's
                // visibility, and reject drives button2's.
                isReject = actions.contains(Transaction.Action.reject);
                isConfirm = actions.contains(Transaction.Action.confirm);
            } else {
                isConfirm = false;
                isReject = false;
            }
            shippingMethod = seller != null ? seller.getShippingMethod() : null;
            // Bit 64 is set when the buyer has acceptance info; notReady below requires it.
            predictionMissing = prediction == null;
            if (itemFlags != 0) {
                if (predictionMissing) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (prediction != null) {
                status = prediction.getStatus();
            } else {
                status = null;
            }
            // safeUnbox turns a null icon id into 0, which is what happens when there is no
            // status.
            iconId = ViewDataBinding.safeUnbox(status != null ? status.getIconResId() : null);
        } else {
            // These defaults are never applied to views, because every view they feed is set only
            // under the transaction-or-full mask.
            status = null;
            title = null;
            shippingMethod = null;
            iconId = 0;
            isConfirm = false;
            isShippingVisible = false;
            notLocked = false;
            isReject = false;
            predictionMissing = false;
        }
        // True only when acceptance info is present and its status is NOT_READY.
        boolean notReady = (dirtyFlags & 64) != 0 && status == AcceptanceInfo.Status.NOT_READY;
        boolean noCheque;
        if ((dirtyFlags & 2048) != 0) {
            Transaction.Package transactionPackage;
            if (item != null) {
                transactionPackage = item.getShipment();
            } else {
                transactionPackage = null;
            }
            Transaction.Cheque cheque;
            if (transactionPackage != null) {
                cheque = transactionPackage.getCheque();
            } else {
                cheque = null;
            }
            // True when the shipment, its cheque or the cheque number is absent.
            noCheque = (cheque != null ? cheque.getNumber() : null) == null;
        } else {
            noCheque = false;
        }
        long bindFlags = dirtyFlags & 48;
        // Example: no acceptance info gives true, info with status NOT_READY gives true, and any
        // other status gives false.
        boolean actionsButtonVisible = bindFlags != 0 ? (!predictionMissing ? notReady : true) : false;
        long highlightFlags = dirtyFlags & 49;
        // Parsed as (highlightFlags != 0 && highlighted2) ? noCheque : false; for example,
        // highlighted with a cheque number present gives false, and highlighted with none gives
        // true.
        boolean authenticationBadgeVisible = highlightFlags != 0 && highlighted2 ? noCheque : false;
        if (bindFlags != 0) {
            // Both buttons are disabled while the transaction's actions are blocked.
            this.button1.setEnabled(notLocked);
            VisibilityBindingAdapters.setVisible(this.button1, isConfirm);
            VisibilityBindingAdapters.setVisibleOrInvisible(this.linearLayout, actionsButtonVisible);
            VisibilityBindingAdapters.setVisible(this.textView1, isShippingVisible);
            this.iconView.setImageResource(iconId);
            this.button2.setEnabled(notLocked);
            VisibilityBindingAdapters.setVisible(this.button2, isReject);
            ShippingViewsKt.setShippingMethod(this.imageView3, shippingMethod);
            TextBindingAdapter.setText(this.textView7, title);
        }
        // Runs only on a full rebind, since the listeners never change; textView4 always gets 8,
        // the value of View.GONE.
        if ((32 & dirtyFlags) != 0) {
            this.button1.setOnClickListener(this.tertiaryClickListener);
            TextBindingAdapter.setVisibility(this.textView4, 8);
            this.rootLayout.setOnClickListener(this.acceptClickListener);
            this.button2.setOnClickListener(this.secondaryClickListener);
        }
        if ((34 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.textView1, serviceString);
        }
        // 40 covers description or full rebind; the text setter and the description adapter both
        // take the same Spanned.
        if ((dirtyFlags & 40) != 0) {
            TextBindingAdapter.setText(this.textView5, description);
            VisibilityBindingAdapters.setDescription(this.textView5, description);
        }
        // 33 covers highlighted or full rebind, the same mask that computed rejectString.
        if ((33 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.button2, rejectString);
        }
        if (highlightFlags != 0) {
            // Uses noCheque from the 2048 branch, which runs whenever this mask matches and
            // highlighted is true; otherwise the badge value is false and no lookup is made.
            VisibilityBindingAdapters.setVisible(this.imageView3, authenticationBadgeVisible);
        }
    }
}
