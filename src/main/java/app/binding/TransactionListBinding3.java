/*
 * Binds a transaction list screen to a TransactionListViewModel; the screen has status filter
 * chips, a refreshable list and an included empty-state layout. The view model's status flow
 * selects the checked chip, and checking a chip writes the status back through statusListener, so
 * chip and flow stay in step in both directions. Dirty bits from the view model setter, the status
 * flow and invalidateAll are consumed in executeBindings, which also hands the view model to the
 * included binding and then runs that binding's own pass. The included binding shares this
 * binding's pending check, its invalidation and its lifecycle owner.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.loading.LoadingWithCircleBinding;
import app.binding.res.ResourceIds;
import app.binding.res.ResourceLayouts;
import app.callback.ChipBindingAdapters;
import app.drawable.Dimens;
import kotlinx.coroutines.flow.MutableStateFlow;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListBindingAdapters;
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListViewModel;

public class TransactionListBinding3 extends TransactionListBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 includes the empty-state layout, whose binding is placed in slot 5 of
        // the array that mapBindings fills.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1,
                new String[]{"content_empty_buyer_lanvomex"},
                new int[]{5},
                new int[]{ResourceLayouts.content_empty_buyer_lanvomex});
        // Views without binding expressions: the loading-with-circle container goes to slot 4 and
        // the four chips go to slots 6 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.loadingWithCircle, 4);
        sViewsWithIds.put(ResourceIds.all, 6);
        sViewsWithIds.put(ResourceIds.waiting, 7);
        sViewsWithIds.put(ResourceIds.accepted, 8);
        sViewsWithIds.put(ResourceIds.rejected, 9);
    }

    public final FrameLayout loadingLayout;
    // Writes the checked chip's status back to the view model
    public InverseBindingListener statusListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the status of the checked chip; if the view model or its flow is null, the
            // selection is not stored.
            Transaction.StatusShort newStatusValue = TransactionListBindingAdapters.getCheckedStatus(chipGroup);
            TransactionListViewModel viewModel = TransactionListBinding3.this.viewModel;
            if (viewModel != null) {
                MutableStateFlow<Transaction.StatusShort> statusFlow = viewModel.getStatusFlow();
                if (statusFlow != null) {
                    statusFlow.setValue(newStatusValue);
                }
            }
        }
    };
    /**
     * Bits: 0x1 status flow, 0x2 included binding, 0x4 view model, 0x8 full rebind. The starting
     * value -1 keeps every bit set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public TransactionListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    public TransactionListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, in onFieldChange. Slot 4 is wrapped with
        // LoadingWithCircleBinding only when that view was found; otherwise null is passed.
        super(bindingComponent, root, 2
                , (Chip) bindings[8]
                , (Chip) bindings[6]
                , (ActionBarLayoutBinding) bindings[5]
                , (ChipGroup) bindings[3]
                , bindings[4] != null ? LoadingWithCircleBinding.bind((View) bindings[4]) : null
                , (Chip) bindings[9]
                , (SwipeRefreshLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (Chip) bindings[7]
        );
        // Registers the included empty-state binding as contained by this one.
        this.setContainedBinding(this.emptyStateView);
        this.chipGroup.setTag(null);
        this.loadingLayout = (FrameLayout) bindings[1];
        this.loadingLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller checking this binding also
        // waits for the empty state.
        if (emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the included binding as well makes a full rebind cover both bindings.
        emptyStateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatusFlow((MutableStateFlow<Transaction.StatusShort>) object, fieldId);
            case 1:
                return onChangeTransactionFlag((ActionBarLayoutBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTransactionFlag(ActionBarLayoutBinding transactionFlag, int fieldId) {
        // Marks 0x2 only when the whole value of the included binding changes (field 0).
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onChangeStatusFlow(MutableStateFlow<Transaction.StatusShort> statusFlow, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its flows with the same lifecycle owner as
        // this one.
        this.emptyStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable TransactionListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 belongs to both the status mask 0xd and the empty-state mask 0xc, so a new view
            // model re-reads the status and is passed on to the included binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionListViewModel viewModel = this.viewModel;
        Transaction.StatusShort viewModelStatusFlowCheckedValue = null;
        MutableStateFlow<Transaction.StatusShort> viewModelStatusFlowCheckedValue1 = null;
        // 0xd means the status flow, the view model or a full rebind changed. A null view model
        // unregisters the flow and leaves the status null for setCheckedStatus.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getStatusFlow()
                viewModelStatusFlowCheckedValue1 = viewModel.getStatusFlow();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStatusFlowCheckedValue1);

            if (viewModelStatusFlowCheckedValue1 != null) {
                // read viewModel.getStatusFlow().getValue()
                viewModelStatusFlowCheckedValue = viewModelStatusFlowCheckedValue1.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyStateView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TransactionListBindingAdapters.setCheckedStatus(this.chipGroup, viewModelStatusFlowCheckedValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind: the chip listener that feeds statusListener, and
            // the list's grid spacing read from a dimension resource.
            TransactionListBindingAdapters.setCheckedChangeListener(this.chipGroup, statusListener);
            ChipBindingAdapters.setGridSpacing(this.recyclerView,
                    this.recyclerView.getResources().getDimension(Dimens.olx_grid_16));
        }
        // Runs after setViewModel above, so the included binding's pass sees the new view model
        // within this same pass.
        executeBindingsOn(this.emptyStateView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }
}
