/*
 * Binds the completed transaction screen to its view model. Setting the view model marks it dirty
 * and schedules a rebind. executeBindings then subscribes to the view model's UI state and
 * transaction StateFlows in observable slots 0 and 1. Each later emission reaches onFieldChange,
 * sets its own dirty bit and triggers a partial rebind of just the views that depend on it. Click
 * and long-click listeners are attached once and read the listener and view model fields only when
 * the user taps, so changing them needs no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBindingKtx;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pl.velvolin.features.lanvomex.domain.model.CardModel;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedViewModel;

public class TransactionCompletedBindingImpl extends TransactionCompletedBinding  implements app.callback.ActionClickListener.ClickCallback, app.binding.listener.LongClickListener.LongClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Nine views with no expressions are located by id into slots 12 to 20; slots 0 to 11 are
     * found through binding tags, giving the 21 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(res.IdRes.headerView, 12);
        sViewsWithIds.put(res.IdRes.confirmed_image, 13);
        sViewsWithIds.put(res.IdRes.confirmed, 14);
        sViewsWithIds.put(res.IdRes.whatsNext, 15);
        sViewsWithIds.put(res.IdRes.item_1_badge, 16);
        sViewsWithIds.put(res.IdRes.bottom_progressLabel_waybill, 17);
        sViewsWithIds.put(res.IdRes.item_2_badge, 18);
        sViewsWithIds.put(res.IdRes.payment_label, 19);
        sViewsWithIds.put(res.IdRes.return_label, 20);
    }

    // Dirty bits: 0x1 ui state, 0x2 transaction, 0x4 action listener, 0x8 confirm listener,
    // 0x10 view model, 0x20 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final View.OnClickListener applyClickListener;
    public final View.OnLongClickListener contactLongClickListener;
    public final View.OnClickListener messageClickListener;

    public TransactionCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public TransactionCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used for the StateFlows. Slot numbers do not
        // follow parameter order: for example, slot 17 is the contact barrier, and slot 0, the
        // root, becomes ownerActionsContainer.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.norravia.ui.view.OlxIndefiniteProgressBar) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            );
        this.cardNumber.setTag(null);
        this.applyButton.setTag(null);
        this.messageButton.setTag(null);
        this.sellerInfoLabel.setTag(null);
        this.sellerName.setTag(null);
        this.shippingMethod.setTag(null);
        this.waybillLabel.setTag(null);
        this.progressBar.setTag(null);
        this.ownerActionsContainer.setTag(null);
        this.transactionDetails.setTag(null);
        this.contactFormContainer.setTag(null);
        this.contactDetails.setTag(null);
        setRootTag(root);
        // Source ids 2, 1 and 3 are what the callbacks switch on: 2 is the apply button, 3 the
        // message button and 1 the long press on contact details.
        this.applyClickListener = new app.callback.ActionClickListener(this, 2);
        this.contactLongClickListener = new app.binding.listener.LongClickListener(this, 1);
        this.messageClickListener = new app.callback.ActionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops the all-ones start value; 0x20 alone still
                // passes every mask checked in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void setOnConfirmCheck(Function1 OnConfirmCheck) {
        this.confirmCheckListener = OnConfirmCheck;
        synchronized(this) {
            // Listener bits 0x8 and 0x4 are never tested in executeBindings; the callbacks fetch
            // the listener at click time, so the rebind this requests changes no view.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setOnActionClick(Function0 OnActionClick) {
        this.actionClickListener = OnActionClick;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TransactionCompletedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids match the slots passed to ViewDataBindingKtx.updateStateFlowRegistration in the rebind.
                return onChangeDetailsState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeTransactionState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDetailsState(kotlinx.coroutines.flow.StateFlow DetailsState, int fieldId) {
        // Field id 0 stands for a change of the whole value, the only kind a StateFlow reports;
        // returning true lets the base class schedule a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTransactionState(kotlinx.coroutines.flow.StateFlow TransactionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock before any work, so a change arriving
        // mid-rebind sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionCompletedViewModel viewModel = this.viewModel;
        String waybillLabelText;
        Transaction transaction;
        String chequeNumber;
        boolean contactFormVisible;
        String cardText;
        Transaction.ShippingMethod personShippingMethod;
        String userName;
        boolean userVisible;
        int cardIcon;
        boolean chequeNumberMissing;
        boolean waybillLoading;

        // 0x33 covers every data source: UI state, transaction, view model and full rebind. A pass
        // caused only by listener bits skips all reads and leaves every local at its default.
        if ((dirtyFlags & 0x33L) != 0) {
            long stateFlags = dirtyFlags & 0x31L;
            if (stateFlags != 0) {
                kotlinx.coroutines.flow.StateFlow state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                // Each pass moves the slot 0 subscription to the flow of the current view model,
                // so a replaced view model's flow no longer drives this binding.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
                TransactionCompletedViewModel.UiState uiState;
                if (state != null) {
                    uiState = (TransactionCompletedViewModel.UiState) state.getValue();
                } else {
                    uiState = null;
                }
                boolean waybillError;
                // With no view model or no state yet, all three flags are false, which selects the
                // waiting text and hides the label, the progress bar and the contact form.
                if (uiState != null) {
                    waybillLoading = uiState.isLoading();
                    waybillError = uiState.isFailed();
                    contactFormVisible = uiState.isSuccess();
                } else {
                    contactFormVisible = false;
                    waybillLoading = false;
                    waybillError = false;
                }
                if (stateFlags != 0) {
                    // 512 and 256 record the waybill branch; 512 later keeps the label visible.
                    dirtyFlags |= waybillError ? 512L : 256L;
                }
                // The label text follows only the error flag: failed shows the error string, and
                // anything else shows the waiting-for-tracking-number string, even while loading.
                waybillLabelText = waybillLabel.getResources()
                        .getString(waybillError ? strings.StringRes.delivery_waybill_label_error
                        : strings.StringRes.delivery_transaction_accepted_waiting_tracking_number);
            } else {
                waybillLabelText = null;
                contactFormVisible = false;
                waybillLoading = false;
            }
            // The card model is not observed, so it is read again only when the view model changes
            // or on a full rebind; a missing model yields null text and icon 0 through safeUnbox.
            if ((dirtyFlags & 0x30L) != 0) {
                CardModel cardModel;
                if (viewModel != null) {
                    cardModel = viewModel.getModel();
                } else {
                    cardModel = null;
                }
                Integer cardIconRes;
                if (cardModel != null) {
                    cardText = cardModel.getFormattedMasked();
                    cardIconRes = cardModel.getLogoResId();
                } else {
                    cardIconRes = null;
                    cardText = null;
                }
                cardIcon = safeUnbox(cardIconRes);
            } else {
                cardIcon = 0;
                cardText = null;
            }
            long transactionStateFlags = dirtyFlags & 0x32L;
            // Re-reads the transaction flow in slot 1. A change in the UI state alone skips this,
            // so the seller, shipping and waybill views keep their last values.
            if (transactionStateFlags != 0) {
                kotlinx.coroutines.flow.StateFlow transactionFlow;
                if (viewModel != null) {
                    transactionFlow = viewModel.getTransactionFlow();
                } else {
                    transactionFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, transactionFlow);
                if (transactionFlow != null) {
                    transaction = (Transaction) transactionFlow.getValue();
                } else {
                    transaction = null;
                }
                Transaction.Package transactionPackage;
                Transaction.Person person;
                Transaction.Person user;
                if (transaction != null) {
                    transactionPackage = transaction.getShipment();
                    person = transaction.getBuyer();
                    user = transaction.getSeller();
                    userVisible = transaction.isCardNotRequired();
                } else {
                    transactionPackage = null;
                    person = null;
                    user = null;
                    userVisible = false;
                }
                Transaction.Cheque cheque;
                if (transactionPackage != null) {
                    cheque = transactionPackage.getCheque();
                } else {
                    cheque = null;
                }
                // Shipping instructions come from the buyer's shipping method, while the displayed
                // name is the seller's full name.
                personShippingMethod = person != null ? person.getShippingMethod() : null;
                userName = user != null ? user.getFullName() : null;
                if (cheque != null) {
                    chequeNumber = cheque.getNumber();
                } else {
                    chequeNumber = null;
                }
                // Bits 128 and 64 only record the branch; the missing-number case is turned into
                // an empty string below.
                chequeNumberMissing = chequeNumber == null;
                if (transactionStateFlags != 0) {
                    dirtyFlags |= chequeNumberMissing ? 128L : 64L;
                }
            } else {
                transaction = null;
                personShippingMethod = null;
                userVisible = false;
                chequeNumber = null;
                userName = null;
                chequeNumberMissing = false;
            }
        } else {
            transaction = null;
            waybillLabelText = null;
            cardText = null;
            personShippingMethod = null;
            chequeNumberMissing = false;
            userVisible = false;
            cardIcon = 0;
            chequeNumber = null;
            waybillLoading = false;
            contactFormVisible = false;
            userName = null;
        }
        long transactionFlags = 0x32L & dirtyFlags;
        // A missing cheque number becomes an empty string, so the adapter always gets a value
        // whenever the transaction was re-read; for example, a shipment without a cheque gives "",
        // and one with number N gives N. Outside transaction passes it stays null and is not
        // passed to any view.
        String waybillNumber = transactionFlags != 0 ? chequeNumberMissing ? "" : chequeNumber : null;
        if ((0x30L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumber, cardText);
            pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setStartDrawable(this.cardNumber, cardIcon);
        }
        // The isCardNotRequired flag drives three views at once: the card number through
        // setInvisible, and the seller label and name through setVisible.
        if (transactionFlags != 0) {
            app.callback.VisibilityBindingAdapters.setInvisible(this.cardNumber, userVisible);
            app.callback.VisibilityBindingAdapters.setVisible(this.sellerInfoLabel, userVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerName, userName);
            app.callback.VisibilityBindingAdapters.setVisible(this.sellerName, userVisible);
            pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setPostingInstructions(this.shippingMethod, personShippingMethod);
            pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setSentWithText(this.transactionDetails, transaction);
            pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setWaybillNumber(this.contactDetails, personShippingMethod, waybillNumber);
        }
        // The three listener objects are final, so they are attached only on a full rebind; later
        // passes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.applyButton.setOnClickListener(applyClickListener);
            this.messageButton.setOnClickListener(messageClickListener);
            this.contactDetails.setOnLongClickListener(contactLongClickListener);
        }
        // 0x31 is the same mask that produced the 512 or 256 bit above, so whenever this block
        // runs that bit was set in this pass. For example, a finished load that failed gives
        // loading false and bit 512, which shows the label with the error text and hides the
        // progress bar.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waybillLabel, waybillLabelText);
            // Label and progress bar show together while loading; after loading ends the label
            // stays visible only to show the error.
            app.callback.VisibilityBindingAdapters.setVisible(this.waybillLabel, waybillLoading || (dirtyFlags & 512L) != 0);
            app.callback.VisibilityBindingAdapters.setVisible(this.progressBar, waybillLoading);
            app.callback.VisibilityBindingAdapters.setVisible(this.contactFormContainer, contactFormVisible);
        }
    }
    /**
     * Runs on a long press of contact details; sourceId is not checked. It returns the confirm
     * listener's Boolean for the current transaction. It returns false when the listener, view
     * model or flow is missing, or when the listener returns null, so the press then counts as
     * unhandled.
     */
    @Override
    public final boolean onLongClick(int sourceId , View view) {
        Function1 confirmCheckListener = this.confirmCheckListener;
        TransactionCompletedViewModel viewModel = this.viewModel;
        kotlinx.coroutines.flow.StateFlow transactionFlow;
        Boolean result;
        if (confirmCheckListener != null && viewModel != null && (transactionFlow = viewModel.getTransactionFlow()) != null) {
            // The current flow value is passed as is and may be null; the listener's result must
            // be a Boolean or null for this cast.
            result = (Boolean) confirmCheckListener.invoke((Transaction) transactionFlow.getValue());
        } else {
            result = null;
        }
        return result != null && result;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Source 3 is the message button, which just fires the action listener. Source 2 is the
        // apply button, which runs the same confirm check as the long press but discards its
        // result. Any other id does nothing.
        switch(sourceId) {
            case 3: {
                Function0 actionClickListener = this.actionClickListener;
                if (actionClickListener != null) {
                    actionClickListener.invoke();
                }
                break;
            }
            case 2: {
                Function1 confirmCheckListener = this.confirmCheckListener;
                TransactionCompletedViewModel viewModel = this.viewModel;
                if (confirmCheckListener != null && viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow transactionFlow = viewModel.getTransactionFlow();
                    if (transactionFlow != null) {
                        Boolean result = (Boolean) confirmCheckListener.invoke((Transaction) transactionFlow.getValue());
                    }
                }
                break;
            }
        }
    }
}
