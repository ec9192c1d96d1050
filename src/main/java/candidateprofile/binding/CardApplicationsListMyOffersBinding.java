/*
 * Watches the LiveData returned by the view model's getSourceUiState and picks the visible views
 * from its latest value. While isUploading is true the progress bar shows and the list is hidden;
 * otherwise the list shows and the progress bar follows isLoading. setViewModel and LiveData
 * emissions only set dirty bits and request a rebind. executeBindings reads and clears the bits,
 * moves the observer to the current LiveData and writes both visibilities.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import app.callback.VisibilityBindingAdapters;

/**
 * Shows either the progress bar or the list, driven by the list's state (the view model's
 * sourceUiState LiveData).
 */
@SuppressWarnings("unchecked")
public class CardApplicationsListMyOffersBinding extends ApplicationsListBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    /**
     * The superclass receives only the RecyclerView; the root layout and this progress bar are
     * held by this subclass.
     */
    public final OlxIndefiniteProgressBar progressBar;

    public CardApplicationsListMyOffersBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 list, 2 progress bar. sViewsWithIds is null, so no view is mapped
        // by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CardApplicationsListMyOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the sourceUiState LiveData.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.progressBar = (OlxIndefiniteProgressBar) bindings[2];
        this.progressBar.setTag(null);

        this.recyclerView.setTag(null);

        setRootTag(root);

        this.invalidateAll();
    }


    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1;


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Stored bits: 0x1 list state emitted, 0x2 viewModel, 0x4 full rebind. 0x8 and 0x10 are
            // set only inside executeBindings.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because executeBindings registers only the sourceUiState LiveData
                // in slot 0.
                return onLoadingChanged((LiveData<ApplicationsListViewModel.ApplicationsListUiState>) object, fieldId);
        }
        return false;

    }

    private boolean onLoadingChanged(LiveData<ApplicationsListViewModel.ApplicationsListUiState> viewModelLoading, int viewModelLoadingIndex) {
        // Only reports for _all count. Returning true makes the framework schedule a rebind, and
        // bit 0x1 makes the next executeBindings read the state again.
        if (viewModelLoadingIndex == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ApplicationsListViewModel) variable);
        } else {
            // Any other variable id is not part of this layout and yields false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ApplicationsListViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            // Bit 0x2 is inside the 0x7 mask, so the next pass reads the new view model's LiveData
            // and moves the slot-0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ApplicationsListViewModel viewModel = this.mViewModel;

        boolean showList = false;
        boolean viewModelIsUploading = false;
        boolean viewModelIsLoading = false;
        LiveData<ApplicationsListViewModel.ApplicationsListUiState> viewModelLoading = null;
        boolean showProgress = false;
        ApplicationsListViewModel.ApplicationsListUiState viewModelLoadingGetValue = null;

        // Any of the three stored bits triggers the whole calculation, since the LiveData value is
        // always read fresh.
        boolean viewModelFlag = (dirtyFlags & 0x7L) != 0;

        if (viewModelFlag) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getSourceUiState();
            }
            // Called even with null, so a replaced or cleared view model stops delivering changes
            // from its old LiveData.
            updateLiveDataRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
            // A null view model, LiveData or value leaves isUploading false, which leads to the
            // list being shown.
            if (viewModelLoadingGetValue != null) {
                viewModelIsUploading = viewModelLoadingGetValue.isUploading();
            }
            // 0x10 marks the first page loading. 0x8 means isLoading still has to be read.
            if (viewModelFlag) {
                if (viewModelIsUploading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Example: isUploading true gives showList false and showProgress true without
            // isLoading ever being read.
            showList = !viewModelIsUploading;
        }


        // the loading state is only read when the first page is not loading
        if ((dirtyFlags & 0x8L) != 0) {

            if (viewModelLoadingGetValue != null) {
                // Example: isUploading false with isLoading true shows both the list and the
                // progress bar; a null value shows only the list.
                viewModelIsLoading = viewModelLoadingGetValue.isLoading();
            }
        }


        if ((dirtyFlags & 0x7L) != 0) {

            showProgress = viewModelIsUploading ? true : viewModelIsLoading;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            VisibilityBindingAdapters.setVisible(this.progressBar, showProgress);

            VisibilityBindingAdapters.setVisible(this.recyclerView, showList);
        }
    }
}
