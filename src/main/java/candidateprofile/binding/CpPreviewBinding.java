/*
 * Binds the candidate profile preview screen: a coordinator root, a content column holding eight
 * included card layouts, a progress bar and a scroll view, all driven by a CPPreviewViewModel. The
 * view model exposes two LiveData streams, a preview state and a preview entity, which
 * executeBindings reads to decide which cards and the progress bar are visible. setViewModel and
 * onFieldChange only set bits in dirtyFlags and request a rebind; executeBindings later consumes
 * those bits from a snapshot taken under the lock. All eight included bindings are kept in step
 * with this one for invalidation, pending checks, lifecycle owner and execution.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.callback.VisibilityBindingAdapters;

import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.syletia.jobs.candidateprofile.impl.BR;
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory;

import java.util.List;

import preview.CandidateProfilePreviewEntity;

public class CpPreviewBinding extends CandidatePreviewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Twelve slots in total: the eight card layouts are included inside the view at slot 1 and
        // land in slots 3 to 10 in the listed order, the scroll view is found by id into slot 11,
        // and slots 0 and 2 hold the root and the progress bar.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(1,
            new String[] { "card_cp_preview_title", "card_cp_preview_hidden", "card_cp_preview_not_avaliable", "card_cp_preview_basic_info", "card_cp_preview_education", "card_cp_preview_experience", "card_cp_preview_skills", "card_cp_preview_interests" },
            new int[] { 3, 4, 5, 6, 7, 8, 9, 10 },
            new int[] { com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_title, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_hidden, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_not_avaliable, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_basic_info, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_education, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_experience, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_skills, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_cp_preview_interests});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.scrollView, 11);
    }

    public final CoordinatorLayout coordinatorRoot;
    public final LinearLayout contentLayout;
    public final IconTextBaseBinding includedBasicInfo;
    public final OlxIndefiniteProgressBar progressBar;
    /**
     * Pending-change bits; the initial -1 sets every bit until the constructor's invalidateAll
     * replaces it with 0x400. Later accesses in this class all hold the lock on this.
     */
    public long dirtyFlags = -1;

    public CpPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    public CpPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, matching ids 0 to 8 in onFieldChange. The
        // superclass receives the seven card bindings from slots 4 to 10 and the scroll view from
        // slot 11, in its own parameter order rather than slot order.
        super(bindingComponent, root, 9
            , (PreviewEducationBinding) bindings[6]
            , (CPPreviewFragmentBinding) bindings[7]
            , (CPPreviewBinding2) bindings[8]
            , (CardLabelBinding) bindings[4]
            , (CpPreviewBinding2) bindings[10]
            , (CardBinding) bindings[5]
            , (FragmentPreviewBinding) bindings[9]
            , (NestedScrollView) bindings[11]
            );
        // Registers each included binding as a child, so a rebind requested by a child is routed
        // through this binding; includedBasicInfo is registered once it is assigned below.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.summaryBinding);
        setContainedBinding(this.skillsBinding);
        setContainedBinding(this.experienceBinding);
        setContainedBinding(this.educationBinding);
        setContainedBinding(this.languagesBinding);
        setContainedBinding(this.footerBinding);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Clears the binding tag that mapBindings relied on to locate this view.
        this.coordinatorRoot.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includedBasicInfo = (IconTextBaseBinding) bindings[3];
        setContainedBinding(this.includedBasicInfo);
        this.progressBar = (OlxIndefiniteProgressBar) bindings[2];
        this.progressBar.setTag(null);
        // Ties this binding to root so it can be looked up from the view, then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit; assigning instead of OR-ing drops narrower bits
                // because every mask in executeBindings includes 0x400.
                dirtyFlags = 0x400L;
        }
        includedBasicInfo.invalidateAll();
        experienceBinding.invalidateAll();
        languagesBinding.invalidateAll();
        headerBinding.invalidateAll();
        summaryBinding.invalidateAll();
        skillsBinding.invalidateAll();
        footerBinding.invalidateAll();
        educationBinding.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then each child outside it; any child with pending
        // work makes the whole tree pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBasicInfo.hasPendingBindings()) {
            return true;
        }
        if (experienceBinding.hasPendingBindings()) {
            return true;
        }
        if (languagesBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (skillsBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (educationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CPPreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to all eight included bindings so their LiveData observations follow
        // the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedBasicInfo.setLifecycleOwner(lifecycleOwner);
        experienceBinding.setLifecycleOwner(lifecycleOwner);
        languagesBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
        skillsBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        educationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot under which an observable was registered; executeBindings
        // registers LiveData only at slots 2 and 4.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((CardLabelBinding) object, fieldId);
            case 1 :
                return onChangeEducation((PreviewEducationBinding) object, fieldId);
            case 2 :
                return onChangeOverview((androidx.lifecycle.LiveData<CPPreviewViewModel.PreviewState>) object, fieldId);
            case 3 :
                return onChangeExperience((CPPreviewFragmentBinding) object, fieldId);
            case 4 :
                return onChangeLoading((androidx.lifecycle.LiveData<CandidateProfilePreviewEntity>) object, fieldId);
            case 5 :
                return onChangeSkills((CPPreviewBinding2) object, fieldId);
            case 6 :
                return onChangeInterests((CpPreviewBinding2) object, fieldId);
            case 7 :
                return onChangeHidden((CardBinding) object, fieldId);
            case 8 :
                return onChangeNotAvailable((FragmentPreviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all): it ORs its own bit into
     * dirtyFlags, from 0x1 here up to 0x100, and returns true so the runtime schedules a rebind.
     * Any specific property id returns false and changes nothing.
     */
    public final boolean onChangeTitle(CardLabelBinding TitleObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEducation(PreviewEducationBinding EducationObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverview(androidx.lifecycle.LiveData<CPPreviewViewModel.PreviewState> Overview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeExperience(CPPreviewFragmentBinding ExperienceObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in 0x614 but not 0x604, so a new preview entity recomputes the content cards
     * without touching the state-driven views.
     */
    public final boolean onChangeLoading(androidx.lifecycle.LiveData<CandidateProfilePreviewEntity> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSkills(CPPreviewBinding2 SkillsObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInterests(CpPreviewBinding2 InterestsObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHidden(CardBinding HiddenObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotAvailable(FragmentPreviewBinding NotAvailableObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    // Bits 0x1-0x100 mark the included bindings and observed live data, 0x200 the view model, 0x400 a full rebind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock; anything flagged while the pass runs sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CPPreviewViewModel viewModel = this.viewModel;
        CPPreviewViewModel.PreviewState state;
        boolean stateIncomplete;
        boolean stateLoaded;
        boolean stateVisible;
        boolean stateLoading;
        // 0x614 covers a full rebind, a new view model, a new state or a new entity; each of these
        // requires the state to be read again.
        if ((dirtyFlags & 0x614L) != 0) {
            androidx.lifecycle.LiveData<CPPreviewViewModel.PreviewState> stateData;
            if (viewModel != null) {
                stateData = viewModel.getPreviewState();
            } else {
                stateData = null;
            }
            // Re-registers slot 2 with the current state LiveData, or with none when the view
            // model is null, so later emissions reach onChangeOverview and set 0x4.
            updateLiveDataRegistration(2, stateData);
            if (stateData != null) {
                state = stateData.getValue();
            } else {
                state = null;
            }
            // 0x604 leaves out the entity bit, so visible, loading and incomplete are recomputed
            // only when the state, the view model or everything changed.
            long stateDirtyFlags = dirtyFlags & 0x604L;
            if (stateDirtyFlags != 0) {
                if (state != null) {
                    stateVisible = state.isVisible();
                    stateLoading = state.isLoading();
                    stateIncomplete = state.isIncomplete();
                } else {
                    stateVisible = false;
                    stateLoading = false;
                    stateIncomplete = false;
                }
                if (stateDirtyFlags != 0) {
                    // 0x100000 marks an incomplete state and 0x80000 a complete one; only 0x80000
                    // lets the error check below run.
                    if (stateIncomplete) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                stateVisible = false;
                stateLoading = false;
                stateIncomplete = false;
            }
            if (state != null) {
                stateLoaded = state.isLoaded();
            } else {
                stateLoaded = false;
            }
            // Loaded sets 0x1000, 0x4000, 0x40000 and 0x400000, one bit per content check below;
            // not loaded sets 0x222800, which none of those checks test, so the entity is never
            // read.
            if ((dirtyFlags & 0x614L) != 0) {
                if (stateLoaded) {
                    dirtyFlags |= 0x445000L;
                } else {
                    dirtyFlags |= 0x222800L;
                }
            }
        } else {
            stateLoaded = false;
            stateIncomplete = false;
            stateVisible = false;
            stateLoading = false;
            state = null;
        }
        // Example: a non-null state with isIncomplete false and isError true gives true; an
        // incomplete state skips isError here and is handled further down.
        boolean notAvailableVisible = (0x80000L & dirtyFlags) != 0 && state != null ? state.isError() : false;

        androidx.lifecycle.LiveData<CandidateProfilePreviewEntity> previewData;
        CandidateProfilePreviewEntity preview;
        boolean profilePhotoVisible;
        List items;
        boolean itemsNotNull;
        boolean avatarVisible;
        boolean descriptionVisible;
        if ((0x445000L & dirtyFlags) != 0) {
            if (viewModel != null) {
                previewData = viewModel.getPreview();
            } else {
                previewData = null;
            }
            // Re-registers slot 4 with the current entity LiveData so changes reach
            // onChangeLoading and set 0x10.
            updateLiveDataRegistration(4, previewData);
            if (previewData != null) {
                preview = previewData.getValue();
            } else {
                preview = null;
            }
            profilePhotoVisible = (dirtyFlags & 0x4000L) != 0 ? AdapterFactory.INSTANCE.hasProfilePhoto(preview) : false;
            if ((dirtyFlags & 0x1000L) != 0) {
                if (preview != null) {
                    items = preview.getItems();
                } else {
                    items = null;
                }
                itemsNotNull = items != null;
            } else {
                itemsNotNull = false;
                items = null;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                String description;
                if (preview != null) {
                    description = preview.getDescription();
                } else {
                    description = null;
                }
                // True unless the description is a non-null empty string; a null description
                // counts as visible.
                descriptionVisible = !(description != null ? description.isEmpty() : false);
            } else {
                descriptionVisible = false;
            }
            // Needs the avatar bit plus a non-null avatar on a non-null preview.
            avatarVisible = (dirtyFlags & 0x400000L) != 0 && (preview != null ? preview.getAvatar() : null) != null;
        } else {
            profilePhotoVisible = false;
            avatarVisible = false;
            itemsNotNull = false;
            descriptionVisible = false;
            previewData = null;
            preview = null;
            items = null;
        }

        long sectionDirtyFlags = dirtyFlags & 0x614L;
        if (sectionDirtyFlags != 0) {
            // A state that is not loaded hides all four content cards, overriding the values
            // computed above.
            if (!stateLoaded) {
                itemsNotNull = false;
            }
            if (!stateLoaded) {
                profilePhotoVisible = false;
            }
            if (!stateLoaded) {
                descriptionVisible = false;
            }
            if (!stateLoaded) {
                avatarVisible = false;
            }
            // 0x10000 enables the emptiness check on items below; 0x8000 records that the items
            // were null and skips it.
            if (sectionDirtyFlags != 0) {
                if (itemsNotNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            profilePhotoVisible = false;
            itemsNotNull = false;
            avatarVisible = false;
            descriptionVisible = false;
        }

        long stateViewsDirtyFlags = 0x604L & dirtyFlags;
        // Without a 0x604 bit the state-driven views are left untouched; with one, an incomplete
        // state forces notAvailableVisible on even when isError is false.
        if (stateViewsDirtyFlags != 0) {
            if (stateIncomplete) {
                notAvailableVisible = true;
            }
        } else {
            notAvailableVisible = false;
        }

        boolean itemsNotEmpty;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                previewData = viewModel.getPreview();
            }
            updateLiveDataRegistration(4, previewData);
            if (previewData != null) {
                preview = previewData.getValue();
            }
            if (preview != null) {
                items = preview.getItems();
            }
            // True unless items is a non-null empty list. Combined with itemsNotNull, two loaded
            // items give itemsVisible true, while an empty list gives false.
            itemsNotEmpty = !(items != null ? items.isEmpty() : false);
        } else {
            itemsNotEmpty = false;
        }
        long sectionViewsDirtyFlags = 0x614L & dirtyFlags;
        boolean itemsVisible = sectionViewsDirtyFlags != 0 && itemsNotNull ? itemsNotEmpty : false;

        // Only on a new view model or a full rebind; includedBasicInfo, experienceBinding and
        // languagesBinding receive no view model here.
        if ((dirtyFlags & 0x600L) != 0) {
            headerBinding.setViewModel(viewModel);
            summaryBinding.setViewModel(viewModel);
            skillsBinding.setViewModel(viewModel);
            educationBinding.setViewModel(viewModel);
            footerBinding.setViewModel(viewModel);
        }
        if (stateViewsDirtyFlags != 0) {
            // Header follows isLoaded, experience follows isVisible, languages follows
            // notAvailableVisible and the progress bar follows isLoading.
            VisibilityBindingAdapters.setVisible(this.headerBinding.getRoot(), stateLoaded);
            VisibilityBindingAdapters.setVisible(this.experienceBinding.getRoot(), stateVisible);
            VisibilityBindingAdapters.setVisible(this.languagesBinding.getRoot(), notAvailableVisible);
            VisibilityBindingAdapters.setVisible(this.progressBar, stateLoading);
        }
        if (sectionViewsDirtyFlags != 0) {
            // Summary needs a non-empty item list, skills an avatar, education a description and
            // footer a profile photo, and all of them need a loaded state.
            VisibilityBindingAdapters.setVisible(this.summaryBinding.getRoot(), itemsVisible);
            VisibilityBindingAdapters.setVisible(this.skillsBinding.getRoot(), avatarVisible);
            VisibilityBindingAdapters.setVisible(this.educationBinding.getRoot(), descriptionVisible);
            VisibilityBindingAdapters.setVisible(this.footerBinding.getRoot(), profilePhotoVisible);
        }
        // Children execute after their view model and visibility have been set, so they bind with
        // the values just pushed.
        executeBindingsOn(includedBasicInfo);
        executeBindingsOn(experienceBinding);
        executeBindingsOn(languagesBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(summaryBinding);
        executeBindingsOn(skillsBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(educationBinding);
    }
}
