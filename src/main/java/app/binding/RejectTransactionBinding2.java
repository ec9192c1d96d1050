/*
 * Connects a reject-transaction dialog layout to its view model through data binding. The view
 * model's flows feed an input field, a number picker, a progress bar, an error title, a group and
 * the confirm button, while user edits flow back through two inverse listeners. Every setter and
 * every observed flow change sets a bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears those bits and updates only the views that depend on them. Flows are
 * registered under local field ids 0 to 5, which onFieldChange maps back to dirty bits, and button
 * clicks reach the confirm and dismiss callbacks through numbered listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.NumberPickerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norravia.ui.view.OlxIndefiniteProgressBar;

import java.util.List;

import app.callback.ActionClickListener;
import app.binding.listener.LongClickListener;
import app.binding.res.ResourceIds;
import app.drawable.DeliveryStrings;
import app.lanvomex.state.RejectTransactionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import pl.velvolin.features.lanvomex.domain.model.enums.UserType;
import pl.velvolin.features.lanvomex.ui.dialog.transaction.ReasonBindingAdapters;
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionViewModel;

/**
 * Implements both callback interfaces so the four listener objects created in the constructor can
 * hand their source id back to this binding.
 */
public class RejectTransactionBinding2 extends RejectTransactionBinding
        implements ActionClickListener.ClickCallback, LongClickListener.LongClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Puts the two views that have no binding expressions into fixed slots 8 and 9 of the array
     * that mapBindings fills; the constructor casts those slots to the handle view and the custom
     * answer label.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings receives null here.
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.handle, 8);
        sViewsWithIds.put(ResourceIds.custom_answer_label, 9);
    }

    // Writes the typed reason back to the view model
    public InverseBindingListener reasonListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text through the adapter. If the view model or its flow is null,
            // the edit is dropped rather than stored.
            String newValue = TextViewBindingAdapter.getTextString(reasonInput);
            RejectTransactionViewModel viewModel = RejectTransactionBinding2.this.viewModel;
            if (viewModel != null) {
                MutableStateFlow<String> reasonFlow = viewModel.getCustomReason();
                if (reasonFlow != null) {
                    reasonFlow.setValue(newValue);
                }
            }
        }
    };
    // Writes the picked value back to the view model
    public InverseBindingListener quantityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the picker's current index in the selected-reason flow, the same flow that
            // executeBindings pushes back into the picker, so the two stay in step.
            int newValue = reasonPicker.getValue();
            RejectTransactionViewModel viewModel = RejectTransactionBinding2.this.viewModel;
            if (viewModel != null) {
                MutableStateFlow<Integer> quantityFlow = viewModel.getSelectedReasonIndex();
                if (quantityFlow != null) {
                    quantityFlow.setValue(newValue);
                }
            }
        }
    };
    /**
     * Bits: 0x1 custom reason, 0x2 state, 0x4 reasons, 0x8 selected index, 0x10 custom-reason
     * visibility, 0x20 uiState, 0x40 onConfirm, 0x80 onDismiss, 0x100 view model, 0x200 full
     * rebind. The starting value -1 sets every bit until the constructor's invalidateAll narrows
     * it to 0x200; higher bits are set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final Group groupView;
    /**
     * Listener source ids are 1 for picker click, 2 for picker long click, 3 for the confirm
     * button and 4 for the cancel button. The id selects the branch in _internalCallbackOnClick or
     * onLongClick.
     */
    public final View.OnClickListener pickerClickListener;
    public final View.OnLongClickListener pickerLongClickListener;
    public final View.OnClickListener negativeClickListener;
    public final View.OnClickListener positiveClickListener;

    public RejectTransactionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    public RejectTransactionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields and matches ids 0 to 5 in onFieldChange.
        // Slot 0 is the layout root, slots 1 to 7 hold tagged views, and slots 8 and 9 come from
        // sViewsWithIds.
        super(bindingComponent, root, 6
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (EditText) bindings[4]
                , (TextView) bindings[9]
                , (View) bindings[8]
                , (OlxIndefiniteProgressBar) bindings[7]
                , (NumberPicker) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.reasonInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupView = (Group) bindings[3];
        this.groupView.setTag(null);
        this.progressBar.setTag(null);
        this.reasonPicker.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        pickerClickListener = new ActionClickListener(this, 1);
        pickerLongClickListener = new LongClickListener(this, 2);
        negativeClickListener = new ActionClickListener(this, 3);
        positiveClickListener = new ActionClickListener(this, 4);
        // Marks a full rebind, so the first executeBindings pass wires the listeners and reads
        // every value.
        invalidateAll();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the initial -1.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every input mask in executeBindings except the derived
            // 0x40000 includes 0x200, so one full pass refreshes all views and rewires the
            // listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit. Ids are assigned by the registration calls in
        // executeBindings and setUiState: id 1 is the state flow and sets 0x2, id 2 is the reasons
        // flow and sets 0x4. An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeReasonFlow((MutableStateFlow<String>) object, fieldId);
            case 1:
                return onChangeOptionsFlow((StateFlow) object, fieldId);
            case 2:
                return onChangeLoadingFlow((StateFlow) object, fieldId);
            case 3:
                return onChangeQuantityFlow((MutableStateFlow<Integer>) object, fieldId);
            case 4:
                return onChangeSubmitFlow((StateFlow<Boolean>) object, fieldId);
            case 5:
                return onChangeUiState((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeUiState(StateFlow<Boolean> uiState, int fieldId) {
        // Only a change to the whole value (field 0) counts; any other field id is ignored and
        // reports no change.
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onChangeReasonFlow(MutableStateFlow<String> reasonFlow, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeOptionsFlow(StateFlow optionsFlow, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onChangeLoadingFlow(StateFlow loadingFlow, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    public final boolean onChangeQuantityFlow(MutableStateFlow<Integer> quantityFlow, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onChangeSubmitFlow(StateFlow<Boolean> submitFlow, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void setUiState(@Nullable StateFlow<Boolean> uiState) {
        // Registers the new flow under local id 5 before storing it, so later emissions reach
        // onFieldChange case 5 and set 0x20 again.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, uiState);
        this.uiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property observers and schedules a rebind even when the same flow is passed
        // again.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setOnConfirm(@Nullable Function0<Unit> OnConfirm) {
        // Stored only for the click handler. Bit 0x40 lies outside every mask that executeBindings
        // tests, so no view is redrawn for it; the same holds for 0x80 in setOnDismiss.
        this.onConfirmClick = OnConfirm;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setOnDismiss(@Nullable Function0<Unit> OnDismiss) {
        this.onDismissClick = OnDismiss;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RejectTransactionViewModel viewModel) {
        // 0x100 is part of every mask that depends on the view model, so replacing the view model
        // re-reads and re-registers all of its flows and the user type.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under one lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RejectTransactionViewModel viewModel = this.viewModel;
        StateFlow<Boolean> uiState = this.uiState;
        int submitPickerVisibility = View.GONE;
        String viewModelReasonFlowValue;
        int viewModelLoadingFlowRoot;
        String javaLangStringGetString;
        StateFlow viewModelOptionsFlow;
        int viewModelQuantityFlowValue;
        boolean viewModelSubmitFlowValueBoolean;
        int groupVisibility;
        boolean inputsEnabled;
        List viewModelOptionsFlowValue;
        // 0x31f covers the view model, a full rebind and the five view-model flows. If none of
        // these changed, every derived value keeps the neutral default set in the else branch.
        if ((dirtyFlags & 0x31fL) != 0) {
            // read viewModel.getCustomReason()
            if ((dirtyFlags & 0x301L) != 0) {
                MutableStateFlow<String> viewModelReasonFlow = null;
                if (viewModel != null) {
                    viewModelReasonFlow = viewModel.getCustomReason();
                }
                // Registering again on each read drops the subscription to any previous flow and
                // observes the current one, which is null when there is no view model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelReasonFlow);

                if (viewModelReasonFlow != null) {
                    viewModelReasonFlowValue = viewModelReasonFlow.getValue();
                } else {
                    viewModelReasonFlowValue = null;
                }
            } else {
                viewModelReasonFlowValue = null;
            }
            // read viewModel.getState()
            long loadingFlags = dirtyFlags & 0x302L;
            if (loadingFlags != 0) {
                StateFlow<RejectTransactionState> viewModelLoadingFlow = null;
                if (viewModel != null) {
                    viewModelLoadingFlow = viewModel.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelLoadingFlow);

                RejectTransactionState viewModelLoadingFlowValue = null;
                if (viewModelLoadingFlow != null) {
                    viewModelLoadingFlowValue = viewModelLoadingFlow.getValue();
                }
                // ActionIdleState shows the progress bar and disables the input and the picker;
                // any other state, null included, hides the bar and enables both.
                boolean loadingInstanceofReady = viewModelLoadingFlowValue instanceof RejectTransactionState.ActionIdleState;
                if (loadingFlags != 0) {
                    if (loadingInstanceofReady) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                inputsEnabled = !loadingInstanceofReady;
                viewModelLoadingFlowRoot = loadingInstanceofReady ? View.VISIBLE : View.GONE;
            } else {
                viewModelLoadingFlowRoot = 0;
                inputsEnabled = false;
            }
            // read viewModel.getUserType()
            long userTypeFlags = dirtyFlags & 0x300L;
            if (userTypeFlags != 0) {
                UserType viewModelUserType = null;
                if (viewModel != null) {
                    viewModelUserType = viewModel.getUserType();
                }
                boolean userTypeEqualsSeller = viewModelUserType == UserType.SELLER;
                if (userTypeFlags != 0) {
                    if (userTypeEqualsSeller) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (userTypeEqualsSeller) {
                    javaLangStringGetString = errorText.getResources().getString(DeliveryStrings.transaction_reject_seller_title);
                } else {
                    javaLangStringGetString = errorText.getResources().getString(DeliveryStrings.transaction_reject_buyer_title);
                }
            } else {
                javaLangStringGetString = null;
            }
            // read viewModel.getReasons()
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    viewModelOptionsFlow = viewModel.getReasons();
                } else {
                    viewModelOptionsFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelOptionsFlow);

                if (viewModelOptionsFlow != null) {
                    // The raw List cast leaves the element type open, and
                    // ReasonBindingAdapters.setReasons receives the value as it is, null included.
                    viewModelOptionsFlowValue = (List) viewModelOptionsFlow.getValue();
                } else {
                    viewModelOptionsFlowValue = null;
                }
            } else {
                viewModelOptionsFlow = null;
                viewModelOptionsFlowValue = null;
            }
            // read viewModel.getSelectedReasonIndex()
            if ((dirtyFlags & 0x308L) != 0) {
                MutableStateFlow<Integer> viewModelQuantityFlow = null;
                if (viewModel != null) {
                    viewModelQuantityFlow = viewModel.getSelectedReasonIndex();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelQuantityFlow);

                // safeUnbox turns a missing flow or a null value into 0, so the picker falls back
                // to index 0.
                viewModelQuantityFlowValue = safeUnbox(viewModelQuantityFlow != null ? (Integer) viewModelQuantityFlow.getValue() : null);
            } else {
                viewModelQuantityFlowValue = 0;
            }
            // read viewModel.isCustomReasonVisible()
            if ((dirtyFlags & 0x314L) != 0) {
                StateFlow<Boolean> viewModelSubmitFlow = null;
                if (viewModel != null) {
                    viewModelSubmitFlow = viewModel.isCustomReasonVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelSubmitFlow);

                // A missing flow or a null value unboxes to false, which hides the group and
                // leaves the picker's visibility to depend on the reasons.
                viewModelSubmitFlowValueBoolean = safeUnbox(viewModelSubmitFlow != null ? (Boolean) viewModelSubmitFlow.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelSubmitFlowValueBoolean) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The 0x40000 bit, set when the custom reason is hidden, is read below to decide
                // whether the reasons must be fetched for the picker's visibility.
                if ((dirtyFlags & 0x314L) != 0) {
                    if (viewModelSubmitFlowValueBoolean) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read (viewModel.isCustomReasonVisible().getValue()) ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x310L) != 0) {
                    groupVisibility = viewModelSubmitFlowValueBoolean ? View.VISIBLE : View.GONE;
                } else {
                    groupVisibility = 0;
                }
            } else {
                viewModelSubmitFlowValueBoolean = false;
                groupVisibility = 0;
            }
        } else {
            viewModelReasonFlowValue = null;
            javaLangStringGetString = null;
            viewModelLoadingFlowRoot = 0;
            viewModelOptionsFlow = null;
            inputsEnabled = false;
            viewModelSubmitFlowValueBoolean = false;
            viewModelQuantityFlowValue = 0;
            groupVisibility = 0;
            viewModelOptionsFlowValue = null;
        }
        // read uiState.getValue()
        boolean uiStateBoolean = (dirtyFlags & 0x220L) != 0
                ? safeUnbox(uiState != null ? (Boolean) uiState.getValue() : null)
                : false;
        // Example: only 0x10 is dirty and the custom reason becomes hidden. The reasons block
        // above was skipped because 0x304 does not include 0x10, so viewModelOptionsFlow is still
        // null, and the reasons are fetched and registered again here.
        long optionsFlags = dirtyFlags & 0x40000L;
        int optionsVisibility;
        if (optionsFlags != 0) {
            if (viewModel != null) {
                viewModelOptionsFlow = viewModel.getReasons();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelOptionsFlow);
            if (viewModelOptionsFlow != null) {
                viewModelOptionsFlowValue = (List) viewModelOptionsFlow.getValue();
            }
            boolean optionsMissing = viewModelOptionsFlowValue == null;
            if (optionsFlags != 0) {
                if (optionsMissing) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // INVISIBLE rather than GONE keeps the picker's space in the layout while the reasons
            // are null.
            optionsVisibility = optionsMissing ? View.INVISIBLE : View.VISIBLE;
        } else {
            optionsVisibility = 0;
        }
        // The picker is GONE while the custom reason is shown, and otherwise uses
        // optionsVisibility. The 0 default is never written, because the setter below is guarded
        // by the same mask.
        long submitFlags = dirtyFlags & 0x314L;
        // read (viewModel.isCustomReasonVisible().getValue()) ? View.GONE : optionsVisibility
        int pickerVisibility = submitFlags != 0 ? !viewModelSubmitFlowValueBoolean ? optionsVisibility : submitPickerVisibility : 0;
        // Runs only on a full rebind, so the inverse listeners and click routing are installed
        // once per invalidateAll. The confirm button gets source 3, which runs onConfirmClick, and
        // the cancel button gets source 4, which runs onDismissClick.
        if ((dirtyFlags & 0x200L) != 0) {
            this.confirmButton.setOnClickListener(negativeClickListener);
            this.cancelButton.setOnClickListener(positiveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.reasonInput, null, null, null, reasonListener);
            this.reasonPicker.setOnClickListener(pickerClickListener);
            this.reasonPicker.setOnLongClickListener(pickerLongClickListener);
            NumberPickerBindingAdapter.setListeners(this.reasonPicker, null, quantityListener);
            // setWrapSelectorWheel is available from API 11, hence the guard. It stops the picker
            // from cycling from the last reason back to the first.
            if (getBuildSdkInt() >= 11) {
                this.reasonPicker.setWrapSelectorWheel(false);
            }
        }
        // The confirm button is enabled only when uiState holds true; a null flow or a null value
        // leaves it disabled.
        if ((dirtyFlags & 0x220L) != 0) {
            this.confirmButton.setEnabled(uiStateBoolean);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.reasonInput.setEnabled(inputsEnabled);
            this.progressBar.setVisibility(viewModelLoadingFlowRoot);
            this.reasonPicker.setEnabled(inputsEnabled);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.reasonInput, viewModelReasonFlowValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.groupView.setVisibility(groupVisibility);
        }
        if (submitFlags != 0) {
            this.reasonPicker.setVisibility(pickerVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Options are applied before setValue in this pass, so the value set below is read
            // against the picker's new range.
            ReasonBindingAdapters.setReasons(this.reasonPicker, viewModelOptionsFlowValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            NumberPickerBindingAdapter.setValue(this.reasonPicker, viewModelQuantityFlowValue);
        }
        // Applied on a full rebind or a new view model, using the title chosen from the user type.
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, javaLangStringGetString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only sources 3 and 4 act; source 1, the picker click, falls to the default branch. A
        // null callback makes the click a no-op.
        switch (sourceId) {
            case 3: {
                Function0<Unit> viewModelOnConfirm = onConfirmClick;
                if (viewModelOnConfirm != null) {
                    viewModelOnConfirm.invoke();
                }
                break;
            }
            case 4: {
                Function0<Unit> viewModelOnDismiss = onDismissClick;
                if (viewModelOnDismiss != null) {
                    viewModelOnDismiss.invoke();
                }
                break;
            }
            default: //ignored
        }
    }

    /**
     * Returns true for every source without doing anything else.
     */
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        return true;
    }
}
