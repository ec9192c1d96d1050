/*
 * Binds the applications list screen by recording changed inputs as bits in mDirtyFlags and
 * letting executeBindings drain those bits in one pass. That pass sets card and progress bar
 * visibility and passes the view models into the three included card bindings. Setters and
 * LiveData callbacks only set bits and request a rebind, and onFieldChange routes each observable
 * slot to its handler. The included bindings are invalidated, checked for pending work and given
 * the lifecycle owner together with this one. Their bindings run at the end of each pass, so they
 * see the variables set just before.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import app.callback.VisibilityBindingAdapters;

/**
 * Applications list binding with three included cards. Dirty bits: 1 empty card, 2 hint card, 4
 * upload or list state data, 8 offers card, 16 profile model, 32 list model, 64 first bind.
 */
public class ApplicationsListBindingImpl extends ApplicationsListBinding4 {

    /**
     * Nine bound views. The static block registers which slots are included layouts and under
     * which parent view they sit.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Maps the app bar's view id to slot 8, so mapBindings finds it by id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final LinearLayout contentLayout;

    public final OlxIndefiniteProgressBar progressBar;

    /**
     * Starts all-ones, but the constructor's invalidateAll replaces it with 64 before any bind.
     * Every read and write happens under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ApplicationsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a nine-element array by slot: 0 coordinator, 1
        // collapsing toolbar, 2 content layout, 3 progress bar, 4 constraint layout, 5 to 7 the
        // included cards, and 8 the app bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ApplicationsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots: 0 empty card, 1 hint card, 2 ui state LiveData, 3 offers card
        // and 4 source ui state LiveData. These match the cases in onFieldChange.
        super(bindingComponent, root, 5, (AppBarLayout) bindings[8], (EmptyStateBinding) bindings[6], (ApplicationsListBinding2) bindings[7], (CandidateProfileBinding2) bindings[5], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[4]);
        // Makes this binding the container of each included card binding, so the cards' changes
        // reach onFieldChange here.
        setContainedBinding(cardEmpty);
        setContainedBinding(cardMyOffers);
        setContainedBinding(cardHint);
        coordinatorLayout.setTag(null);
        constraintLayout.setTag(null);

        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        collapsingToolbar.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        this.progressBar = (OlxIndefiniteProgressBar) bindings[3];
        progressBar.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from its
        // view.
        setRootTag(root);
        // Sets the first-bind bit so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing. Bit 64 alone selects every branch in executeBindings,
            // because masks 100, 96, 80 and 64 all contain it.
            mDirtyFlags = 64L;
        }
        // The included cards are reset as well; otherwise their own views would keep old values
        // after a full invalidate.
        this.cardHint.invalidateAll();
        this.cardEmpty.invalidateAll();
        this.cardMyOffers.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in any included card also counts, so a caller waiting for the screen to
            // settle waits for the cards too.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.cardHint.hasPendingBindings()) {
            return true;
        }
        if (this.cardEmpty.hasPendingBindings()) {
            return true;
        }
        if (this.cardMyOffers.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included card gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        this.cardHint.setLifecycleOwner(lifecycleOwner);
        this.cardEmpty.setLifecycleOwner(lifecycleOwner);
        this.cardMyOffers.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 and 4 share one handler and bit 4, so an update to either state LiveData
        // recomputes all three visibilities.
        switch (localFieldId) {
            case 0:
                return onChangeCardEmpty((EmptyStateBinding) object, fieldId);
            case 1:
                return onChangeCardHint((CandidateProfileBinding2) object, fieldId);
            case 2:
            case 4:
                return onChangeApplicationsListData((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeCardMyOffers((ApplicationsListBinding2) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 1 only for the whole-object change id; returning true asks the base class for a
     * rebind. No mask in executeBindings tests bit 1, so that pass only runs the cards' own
     * bindings at its end. The same holds for bits 2 and 8 below.
     */
    public final boolean onChangeCardEmpty(EmptyStateBinding cardEmpty, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCardHint(CandidateProfileBinding2 cardHint, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeApplicationsListData(androidx.lifecycle.LiveData applicationsListData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCardMyOffers(ApplicationsListBinding2 cardMyOffers, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCandidateProfileViewModel(CandidateProfileViewModel candidateProfileViewModel) {
        // Bit 16 reaches executeBindings only through mask 80, which passes this model into the
        // hint card.
        this.candidateProfileViewModel = candidateProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BindingIds.candidateProfileViewModel);
        super.requestRebind();
    }

    @Override
    public void setApplicationsListViewModel(ApplicationsListViewModel applicationsListViewModel) {
        // Bit 32 falls in masks 100 and 96. The pass re-reads both state LiveData from the new
        // model and sends the model again to the offers and hint cards.
        this.applicationsListViewModel = applicationsListViewModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock. Changes that arrive during the pass then
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CandidateProfileViewModel candidateProfileViewModel = this.candidateProfileViewModel;
        ApplicationsListViewModel vm = this.applicationsListViewModel;

        androidx.lifecycle.LiveData applicationsListData = null;
        androidx.lifecycle.LiveData sourceStateData = null;

        boolean nonNullSwitchTernaryHelper = false;
        ApplicationsListViewModel.ApplicationsListUiState viewState = null;
        ApplicationsListViewModel.ApplicationsListUiState sourceState = null;
        boolean vmIsUpload = false;
        boolean switchTernaryHelper = false;
        // 100 is 64 | 32 | 4: a first bind, a new list view model, or a change in either observed
        // state. With a null view model both LiveData stay null, and uploading and refreshing stay
        // false.
        if ((dirtyFlags & 100) != 0) {
            if (vm != null) {
                applicationsListData = vm.getUiState();
                sourceStateData = vm.getSourceUiState();
            }
            // Observes slot 2 (the upload state) and slot 4 (the list's state) so their updates mark
            // bit 4 and rebind.
            this.updateLiveDataRegistration(2, applicationsListData);
            this.updateLiveDataRegistration(4, sourceStateData);
            // getValue is null until a value has been posted. In that case the flag keeps its
            // false default.
            if (applicationsListData != null) {
                viewState = (ApplicationsListViewModel.ApplicationsListUiState) applicationsListData.getValue();
            }
            if (sourceStateData != null) {
                sourceState = (ApplicationsListViewModel.ApplicationsListUiState) sourceStateData.getValue();
            }

            if (viewState != null) {
                vmIsUpload = viewState.isUploading();
            }
            if (sourceState != null) {
                nonNullSwitchTernaryHelper = sourceState.isRefreshing();
            }
            // Example: uploading true hides the offers card and shows the progress bar. With no ui
            // state value, uploading is false, so the offers card shows and the progress bar
            // hides.
            switchTernaryHelper = !vmIsUpload;

        }

        if ((dirtyFlags & 100) != 0) {
            // The empty card follows the list's Refreshing state, which the data source posts when
            // the server returns no applications.
            VisibilityBindingAdapters.setVisible(this.cardEmpty.getRoot(), nonNullSwitchTernaryHelper);

            // The offers card and the progress bar take opposite values of the same uploading
            // flag, so exactly one of them is set visible here.
            VisibilityBindingAdapters.setVisible(this.cardMyOffers.getRoot(), switchTernaryHelper);

            VisibilityBindingAdapters.setVisible(this.progressBar, vmIsUpload);
        }
        // 96 is 64 | 32, so a new profile view model alone does not resend the list model.
        if ((dirtyFlags & 96) != 0) {
            this.cardMyOffers.setViewModel(vm);
            this.cardHint.setApplicationsViewModel(vm);
        }

        // 80 is 64 | 16, covering a first bind or a new profile view model.
        if ((dirtyFlags & 80L) != 0L) {

            this.cardHint.setProfileViewModel(candidateProfileViewModel);
        }

        // Runs only on a full invalidation, since the scroll flags do not depend on any variable.
        if ((dirtyFlags & 64L) != 0L) {

            CandidateProfileBindingsKt.setCollapsingScrollFlags(this.collapsingToolbar, Boolean.TRUE);
        }
        // Runs last so each card applies the variables just set on it in this same pass, rather
        // than waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.cardHint);
        ViewDataBinding.executeBindingsOn(this.cardEmpty);
        ViewDataBinding.executeBindingsOn(this.cardMyOffers);
    }

    static {
        // Slot 2 (content layout) holds the hint and empty cards at slots 5 and 6. Slot 4
        // (constraint layout) holds the offers card at slot 7.
        sIncludes.setIncludes(2, new String[]{"card_applications_list_hint", "card_applications_list_empty"}, new int[]{5, 6}, new int[]{LayoutIds.card_applications_list_hint, LayoutIds.card_applications_list_empty});
        sIncludes.setIncludes(4, new String[]{"card_applications_list_my_offers"}, new int[]{7}, new int[]{LayoutIds.card_applications_list_my_offers});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appbarLayout, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BindingIds.viewModel selects the applications list model, not the profile model. Unknown
        // ids return false, which tells the caller that this layout has no such variable.
        if (BindingIds.candidateProfileViewModel == variableId) {
            setCandidateProfileViewModel((CandidateProfileViewModel) variable);
        } else if (BindingIds.viewModel == variableId) {
            setApplicationsListViewModel((ApplicationsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
