/*
 * Binds the experience editing form. A settable experience value fills the job title, employer,
 * description, the current-job checkbox and four date spinners, and four clickable views forward
 * to action callbacks. Setters store the variable, OR in a dirty bit and request a rebind.
 * executeBindings snapshots and clears the bits, then rewrites views only for the experience bit
 * or the initial bit. The back image, cancel text, save button and delete button carry
 * ClickCallback ids 1 to 4, which onClick maps to the dismiss, cancel, save and delete actions.
 * setVariable routes generic variable ids to these setters.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickCallback;
import profile.ProfilePageFragment;
import app.callback.VisibilityBindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import kotlin.jvm.functions.Function0;

public class FragmentProfileExperienceEditBinding extends ExperienceEditBinding2 implements ClickCallback.Listener {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every bit is set at first; the constructor's invalidateAll then leaves only bit 6.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mOnAddClickListener;

    public final View.OnClickListener mOnDeleteClickListener;

    public final View.OnClickListener mOnCancelClickListener;

    public final View.OnClickListener mOnSaveClickListener;

    static {
        // The fifteen tagged views fill slots 0 to 14, so labels and layouts found by id come
        // after them in slots 15 to 33. That gives the 34 slots mapped below.
        sViewsWithIds.put(ViewIds.titleTextView, 15);
        sViewsWithIds.put(ViewIds.experienceHintLabel, 16);
        sViewsWithIds.put(ViewIds.jobTitleLabel, 17);
        sViewsWithIds.put(ViewIds.jobTitleLayout, 18);
        sViewsWithIds.put(ViewIds.employerNameLabel, 19);
        sViewsWithIds.put(ViewIds.employerNameLayout, 20);
        sViewsWithIds.put(ViewIds.startDateLabel, 21);
        sViewsWithIds.put(ViewIds.startMonthLabel, 22);
        sViewsWithIds.put(ViewIds.startYearLabel, 23);
        sViewsWithIds.put(ViewIds.startDateLayout, 24);
        sViewsWithIds.put(ViewIds.startMonthLayout, 25);
        sViewsWithIds.put(ViewIds.startYearLayout, 26);
        sViewsWithIds.put(ViewIds.endDateLabel, 27);
        sViewsWithIds.put(ViewIds.endMonthLabel, 28);
        sViewsWithIds.put(ViewIds.endYearLabel, 29);
        sViewsWithIds.put(ViewIds.endDateLayout, 30);
        sViewsWithIds.put(ViewIds.descriptionLabel, 31);
        sViewsWithIds.put(ViewIds.descriptionLayout, 32);
        sViewsWithIds.put(ViewIds.linearLayout, 33);
    }
    public FragmentProfileExperienceEditBinding(DataBindingComponent bindingComponents, View root) {
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 34, sIncludes, sViewsWithIds));
    }
    public FragmentProfileExperienceEditBinding(DataBindingComponent bindingComponents, View root, Object[] bindings) {
        // No LiveData is observed, so the local field count is 0.
        super(bindingComponents, root, 0, ((Button) bindings[13])
        ,(ImageView) bindings[1]
        ,(TextView) bindings[2]
        ,(EditText) bindings[12]
        ,(TextView) bindings[31]
        ,(OlxTextInputLayout) bindings[32]
        ,(ConstraintLayout) bindings[0]
        ,(TextInputEditText) bindings[4]
        ,(TextView) bindings[19]
        ,(OlxTextInputLayout) bindings[20]
        ,(TextView) bindings[27]
        ,(LinearLayout) bindings[30]
        ,(TextView) bindings[28]
        ,(OlxTextInputLayout) bindings[7]
        ,(TextView) bindings[29]
        ,(OlxTextInputLayout) bindings[9]
        ,(TextView) bindings[16]
        ,(TextInputEditText) bindings[3]
        ,(TextView) bindings[17]
        ,(OlxTextInputLayout) bindings[18]
        ,(LinearLayout) bindings[33]
        ,(CheckBox) bindings[11]
        ,(Button) bindings[14]
        ,(Spinner) bindings[8]
        ,(Spinner) bindings[10]
        ,(Spinner) bindings[5]
        ,(Spinner) bindings[6]
        ,(TextView) bindings[21]
        ,(LinearLayout) bindings[24]
        ,(TextView) bindings[22]
        ,(OlxTextInputLayout) bindings[25]
        ,(TextView) bindings[23]
        ,(OlxTextInputLayout) bindings[26]
        ,(TextView) bindings[15]);

        this.saveButton.setTag(null);
        this.backImage.setTag(null);
        this.cancelText.setTag(null);
        this.employerEdit.setTag(null);
        this.rootLayout.setTag(null);
        this.jobTitleEdit.setTag(null);
        this.endYearLayout.setTag(null);
        this.endMonthLayout.setTag(null);
        this.descriptionEdit.setTag(null);
        this.currentCheckBox.setTag(null);
        this.deleteButton.setTag(null);
        this.startMonthSpinner.setTag(null);
        this.startYearSpinner.setTag(null);
        this.endMonthSpinner.setTag(null);
        this.endYearSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mOnAddClickListener = new ClickCallback(this, 1);
        // Ids 1 to 4 are onClick's case labels. executeBindings attaches them to backImage,
        // cancelText, saveButton and deleteButton respectively.
        mOnDeleteClickListener = new ClickCallback(this, 4);
        mOnCancelClickListener = new ClickCallback(this, 2);
        mOnSaveClickListener = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is bit 6, the initial-binding bit, and both masks in executeBindings (0x40 and
            // 0x50) include it.
            mDirtyFlags = 64;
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

    /**
     * Bit 1 records the change, but executeBindings writes no view for it; the action only matters
     * when onClick reads the field. The cancel and delete setters follow the same pattern with
     * bits 0 and 3.
     */
    @Override
    public void setOnSaveAction(Function0 OnSaveAction) {
        this.onSaveAction = OnSaveAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onSaveAction);
        super.requestRebind();
    }
    @Override
    public void setOnCancelAction(Function0 OnCancelAction) {
        this.onCancelAction = OnCancelAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onCancelAction);
        super.requestRebind();
    }
    /**
     * This setter and setViewModel only store the field: they set no dirty bit, send no property
     * notification and request no rebind. The next back-image click picks up the new dismiss
     * action.
     */
    @Override
    public void setOnDismissAction(Function0 OnDismissAction) {
        this.onDismissAction = OnDismissAction;
    }
    @Override
    public void setOnDeleteAction(Function0 OnDeleteAction) {
        this.onDeleteAction = OnDeleteAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.onDeleteAction);
        super.requestRebind();
    }
    @Override
    public void setExperience(ProfilePageFragment.ExperienceData Experience) {
        this.experience = Experience;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.experience);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CandidateProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfilePageFragment.ExperienceData mExperience = this.experience;
        // bit 4: experience, bit 6: initial binding
        long experienceDirtyFlags = dirtyFlags & 0x50L;
        // Bits 4 (experience) and 6 (initial) decide whether the form fields are recomputed and
        // rewritten. A pass triggered only by an action setter skips both blocks.
        boolean experienceNotNull = false;
        Integer experienceStartYear = null;
        String experienceEmployerName = null;
        Integer experienceStartMonth;
        String experienceDescription;
        int experienceEndMonth;
        String experienceJobTitle;
        boolean experienceIsCurrentJob;
        boolean endDateEnabled;
        String experienceEndYearString;
        String experienceStartYearString;

        if (experienceDirtyFlags != 0) {
                int experienceEndYear;
                // A null end year or end month unboxes to 0, and a null experience also gives 0
                // for both. The start month stays an Integer and can pass through as null.
                if (mExperience != null) {
                    experienceJobTitle = mExperience.getJobTitle();
                    experienceEmployerName = mExperience.getEmployerName();
                    experienceIsCurrentJob = mExperience.isOngoing();
                    experienceEndYear = ViewDataBinding.safeUnbox(mExperience.getEndYear());
                    experienceStartMonth = mExperience.getStartMonth();
                    experienceStartYear = mExperience.getStartYear();
                    experienceDescription = mExperience.getDescription();
                    experienceEndMonth = ViewDataBinding.safeUnbox(mExperience.getEndMonth());
                } else {
                    experienceIsCurrentJob = false;
                    experienceEndYear = 0;
                    experienceEndMonth = 0;
                    experienceJobTitle = null;
                    experienceEmployerName = null;
                    experienceStartMonth = null;
                    experienceDescription = null;
                }
                if (mExperience != null) {
                    experienceNotNull = true;
                }
                // the end date can't be edited for the current job
                endDateEnabled = !experienceIsCurrentJob;
                // For example, getEndYear() returning null gives experienceEndYear 0, so the
                // end-year spinner is asked to select the text "0". A null start year likewise
                // becomes "0".
                experienceEndYearString = Integer.toString(experienceEndYear);
                experienceStartYearString = Integer.toString(ViewDataBinding.safeUnbox(experienceStartYear));
        } else {
                // These values are never used, because every view write below is guarded by the
                // same experienceDirtyFlags test.
                endDateEnabled = false;
                experienceIsCurrentJob = false;
                experienceEndMonth = 0;
                experienceJobTitle = null;
                experienceStartYearString = null;
                experienceStartMonth = null;
                experienceEndYearString = null;
                experienceDescription = null;
        }

                // Listeners are attached once, with the initial binding, because the ClickCallback
                // objects are final.
                if ((dirtyFlags & 0x40L) != 0) {
                        this.saveButton.setOnClickListener(mOnSaveClickListener);
                        this.backImage.setOnClickListener(mOnAddClickListener);
                        this.cancelText.setOnClickListener(mOnCancelClickListener);
                        this.deleteButton.setOnClickListener(mOnDeleteClickListener);
                }

            if (experienceDirtyFlags != 0) {
                    // The cancel text shows only for a non-null experience. A null experience
                    // clears the form to null texts, an unchecked box and 0 end dates.
                    VisibilityBindingAdapters.setVisible(this.cancelText, experienceNotNull);
                    BindingAdapters.setText(this.employerEdit, experienceEmployerName);
                    BindingAdapters.setText(this.jobTitleEdit, experienceJobTitle);
                    // A current job (isOngoing true) disables the end month and end year layouts.
                    this.endYearLayout.setEnabled(endDateEnabled);
                    this.endMonthLayout.setEnabled(endDateEnabled);
                    BindingAdapters.setText(this.descriptionEdit, experienceDescription);
                    CompoundButtonBindingAdapter.setChecked(this.currentCheckBox, experienceIsCurrentJob);

                    CandidateProfileBindingsKt.setSpinnerSelection(this.startMonthSpinner, experienceStartMonth);

                    CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.startYearSpinner, experienceStartYearString);

                    // The end month is passed unboxed, so a missing end month arrives as 0. A
                    // missing start month arrives as null.
                    CandidateProfileBindingsKt.setSpinnerSelection(this.endMonthSpinner, experienceEndMonth);

                    CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.endYearSpinner, experienceEndYearString);
            }
    }


    /**
     * Runs the action for the ClickCallback id: 1 is dismiss (back image), 2 is cancel, 3 is save
     * and 4 is delete. Each action is read from its field at the moment of the click.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // The back icon: the dismiss action. A null action makes the click a no-op.
                final Function0 onDismissAction = this.onDismissAction;
                final boolean onDismissActionNotNull = onDismissAction != null;
                if (onDismissActionNotNull) {
                    onDismissAction.invoke();
                }
                break;
            }
            case 4: {
                final Function0 onDeleteAction = this.onDeleteAction;
                final boolean onDeleteActionNotNull = onDeleteAction != null;
                if (onDeleteActionNotNull) {
                    onDeleteAction.invoke();
                }
                break;
            }
            case 2: {
                final Function0 onCancelAction = this.onCancelAction;
                final boolean onCancelActionNotNull = onCancelAction != null;
                if (onCancelActionNotNull) {
                    onCancelAction.invoke();
                }
                break;
            }
            case 3: {
                final Function0 onSaveAction = this.onSaveAction;
                final boolean onSaveActionNotNull = onSaveAction != null;
                if (onSaveActionNotNull) {
                    onSaveAction.invoke();
                }
                break;
            }
        }
    }

    /**
     * Returns false for any id it doesn't handle. onDismissAction has no entry here and can be set
     * only through its setter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.experience == variableId) setExperience((ProfilePageFragment.ExperienceData) variable);
        else if (BindingIds.onSaveAction == variableId) setOnSaveAction((Function0) variable);
        else if (BindingIds.onCancelAction == variableId) setOnCancelAction((Function0) variable);
        else if (BindingIds.onDeleteAction == variableId) setOnDeleteAction((Function0) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else return false;
        return true;
    }
}
