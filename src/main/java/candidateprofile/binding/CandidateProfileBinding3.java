/*
 * Binds the profile screen: a scroll view holding a linear layout with seven included card
 * bindings, plus two Compose views, an expandable description view and a delete-profile text. The
 * screen takes a view model and five click lambdas. executeBindings passes the view model to every
 * include and to the description view, and hands each lambda to one include. It also shows or
 * hides the delete text and one include based on the profile's completion percent. That percent
 * comes from the view model's profile LiveData, observed under local id 6, so a new value sets bit
 * 0x40 and triggers a rebind. Pending checks, invalidation, the lifecycle owner and binding
 * execution are all forwarded to the seven includes, so the whole tree binds in one pass.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.view.CardExpandableTextView;

import kotlin.jvm.functions.Function0;

import callback.ClickCallback;
import profile.ProfilePageFragment;

public class CandidateProfileBinding3 extends ProfileFragmentBinding
        implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // 13 is the number of slots in the bindings array. setIncludes declares that the named
        // layouts sit inside slot 1 (the linear layout) and are bound into slots 4 to 10, in the
        // same order as the layout ids.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(1,
                new String[]{"card_profile_info", "card_profile_fill_hint",
                        "card_profile_basic_info", "card_profile_education",
                        "card_profile_experience", "card_profile_skills",
                        "card_profile_interests"},
                new int[]{4, 5, 6, 7, 8, 9, 10},
                new int[]{LayoutIds.card_profile_info, LayoutIds.card_profile_fill_hint,
                        LayoutIds.card_profile_basic_info, LayoutIds.card_profile_education,
                        LayoutIds.card_profile_experience, LayoutIds.card_profile_skills,
                        LayoutIds.card_profile_interests});
        VIEW_IDS = new SparseIntArray();
        // The two Compose views carry no binding expression and are found by view id into slots 11
        // and 12.
        VIEW_IDS.put(ViewIds.cvComposeView, 11);
        VIEW_IDS.put(ViewIds.welmeRoComposeView, 12);
    }

    /**
     * Bits 0x1 to 0x20 and 0x80 are set by changes in the observed includes, and 0x40 by the
     * profile LiveData. The lambda bits are 0x100 onDeleteClick, 0x200 onAddClick, 0x400
     * onSubmitClick, 0x800 onEditClick and 0x1000 onRetryClick. 0x2000 marks a changed viewModel
     * and 0x4000 a full rebind.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout linearLayout;
    // OnClickListener
    public final View.OnClickListener onDeleteProfileClickListener;

    public CandidateProfileBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    public CandidateProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of local observable ids (0 to 7) that onFieldChange dispatches on.
        super(bindingComponent, root, 8,
                (TextView) bindings[3],
                (ComposeView) bindings[11],
                (ComposeView) bindings[12],
                (ProfileListBinding) bindings[7],
                (ExperienceSectionBinding) bindings[8],
                (ProfileInterestsBinding) bindings[10],
                (CandidateProfileFragmentBinding) bindings[9],
                (CandidateProfileBinding4) bindings[6],
                (CardExpandableTextView) bindings[2],
                (SkillsBinding) bindings[5],
                (ProfileCompletionBaseBinding) bindings[4],
                (NestedScrollView) bindings[0]);
        this.textView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        // Registers each include as a child of this binding, so a rebind requested by the child is
        // routed through this one.
        this.setContainedBinding(this.sectionOne);
        this.setContainedBinding(this.sectionTwo);
        this.setContainedBinding(this.sectionThree);
        this.setContainedBinding(this.sectionFour);
        this.setContainedBinding(this.sectionFive);
        this.descriptionView.setTag(null);
        this.setContainedBinding(this.sectionSix);
        this.setContainedBinding(this.sectionSeven);
        this.scrollView.setTag(null);
        setRootTag(root);
        // This is the only callback, with id 1, so onClick does not look at the id.
        this.onDeleteProfileClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The screen has pending work if its own mask is non-zero or any include still has
            // unbound changes. The check stops at the first one that does.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (sectionSeven.hasPendingBindings()) {
            return true;
        }
        if (sectionSix.hasPendingBindings()) {
            return true;
        }
        if (sectionFive.hasPendingBindings()) {
            return true;
        }
        if (sectionOne.hasPendingBindings()) {
            return true;
        }
        if (sectionTwo.hasPendingBindings()) {
            return true;
        }
        if (sectionFour.hasPendingBindings()) {
            return true;
        }
        if (sectionThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4000 instead of ORing, then invalidates every include so each child
            // rebuilds too. The final requestRebind schedules a single pass.
            dirtyFlags = 16384;
        }
        sectionSeven.invalidateAll();
        sectionSix.invalidateAll();
        sectionFive.invalidateAll();
        sectionOne.invalidateAll();
        sectionTwo.invalidateAll();
        sectionFour.invalidateAll();
        sectionThree.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int _inverse_binding_id, View callbackArg_0) {
        // viewModel != null
        CandidateProfileViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNullA0 = viewModel != null;
        // The view model is read at tap time, so a null view model makes the tap do nothing.
        if (viewModelJavaLangObjectNullA0) {
            // viewModel.openDeleteProfileDialog()
            viewModel.openDeleteProfileDialog();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a value was registered under. Each case casts to that slot's
        // type, and a value of the wrong type fails at the cast.
        switch (localFieldId) {
            case 0:
                return onChangeProfileInfo((ExperienceSectionBinding) object, fieldId);
            case 1:
                return onChangeFillHint((ProfileInterestsBinding) object, fieldId);
            case 2:
                return onChangeBasicInfo((CandidateProfileBinding4) object, fieldId);
            case 3:
                return onChangeEducation((ProfileListBinding) object, fieldId);
            case 4:
                return onChangeExperience((ProfileCompletionBaseBinding) object, fieldId);
            case 5:
                return onChangeSkills((SkillsBinding) object, fieldId);
            case 6:
                return onChangeProgressLiveData((LiveData) object, fieldId);
            case 7:
                return onChangeInterests(
                        (CandidateProfileFragmentBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeProfileInfo(ExperienceSectionBinding ExperienceSectionBinding,
                                             int fieldId) {
        // Only a whole-object change (BindingIds._all) sets the bit. Any other field id returns
        // false and leaves the mask unchanged. The other onChange methods below follow the same
        // rule.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFillHint(ProfileInterestsBinding ProfileInterestsBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBasicInfo(CandidateProfileBinding4 CandidateProfileBinding4,
                                           int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEducation(ProfileListBinding ProfileListBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExperience(ProfileCompletionBaseBinding ProfileCompletionBaseBinding,
                                            int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSkills(SkillsBinding SkillsBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 holds the profile LiveData registered in executeBindings. A change in its value
     * sets 0x40, which falls inside the 0x6040 mask that recomputes visibility.
     */
    private boolean onChangeProgressLiveData(LiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeInterests(CandidateProfileFragmentBinding CandidateProfileFragmentBinding,
                                           int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include, so any LiveData they observe follows the same
        // lifecycle as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        sectionSeven.setLifecycleOwner(lifecycleOwner);
        sectionSix.setLifecycleOwner(lifecycleOwner);
        sectionFive.setLifecycleOwner(lifecycleOwner);
        sectionOne.setLifecycleOwner(lifecycleOwner);
        sectionTwo.setLifecycleOwner(lifecycleOwner);
        sectionFour.setLifecycleOwner(lifecycleOwner);
        sectionThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOnRetryClick(Function0 OnRetryClick) {
        // Each lambda setter sets its own bit, notifies observers of that property and requests a
        // rebind. executeBindings then forwards only the lambdas whose bits are set.
        this.onRetryClick = OnRetryClick;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingIds.onRetryClick);
        requestRebind();
    }

    @Override
    public void setOnSubmitClick(Function0 OnSubmitClick) {
        this.onSubmitClick = OnSubmitClick;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.onSubmitClick);
        requestRebind();
    }

    @Override
    public void setOnEditClick(Function0 OnEditClick) {
        this.onEditClick = OnEditClick;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.onEditClick);
        requestRebind();
    }

    @Override
    public void setOnAddClick(Function0 OnAddClick) {
        this.onAddClick = OnAddClick;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.onAddClick);
        requestRebind();
    }

    @Override
    public void setOnDeleteClick(Function0 OnDeleteClick) {
        this.onDeleteClick = OnDeleteClick;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.onDeleteClick);
        requestRebind();
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }

        notifyPropertyChanged(BindingIds.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The five lambda ids and viewModel each go to their setter, and an unknown id returns
        // false. A value of the wrong type fails at the cast.
        if (BindingIds.onRetryClick == variableId) setOnRetryClick((Function0) variable);
        else if (BindingIds.onSubmitClick == variableId) setOnSubmitClick((Function0) variable);
        else if (BindingIds.onEditClick == variableId) setOnEditClick((Function0) variable);
        else if (BindingIds.onAddClick == variableId) setOnAddClick((Function0) variable);
        else if (BindingIds.onDeleteClick == variableId) setOnDeleteClick((Function0) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void executeBindings() {
        // values
        long dirtyFlags = 0;

        // dereference synchronized block
        synchronized (this) {
            // Copies and clears the mask under the lock, so changes made during this pass stay set
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        } // close synchronized block

        // variables
        Function0 onDeleteClick = this.onDeleteClick;
        Function0 onAddClick = this.onAddClick;
        Function0 onSubmitClick = this.onSubmitClick;
        Function0 onEditClick = this.onEditClick;
        Function0 onRetryClick = this.onRetryClick;
        CandidateProfileViewModel viewModel = this.viewModel;
        // regular declarations
        boolean deleteProfileVisible;
        boolean profileIncomplete;

        // 0x6040 covers a new profile value, a new viewModel or a full rebind, and any of these
        // can change the completion percent.
        if ((dirtyFlags & 0x6040L) != 0) {
            // read viewModel.getProfile()
            LiveData viewModelProfile = (viewModel != null) ? viewModel.getProfile() : null;
            // Re-registers local id 6 on the current view model's profile LiveData. Switching view
            // models moves the observer, and a null view model stops the observation.
            updateLiveDataRegistration(6, viewModelProfile);

            // read viewModel.getProfile().getValue()
            ProfilePageFragment profile = (viewModelProfile != null)
                    ? (ProfilePageFragment) viewModelProfile.getValue() : null;

            // read viewModel.getProfile().getValue().getCompletionPercent()
            int completionPercent = (profile != null) ? profile.getCompletion() : 0;

            // Example: 0 gives incomplete true and the delete text hidden. 40 gives both true. 100
            // gives incomplete false and the delete text visible.
            profileIncomplete = completionPercent != 100;
            deleteProfileVisible = completionPercent > 0;
        } else {
            deleteProfileVisible = false;
            profileIncomplete = false;
        }
        // batch finished

        if ((dirtyFlags & 0x4000L) != 0) {
            // view callbacks
            this.textView.setOnClickListener(this.onDeleteProfileClickListener);
            // The delete text's listener and label depend on no variable, so they are set only on
            // a full rebind.
            TextBindingAdapter.setText(this.textView, this.textView.getResources().getString(StringResources.cp_profile_delete_profile));
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            VisibilityBindingAdapters.setVisible(this.textView, deleteProfileVisible);
            // The sectionSix include is shown only while the profile is not fully complete.
            VisibilityBindingAdapters.setVisible(this.sectionSix.getRoot(), profileIncomplete);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // 0x6000 covers a changed viewModel or a full rebind. The same view model goes to all
            // seven includes and to the description view.
            this.sectionOne.setViewModel(viewModel);
            this.sectionTwo.setViewModel(viewModel);
            this.sectionThree.setViewModel(viewModel);
            this.sectionFour.setViewModel(viewModel);
            this.sectionFive.setViewModel(viewModel);
            this.descriptionView.setViewModel(viewModel);
            this.sectionSix.setViewModel(viewModel);
            this.sectionSeven.setViewModel(viewModel);
        }
        // Each lambda is forwarded only when its own bit or the full-rebind bit is set. The
        // include setters use names that differ from the lambdas: edit goes to setOnNextClick,
        // delete to setOnBackClick, submit to setOnRetry and retry to setClickCallback.
        if((dirtyFlags & 0x4200L) != 0) {
            // view callbacks
            this.sectionTwo.setOnAddClick(onAddClick);
        }
        if((dirtyFlags & 0x4800L) != 0) {
            // view callbacks
            this.sectionFour.setOnNextClick(onEditClick);
        }
        if((dirtyFlags & 0x4100L) != 0) {
            // view callbacks
            this.sectionFour.setOnBackClick(onDeleteClick);
        }
        if((dirtyFlags & 0x4400L) != 0) {
            // view callbacks
            this.sectionSix.setOnRetry(onSubmitClick);
        }
        if((dirtyFlags & 0x5000L) != 0) {
            // view callbacks
            this.sectionSeven.setClickCallback(onRetryClick);
        }
        // Runs each include's pending bindings now, so the children show the values just passed to
        // them within this same pass.
        executeBindingsOn(this.sectionSeven);
        executeBindingsOn(this.sectionSix);
        executeBindingsOn(this.sectionFive);
        executeBindingsOn(this.sectionOne);
        executeBindingsOn(this.sectionTwo);
        executeBindingsOn(this.sectionFour);
        executeBindingsOn(this.sectionThree);
    }

}
