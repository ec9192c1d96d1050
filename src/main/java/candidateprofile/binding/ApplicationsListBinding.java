/*
 * Binds the candidate's applications list screen to two view models: the applications view model
 * drives the applications group and the sort spinner, and the profile view model's completion and
 * visibility settings decide whether the included warning card is shown and expanded. Setters and
 * LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, recomputes only the values whose bits are set, and writes them to the
 * views. The spinner writes the chosen order back through an inverse listener, and the included
 * card is rebound last in each pass.
 */
package candidateprofile.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.OrderApplicationList;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import app.callback.VisibilityBindingAdapters;

import profile.ProfilePageFragment;
import profile.SettingsPageFragment;

/**
 * Observed local fields 0 to 4 each own one dirty bit (0x1 to 0x10). Bits 0x20 and 0x40 mark the
 * two view model variables, and 0x80 marks a full rebind.
 */
public class ApplicationsListBinding extends CandidateProfileBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 8 slots. The root at index 0 includes the warning card layout,
        // whose binding is stored at index 3 and passed to the superclass as the included binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"partial_jobs_application_warning_card"},
            new int[] {3},
            new int[] {com.syletia.jobs.candidateprofile.impl.LayoutIds.partial_jobs_application_warning_card});
        // Views that have an id but no binding expressions still get slots 4 to 7, so the
        // superclass can hold them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.cardMyApplicationsHint, 4);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.tipsImageView, 5);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.myApplicationsHintTextView, 6);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.sortTextView, 7);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.constraintlayout.widget.Group applicationsGroup;
    // listeners
    public androidx.databinding.InverseBindingListener applicationsListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the single
     * full-rebind bit 0x80 before any pass runs.
     */
    public long dirtyFlags = -1L;

    public ApplicationsListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the inflated view tree once and fills the 8-slot array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ApplicationsListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching the ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5, (androidx.cardview.widget.CardView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.Spinner) bindings[2], (android.widget.TextView) bindings[7], (android.widget.ImageView) bindings[5], (ApplicationsListItemBinding) bindings[3]);
        // Runs when the spinner selection changes, which is the reverse direction of
        // setOnOrderSelectedListener in executeBindings.
        this.applicationsListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the spinner's selected order back into applicationsViewModel.sortOrder
                OrderApplicationList selectedOrder = CandidateProfileBindingsKt.getSelectedOrderApplicationList(spinner);
                ApplicationsListViewModel applicationsViewModel = ApplicationsListBinding.this.mApplicationsViewModel;
                // If the view model or its sort order LiveData is null, the selection is not
                // stored anywhere.
                if (applicationsViewModel != null) {
                    MutableLiveData applicationsViewModelSortOrder = applicationsViewModel.getSortOrder();
                    if (applicationsViewModelSortOrder != null) {
                        applicationsViewModelSortOrder.setValue(selectedOrder);
                    }
                }
            }
        };
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.applicationsGroup = (androidx.constraintlayout.widget.Group) bindings[1];
        this.applicationsGroup.setTag(null);
        this.spinner.setTag(null);
        // Registers the included warning card as contained, so its bindings are run from this
        // binding through executeBindingsOn.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier partial bits are replaced by 0x80. Every
            // mask tested against the incoming flags includes 0x80.
            dirtyFlags = 0x80L;
        }
        // The included card is invalidated too, so its own views are refreshed when
        // executeBindingsOn runs it.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use. Pending work in the included card also
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
            if (includedBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setProfileViewModel(CandidateProfileViewModel viewModel) {
        this.mProfileViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in the completion mask 0xa1 and the view-state mask 0xf9, so a new
            // profile view model re-reads completion, settings and the warning state.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.candidateProfileViewModel);
        super.requestRebind();
    }
    @Override
    public void setApplicationsViewModel(ApplicationsListViewModel applicationsViewModel) {
        this.mApplicationsViewModel = applicationsViewModel;
        synchronized(this) {
            // Bit 0x40 is in the sort mask 0xc2, the view-state mask 0xf9 and the group mask 0xd0,
            // and through 0xc0 it also re-sends the view model to the included card.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the index passed to updateLiveDataRegistration, or for id 2 the
        // included binding. Returning true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onProfileCompletionChanged((LiveData) object, fieldId);
            case 1 :
                return onSortChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onWarningCardChanged((ApplicationsListItemBinding) object, fieldId);
            case 3 :
                return onProfileSettingsChanged((LiveData) object, fieldId);
            case 4 :
                return onViewStateChanged((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onProfileCompletionChanged(LiveData profileCompletion, int fieldId) {
        // Only a whole-value change (BindingIds._all) marks a dirty bit. Every other field id
        // returns false and schedules nothing; the handlers below follow the same rule.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProfileSettingsChanged(LiveData profileSettings, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewStateChanged(LiveData viewState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSortChanged(MutableLiveData sort, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWarningCardChanged(ApplicationsListItemBinding warningCard, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means that flags set while this pass runs are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CandidateProfileViewModel viewModel = this.mProfileViewModel;
        ApplicationsListViewModel applicationsViewModel = this.mApplicationsViewModel;
        boolean warningCardVisible = false;
        LiveData viewModelProfileCompletion;
        ProfilePageFragment profileCompletion;
        int completion;
        boolean profileIncomplete;
        // Mask 0xa1 (full rebind, profile view model, completion LiveData) recomputes completion.
        // For example, 60 gives profileIncomplete true and 75 gives false. A missing view model or
        // profile counts as 0, so it gives true.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (viewModel != null) {
                viewModelProfileCompletion = viewModel.getProfile();
            } else {
                viewModelProfileCompletion = null;
            }
            // Re-registers field 0 on whatever LiveData the current view model returns, so a
            // replaced view model's old LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelProfileCompletion);
            if (viewModelProfileCompletion != null) {
                profileCompletion = (ProfilePageFragment) viewModelProfileCompletion.getValue();
            } else {
                profileCompletion = null;
            }
            if (profileCompletion != null) {
                completion = profileCompletion.getCompletion();
            } else {
                completion = 0;
            }
            if (completion < 75) {
                profileIncomplete = true;
            } else {
                profileIncomplete = false;
            }
        } else {
            completion = 0;
            profileIncomplete = false;
            viewModelProfileCompletion = null;
            profileCompletion = null;
        }
        OrderApplicationList applicationsViewModelSortOrderValue;
        ApplicationsListViewModel.ApplicationsListUiState applicationsViewModelViewState;
        boolean notLoading;
        // Mask 0xfb covers every incoming bit except the warning card's 0x4.
        if ((dirtyFlags & 0xfbL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData applicationsViewModelSortOrder;
                if (applicationsViewModel != null) {
                    applicationsViewModelSortOrder = applicationsViewModel.getSortOrder();
                } else {
                    applicationsViewModelSortOrder = null;
                }
                updateLiveDataRegistration(1, applicationsViewModelSortOrder);
                if (applicationsViewModelSortOrder != null) {
                    applicationsViewModelSortOrderValue = (OrderApplicationList) applicationsViewModelSortOrder.getValue();
                } else {
                    applicationsViewModelSortOrderValue = null;
                }
            } else {
                applicationsViewModelSortOrderValue = null;
            }
            // Mask 0xf9 covers full rebind, both view models, view state, settings and completion.
            // Any of these re-reads the loading state, because every later visibility decision
            // depends on it.
            long viewStateDirtyFlags = dirtyFlags & 0xf9L;
            if (viewStateDirtyFlags != 0) {
                LiveData applicationsViewModelViewStateLiveData;
                if (applicationsViewModel != null) {
                    applicationsViewModelViewStateLiveData = applicationsViewModel.getSourceUiState();
                } else {
                    applicationsViewModelViewStateLiveData = null;
                }
                updateLiveDataRegistration(4, applicationsViewModelViewStateLiveData);
                if (applicationsViewModelViewStateLiveData != null) {
                    applicationsViewModelViewState = (ApplicationsListViewModel.ApplicationsListUiState) applicationsViewModelViewStateLiveData.getValue();
                } else {
                    applicationsViewModelViewState = null;
                }
                boolean loading;
                if (applicationsViewModelViewState != null) {
                    loading = applicationsViewModelViewState.isLoading();
                } else {
                    loading = false;
                }
                // The outcome is recorded as a derived bit, 0x800 when not loading and 0x400 when
                // loading, and later steps test it like an incoming bit. A null view state counts
                // as not loading.
                notLoading = !loading;
                if (viewStateDirtyFlags != 0) {
                    if (!loading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                notLoading = false;
                applicationsViewModelViewState = null;
            }
        } else {
            notLoading = false;
            applicationsViewModelViewState = null;
            applicationsViewModelSortOrderValue = null;
        }
        boolean showApplications;
        // Refreshing is consulted only when not loading (0x800). showApplications is then true
        // unless the view state reports refreshing, and a null state counts as not refreshing.
        if ((dirtyFlags & 0x800L) != 0) {
            showApplications = !(applicationsViewModelViewState != null ? applicationsViewModelViewState.isRefreshing() : false);
        } else {
            showApplications = false;
        }
        long groupDirtyFlags = dirtyFlags & 0xf9L;
        if (groupDirtyFlags != 0) {
            // Forces the group hidden while loading, then records the result as 0x200 (shown) or
            // 0x100 (hidden).
            if (!notLoading) {
                showApplications = false;
            }
            if (groupDirtyFlags != 0) {
                if (showApplications) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            showApplications = false;
        }
        // Settings are read and field 3 is re-registered only when applications are shown (0x200).
        long settingsDirtyFlags = dirtyFlags & 0x200L;
        int visibleToAllEmployers;
        if (settingsDirtyFlags != 0) {
            LiveData viewModelProfileSettings;
            if (viewModel != null) {
                viewModelProfileSettings = viewModel.getSettings();
            } else {
                viewModelProfileSettings = null;
            }
            updateLiveDataRegistration(3, viewModelProfileSettings);
            SettingsPageFragment profileSettings;
            if (viewModelProfileSettings != null) {
                profileSettings = (SettingsPageFragment) viewModelProfileSettings.getValue();
            } else {
                profileSettings = null;
            }
            // A null settings value yields null, which differs from forEmployersToWhomApplied and
            // so gives 1. Only that exact visibility gives 0.
            if ((profileSettings != null ? profileSettings.getVisibility() : null) != CandidateProfileVisibility.forEmployersToWhomApplied) {
                visibleToAllEmployers = 1;
            } else {
                visibleToAllEmployers = 0;
            }
            // Records 0x2000 for any other visibility and 0x1000 for forEmployersToWhomApplied.
            if (settingsDirtyFlags != 0) {
                if (visibleToAllEmployers != 0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            visibleToAllEmployers = 0;
        }
        // completion is only needed when the profile is visible just to employers applied to
        if ((dirtyFlags & 0x1000L) != 0) {
            // Re-reads the profile even when the earlier completion block was skipped. If no
            // profile value exists, the earlier completion is compared with 75 instead, and that
            // value is 0 when the earlier block did not run.
            if (viewModel != null) {
                viewModelProfileCompletion = viewModel.getProfile();
            }
            updateLiveDataRegistration(0, viewModelProfileCompletion);
            if (viewModelProfileCompletion != null) {
                profileCompletion = (ProfilePageFragment) viewModelProfileCompletion.getValue();
            }
            if ((profileCompletion != null ? profileCompletion.getCompletion() : completion) < 75) {
                profileIncomplete = true;
            } else {
                profileIncomplete = false;
            }
        }
        // A warning is wanted only when applications are shown. It is true for any visibility
        // other than forEmployersToWhomApplied, and otherwise true only for an incomplete profile.
        // For example, that visibility with completion 80 gives false.
        boolean showWarning = (dirtyFlags & 0x200L) != 0 ? visibleToAllEmployers != 0 ? true : profileIncomplete : false;
        long warningDirtyFlags = dirtyFlags & 0xf9L;
        // The card stays hidden unless the view-state mask fired and applications are shown;
        // otherwise it keeps its false default.
        if (warningDirtyFlags != 0 && showApplications) {
            warningCardVisible = showWarning;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            VisibilityBindingAdapters.setVisibility(this.applicationsGroup, showApplications);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Selects the current order in the spinner and attaches applicationsListener, so the
            // user's choices flow back through the inverse listener.
            CandidateProfileBindingsKt.setOnOrderSelectedListener(this.spinner, applicationsViewModelSortOrderValue, applicationsListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Uses profileIncomplete as last set in this pass, which may come from the 0x1000
            // re-read rather than the first completion block.
            this.includedBinding.setIsExpanded(profileIncomplete);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.includedBinding.setViewModel(applicationsViewModel);
        }
        if (warningDirtyFlags != 0) {
            VisibilityBindingAdapters.setVisibility(this.includedBinding.getRoot(), warningCardVisible);
        }
        // Runs the contained card's pending bindings after its variables were set above, so it
        // sees this pass's values.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false so the caller knows this layout does not declare them.
        if (BindingIds.candidateProfileViewModel == variableId) {
            setProfileViewModel((CandidateProfileViewModel) variable);
        } else if (BindingIds.viewModel == variableId) {
            setApplicationsViewModel((ApplicationsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
