/*
 * Binds a preview layout to a CPPreviewViewModel. The model's profile LiveData supplies an item
 * list that is pushed into educationList, along with a visibility flag that is true unless the
 * list is empty; the chip colour is applied from the context. Setters and LiveData callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and picks which views to refresh, re-registering the LiveData as observer slot 0 on each
 * model-related pass.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChipBindingAdapters;
import app.callback.ListBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;
import commonutils.ContextExtensions;
import profile.ProfilePageFragment;

import java.util.List;

public class CPPreviewBindingImpl extends CPPreviewFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the label's view id to slot 2 of the three-slot bindings array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.educationLabel, 2);
    }

    public CPPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CPPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed (the LiveData in slot 0). The casts take slots 0, 2 and 1 in
        // the order the superclass constructor lists its views.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.educationCard.setTag(null);
        this.educationList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Field initializers run before the constructor
                // body, so the all-ones start value is replaced here with 0x4 alone, which still
                // passes both masks in executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((CPPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CPPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads getProfileLiveData from
            // the new model and moves the slot-0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; any other slot reports no
                // change.
                return onChangeModelState((LiveData<ProfilePageFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(LiveData<ProfilePageFragment> ModelState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // being set raises new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List modelStateGetItems = null;
        boolean modelStateGetItemsIsEmpty1 = false;
        CPPreviewViewModel viewModel = mViewModel;
        LiveData<ProfilePageFragment> modelState = null;
        boolean modelStateGetItemsIsEmpty = false;
        ProfilePageFragment modelStateGetItems2 = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    modelState = viewModel.getProfileLiveData();
                }
                // Runs even when modelState is null, so switching to a null model drops the
                // observer left on the previous LiveData.
                updateLiveDataRegistration(0, modelState);

                if (modelState != null) {
                    modelStateGetItems2 = modelState.getValue();
                }

                if (modelStateGetItems2 != null) {
                    modelStateGetItems = modelStateGetItems2.getItems();
                }

                if (modelStateGetItems != null) {
                    modelStateGetItemsIsEmpty = modelStateGetItems.isEmpty();
                }
            // a missing list counts as non-empty
            modelStateGetItemsIsEmpty1 = !(modelStateGetItemsIsEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the 0x4 bit reaches here, because the colour depends on the context alone. A
            // new view model (0x2) or new data (0x1) does not reapply it.
            ChipBindingAdapters.setChipColor(this.educationList, ContextExtensions.chipColor(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ListBindingAdapter.setItems(this.educationList, modelStateGetItems);
            // For example, items [a, b] give isEmpty false, so true is passed; an empty list gives
            // false.
            VisibilityBindingAdapters.setVisibility(this.educationList, modelStateGetItemsIsEmpty1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.profileLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
