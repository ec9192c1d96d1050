/*
 * Binds the other-skills editor to a CandidateProfileViewModel. The skills list of the profile
 * LiveData fills the RecyclerView through ListBindingAdapter. Four ClickCallback ids send clicks
 * to the add, edit and save callbacks, and both the edit icon and the edit button lead to
 * onEditClick. Setters and LiveData updates set bits in mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits, clears them, wires listeners and the add-skills
 * text on a full invalidate, and refreshes the list when the view model or its data changed.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListBindingAdapter;
import app.callback.TextBindingAdapter;
import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

import profile.ProfilePageFragment;

import app.drawable.StringResources;

public class FragmentProfileOtherSkillsEditBindingImpl extends FragmentProfileOtherSkillsEditBinding implements ClickCallback.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit meanings: 1 means the profile LiveData changed, 2 save, 4 add, 8 edit, 16 view model,
     * and 32 (0x20) a full invalidate.
     */
    public long mDirtyFlags;

    @Nullable
    public final View.OnClickListener addSkillsListener;

    @Nullable
    public final View.OnClickListener editIconListener;

    @Nullable
    public final View.OnClickListener editListener;

    @Nullable
    public final View.OnClickListener saveListener;

    static {
        // These three views have no binding tag, so plain ids map them to slots 6 to 8; slots 0 to
        // 5 come from tags.
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.titleTextView, 6);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.subTitleTextView, 7);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.linearLayout, 8);
    }

    public FragmentProfileOtherSkillsEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 container, 1 edit icon, 2 skills list, 3 add-skills text, 4 edit button, 5
        // save button, 6 title, 7 subtitle and 8 the linear layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentProfileOtherSkillsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title takes slot 6 and subtitle slot 7, matching both the declared parameter order and
        // the id order.
        super(bindingComponent, root, 1, (TextView) bindings[3], (Button) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (LinearLayout) bindings[8], (RecyclerView) bindings[2], (Button) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.mDirtyFlags = -1;
        this.addSkillsText.setTag(null);
        this.editButton.setTag(null);
        this.editIcon.setTag(null);
        this.container.setTag(null);
        this.skillsList.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);

        // Ids 1 to 4 must match the branches in onClick: 1 is the edit icon, 2 add skills, 3 the
        // edit button and 4 save.
        this.editIconListener = new ClickCallback(this, 1);
        this.addSkillsListener = new ClickCallback(this, 2);
        this.editListener = new ClickCallback(this, 3);
        this.saveListener = new ClickCallback(this, 4);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because 0x20 lies inside mask 0x31, a full invalidate reruns both the one-time
            // wiring and the list binding.
            this.mDirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int id) {
        // Local field 0 is the profile LiveData registered in executeBindings; any other index is
        // not observed.
        if (index != 0) {
            return false;
        }
        return onChangeViewModelData((LiveData) obj, id);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Ids 1 and 3 lead to the same callback. Id 4 runs save, id 2 runs add, and an unknown id
        // does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        Function0 mCallbackOnSaveClick = onSaveClick;
                        if ((mCallbackOnSaveClick != null)) {
                            mCallbackOnSaveClick.invoke();
                        }
                        return;
                    }
                    return;
                }
                Function0 mCallbackOnEditClick = onEditClick;
                if ((mCallbackOnEditClick != null)) {
                    mCallbackOnEditClick.invoke();
                    return;
                }
                return;
            }

            Function0 mCallbackOnAddClick = onAddClick;
            if ((mCallbackOnAddClick != null)) {
                mCallbackOnAddClick.invoke();
            }
            return;
        }

        // Id 1, the edit icon, reaches this branch and shares onEditClick with the edit button.
        Function0 mCallbackOnEditClick = onEditClick;
        if ((mCallbackOnEditClick != null)) {
            mCallbackOnEditClick.invoke();
        }
    }

    @Override
    public boolean setVariable(int id, @Nullable Object v) {
        // Each known id casts the value and passes it to its setter; the method returns false only
        // when no id matches.
        if (id == com.syletia.jobs.candidateprofile.impl.BindingIds.onAddClick) setOnAddClick((Function0) v);
        else if (id == com.syletia.jobs.candidateprofile.impl.BindingIds.onEditClick) setOnEditClick((Function0) v);
        else if (id == com.syletia.jobs.candidateprofile.impl.BindingIds.onSaveClick) setOnSaveClick((Function0) v);
        else if (id == com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel) setViewModel((CandidateProfileViewModel) v);
        else return false;
        return true;
    }

    @Override
    public void setOnAddClick(@Nullable Function0 onAddClick) {
        this.onAddClick = onAddClick;
        synchronized (this) {
            // Bits 4, 8 and 2 lie outside mask 0x31, so a change to any click callback causes no
            // view work; onClick reads the fields when the click happens.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.onAddClick);
        super.requestRebind();
    }

    @Override
    public void setOnEditClick(@Nullable Function0 onEditClick) {
        this.onEditClick = onEditClick;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.onEditClick);
        super.requestRebind();
    }

    @Override
    public void setOnSaveClick(@Nullable Function0 onSaveClick) {
        this.onSaveClick = onSaveClick;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.onSaveClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in the mask, so a new view model re-reads the profile and rebinds the
            // list.
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelData(LiveData data, int id) {
        // Only the whole-value change of the LiveData marks the data dirty, and returning true
        // asks the framework for a rebind.
        if (id != com.syletia.jobs.candidateprofile.impl.BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and clearing them under the lock keeps bits that a setter sets
            // during this pass for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CandidateProfileViewModel mViewModel = viewModel;
        // 0x31 is 32|16|1. For example, a profile update alone gives 1, which rebinds the list,
        // while a save-callback change alone gives 2&0x31 = 0, which skips it.
        long flags = dirtyFlags & 0x31;
        List viewModelDataGetValueGetSkills = null;
        LiveData viewModelData = null;
        ProfilePageFragment viewModelDataGetValue = null;
        if (flags != 0) {
            if (mViewModel != null) {
                // Skills come from the profile LiveData, the same source the interests
                // card observes.
                viewModelData = mViewModel.getProfile();
            }
            // Registering null when no view model exists drops the observer on any previous
            // profile LiveData.
            updateLiveDataRegistration(0, viewModelData);
            if ((viewModelData != null)) {
                viewModelDataGetValue = (ProfilePageFragment) viewModelData.getValue();
            }

            if ((viewModelDataGetValue != null)) {
                // The skills stay null when there is no view model, no LiveData value or no
                // profile, and that null is then given to the list adapter.
                viewModelDataGetValueGetSkills = viewModelDataGetValue.getSkills();
            }
        }

        // Flag 0x20 is only set by invalidateAll: listeners and fixed texts are bound once.
        if ((dirtyFlags & 0x20) != 0) {
            this.addSkillsText.setOnClickListener(this.addSkillsListener);
            TextBindingAdapter.setFormattedText(this.addSkillsText, this.addSkillsText.getResources().getString(StringResources.cp_profile_add_other_skills));
            this.editButton.setOnClickListener(this.editListener);
            this.editIcon.setOnClickListener(this.editIconListener);
            this.saveButton.setOnClickListener(this.saveListener);
        }

        if (flags != 0) {
            // The list adapter receives whatever getSkills returned, or null when the chain above
            // broke.
            ListBindingAdapter.setItems(this.skillsList, viewModelDataGetValueGetSkills);
        }
    }
}
