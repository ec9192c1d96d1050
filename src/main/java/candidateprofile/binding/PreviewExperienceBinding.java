/*
 * Binds a preview card that lists the profile's work experience. executeBindings reads the model's
 * profile LiveData, takes getExperience() from its value and passes that list to the RecyclerView
 * through ListBindingAdapter. It also sets the visibility of the title and the list. The same pass
 * registers the LiveData as local field 0, so a later value change arrives through onFieldChange,
 * sets bit 1 and triggers another pass. setModel sets bit 2, and invalidateAll sets bit 4, which
 * is the only bit that also applies the list's item decoration.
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

import java.util.List;

import extensions.ContextExtensions;
import profile.ProfilePageFragment;

public class PreviewExperienceBinding extends CPPreviewBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.experienceLabel, 3);
    }

    /**
     * Bit 1 marks a change in the profile LiveData, bit 2 a new model and bit 4 a full
     * invalidation. Bits 8 and 16 are set only inside executeBindings, to record whether the
     * experience list was null or non-null.
     */
    public long mDirtyFlags = -1L;

    public PreviewExperienceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PreviewExperienceBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        // A local field count of 1 reserves the single observable slot, used for the profile
        // LiveData.
        super(bindingComponent, root, 1, (CardView) component[0], (TextView) component[1], (TextView) component[3], (RecyclerView) component[2]);
        this.previewCard.setTag(null);
        this.titleText.setTag(null);
        this.itemsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes every 7 mask as well as the decoration test, so a full invalidation
            // redoes everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localVariable = false;
        switch (localFieldId) {
            case 0:
                localVariable = onChangeViewModelItems((LiveData) object, fieldId);
                break;
        }
        return localVariable;
    }

    private boolean onChangeViewModelItems(LiveData viewModelItems, int fieldId) {
        boolean localVariable = true;
        // Only a whole-object change (_all) sets bit 1 and returns true to request a rebind; any
        // other field id is ignored and returns false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return localVariable;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean modelItemsNotNullAndEmpty = false;
        List modelItems = null;
        CPPreviewViewModel model = this.model;

        LiveData modelProfile = null;
        ProfilePageFragment modelProfileItems = null;
        boolean modelItemsNotNull = false;

        // Mask 7 is true for a LiveData change, a new model or an invalidation.
        if ((7L & dirtyFlags) != 0L) {
            if (model != null) {
                modelProfile = model.getProfileLiveData();
            }
            // Runs even when modelProfile is null, so slot 0 always follows the current model's
            // LiveData rather than an older one.
            updateLiveDataRegistration(0, modelProfile);


            if (modelProfile != null) {
                modelProfileItems = (ProfilePageFragment) modelProfile.getValue();
            }
            if (modelProfileItems != null) {
                modelItems = modelProfileItems.getExperience();
            }

            // Is false when the model, the LiveData, its value or the experience list is null.
            modelItemsNotNull = modelItems != null;

            if ((dirtyFlags & 7L) != 0L) {
                if (modelItemsNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        boolean modelItemsIsEmpty = false;
        // With an empty list, bit 16 is set and isEmpty is true, so the title's visibility binding
        // receives true and the list receives true with no rows. With a null list, bit 8 is set,
        // both bindings receive false and setItems receives null.
        if ((0x10L & dirtyFlags) != 0L && modelItems != null) {
            modelItemsIsEmpty = modelItems.isEmpty();
        }
        if ((7L & dirtyFlags) != 0L && modelItemsNotNull) {
            modelItemsNotNullAndEmpty = modelItemsIsEmpty;
        }
        if ((7L & dirtyFlags) != 0L) {
            VisibilityBindingAdapters.bindVisibility(this.titleText, modelItemsNotNullAndEmpty);

            ListBindingAdapter.setItems(this.itemsList, modelItems);
            VisibilityBindingAdapters.bindVisibility(this.itemsList, modelItemsNotNull);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Runs only when bit 4 is set, not on data changes. The decoration is built from the
            // root view's context.
            ChipBindingAdapters.setItemDecoration(this.itemsList, ContextExtensions.itemDecoration(getRoot().getContext()));
        }
    }


    @Override
    public void setModel(CPPreviewViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Reports the change under BindingIds.viewModel, the id of the layout variable this setter
        // fills.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
