/*
 * Binds the candidate profile activity screen to a CandidateProfileViewModel. It shows a progress
 * bar while the view state is loading, shows the tabs and pager once the state is idle, and moves
 * the pager to the tab index the model publishes. It watches two LiveData values, in observable
 * slots 0 and 1, and records what changed as bits in dirtyFlags: 1 for slot 0, 2 for slot 1, 4 for
 * a new view model and 8 for a full invalidation. Setters and change callbacks only set bits and
 * request a rebind. executeBindings later reads and clears the bits and updates only the views
 * those bits affect.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.IntegerBindingAdapters;
import app.callback.VisibilityBindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public class CandidateProfileActivityBinding extends ActivityCandidateProfileBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the ids of the three views found by id to slots 4 to 6 of the bindings array. Slots 0
     * to 3 are found through layout tags, which is why the constructor clears those tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.appBarLayout, 4);
        viewsWithIds.put(ViewIds.toolbar, 5);
        viewsWithIds.put(ViewIds.mainContainer, 6);
    }

    /**
     * Every read and write of this field happens under this object's lock. The initial all-bits
     * value is replaced by 8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final CoordinatorLayout coordinatorLayout;

    public final OlxIndefiniteProgressBar progressBar;

    public CandidateProfileActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    public CandidateProfileActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of LiveData slots observed. The app bar, main container,
        // pager, tabs and toolbar go to the superclass by array index, while the coordinator
        // layout and progress bar are kept here.
        super(bindingComponent, root, 2,
                (AppBarLayout) bindings[4],
                (ConstraintLayout) bindings[6],
                (ViewPager2) bindings[2],
                (TabLayout) bindings[1],
                (Toolbar) bindings[5]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (OlxIndefiniteProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.pager.setTag(null);
        this.tabs.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so that the first pass runs every branch. If no view model is set
        // yet, that pass gives all three visibility bindings false.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone falls inside both masks 13 and 14 and
            // so already reruns every binding.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the tab index LiveData and slot 1 holds the view state LiveData, as
        // registered in executeBindings. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeModelLoading((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeModelFlags((LiveData<CandidateProfileViewModel.ViewState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        // Bit 4 is in both masks 13 and 14, so a new view model rereads both LiveData values and
        // re-registers both slots against that model's instances.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeModelLoading(LiveData<Integer> ViewModelLoading, int fieldId) {
        // Only a change reported for the whole object (_all) sets bit 1. Returning true is what
        // makes the base class schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelFlags(LiveData<CandidateProfileViewModel.ViewState> ViewModelFlags, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<CandidateProfileViewModel.ViewState> ViewModelLoading = null;
        Integer ViewModelFlagsGetValue = null;
        LiveData<Integer> ViewModelFlags = null;
        CandidateProfileViewModel.ViewState ViewModelLoadingGetValue = null;
        boolean ViewModelLoadingGetValueIsLoading = false;
        CandidateProfileViewModel viewModel = this.mViewModel;
        boolean viewModelLoadingGetValueIsIdle = false;

        if ((dirtyFlags & 15L) != 0) {
            // Mask 13 is bits 1, 4 and 8. Example: a view state change alone sets only bit 2, and
            // 2 & 13 = 0, so the tab index is not reread.
            if ((dirtyFlags & 13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTabIndex()
                    ViewModelFlags = viewModel.getTabIndex();
                }
                // Registering null, which happens when there is no view model, drops the observer
                // on the earlier tab index LiveData.
                updateLiveDataRegistration(0, ViewModelFlags);

                if (ViewModelFlags != null) {
                    // read viewModel.getTabIndex().getValue()
                    ViewModelFlagsGetValue = ViewModelFlags.getValue();
                }
            }
            if ((dirtyFlags & 14L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getViewState()
                    ViewModelLoading = viewModel.getViewState();
                }
                updateLiveDataRegistration(1, ViewModelLoading);

                if (ViewModelLoading != null) {
                    // read viewModel.getViewState().getValue()
                    ViewModelLoadingGetValue = ViewModelLoading.getValue();
                }

                // With no view state value, both flags stay false, so the progress bar, pager and
                // tabs are all hidden.
                if (ViewModelLoadingGetValue != null) {
                    // read viewModel.getViewState().getValue().isLoading()
                    ViewModelLoadingGetValueIsLoading = ViewModelLoadingGetValue.isLoading();
                    // read viewModel.getViewState().getValue().isIdle()
                    viewModelLoadingGetValueIsIdle = ViewModelLoadingGetValue.isIdle();
                }
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            VisibilityBindingAdapters.setVisible(this.progressBar, ViewModelLoadingGetValueIsLoading);
            VisibilityBindingAdapters.setVisible(this.pager, viewModelLoadingGetValueIsIdle);
            VisibilityBindingAdapters.setVisible(this.tabs, viewModelLoadingGetValueIsIdle);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Receives null when there is no view model or the LiveData holds no value yet.
            IntegerBindingAdapters.setCurrentItem(this.pager, ViewModelFlagsGetValue);
        }
    }
}
