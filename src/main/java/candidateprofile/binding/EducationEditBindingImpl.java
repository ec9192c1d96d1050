/*
 * Fills the education edit dialog from an EducationItem and routes its four clickable views to
 * callbacks. Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock, attaches the click listeners on a full invalidation, and copies
 * names, years and the ongoing flag into the views when the item changes. Clicks go through
 * ClickCallback ids into onClick, which reads the current callback field at that moment.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import kotlin.jvm.functions.Function0;

import app.callback.VisibilityBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickCallback;
import profile.ProfilePageFragment;

public class EducationEditBindingImpl extends EducationEditBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 11 to 19 are found by view id rather than by binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback4;

    /**
     * Starts all-ones and is reset to 32 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public EducationEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots; the constructor's casts show which view lands in which slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public EducationEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (Button) bindings[9], (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[18], (OlxTextInputLayout) bindings[6], (LinearLayout) bindings[19], (CheckBox) bindings[8], (Button) bindings[10], (TextInputEditText) bindings[3], (TextView) bindings[12], (OlxTextInputLayout) bindings[13], (TextInputEditText) bindings[4], (TextView) bindings[14], (OlxTextInputLayout) bindings[15], (Spinner) bindings[7], (Spinner) bindings[5], (TextView) bindings[16], (OlxTextInputLayout) bindings[17], (TextView) bindings[11]);
        this.cancelButton.setTag(null);
        this.closeImage.setTag(null);
        this.hintLabel.setTag(null);
        this.dialogContainer.setTag(null);
        this.endYearLayout.setTag(null);
        this.currentCheckBox.setTag(null);
        this.saveButton.setTag(null);
        this.schoolNameEditText.setTag(null);
        this.specEditText.setTag(null);
        this.spinnerStartYear.setTag(null);
        this.spinnerEndYear.setTag(null);
        setRootTag(root);
        // Callback ids differ from field numbers: save button uses 4, close image 1, hint label (the
        // underlined delete link, shown for a stored item) 2, cancel button 3.
        this.mCallback1 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback4 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 item, 2 save, 4 cancel, 8 delete callback, 32 full invalidation.
            // executeBindings tests only 1 and 32, so a callback change runs a pass with no view
            // work. The listeners still reach the new callback, because onClick reads the field.
            mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through and return false.
        if (BindingIds.educationItem == variableId) {
            setEducationItem((ProfilePageFragment.EducationItem) variable);
        } else if (BindingIds.onSaveClick == variableId) {
            setOnSaveClick((Function0) variable);
        } else if (BindingIds.onCancelClick == variableId) {
            setOnCancelClick((Function0) variable);
        } else if (BindingIds.onDeleteClick == variableId) {
            setOnDeleteClick((Function0) variable);
        } else if (BindingIds.candidateProfileViewModel == variableId) {
            setCandidateProfileViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEducationItem(ProfilePageFragment.EducationItem educationItem) {
        this.educationItem = educationItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.educationItem);
        super.requestRebind();
    }

    @Override
    public void setOnSaveClick(Function0 onSaveClick) {
        this.onSaveClick = onSaveClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onSaveClick);
        super.requestRebind();
    }

    @Override
    public void setOnCancelClick(Function0 onCancelClick) {
        this.onCancelClick = onCancelClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setOnDeleteClick(Function0 onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.onDeleteClick);
        super.requestRebind();
    }

    @Override
    public void setCandidateProfileViewModel(CandidateProfileViewModel candidateProfileViewModel) {
        // Unlike the other setters, this only stores the value: it sets no bit, sends no
        // notification and requests no rebind.
        this.candidateProfileViewModel = candidateProfileViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfilePageFragment.EducationItem educationData = this.educationItem;
        Integer currentDataEndYear = null;
        String cityString = null;
        String currentDataSpecialization = null;
        Integer startYear = null;
        String currentDataSchoolName = null;
        boolean currentDataIsCurrent = false;
        boolean isEducationCard = false;

        boolean boolToOrder = false;
        String intToSting = null;

        int outParam = 0;

        // 33 is 32 | 1, covering a first bind or a new item.
        if ((dirtyFlags & 33) != 0) {
            if (educationData != null) {

                currentDataEndYear = educationData.getEndYear();

                currentDataSpecialization = educationData.getSpecialty();
                startYear = educationData.getStartYear();

                currentDataSchoolName = educationData.getName();
                currentDataIsCurrent = educationData.isOngoing();

            }
            // Controls the delete link, which is hidden while no item is set.
            isEducationCard = educationData != null;

            // The end year field is enabled only when the item is not ongoing.
            boolToOrder = !currentDataIsCurrent;
            // safeUnbox turns a null year into 0, so a null year or null item selects "0" in the
            // spinner. A start year of 2015 becomes "2015".
            cityString = Integer.toString(ViewDataBinding.safeUnbox(currentDataEndYear));
            outParam = ViewDataBinding.safeUnbox(startYear);
            intToSting = Integer.toString(outParam);
        }
        // Listeners are set once per full invalidation. They need not change, because onClick
        // reads the callback fields at click time.
        if ((dirtyFlags & 32) != 0) {
            this.cancelButton.setOnClickListener(this.mCallback3);

            this.closeImage.setOnClickListener(this.mCallback4);

            this.hintLabel.setOnClickListener(this.mCallback2);

            this.saveButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 33) != 0) {
            VisibilityBindingAdapters.setVisible(this.hintLabel, isEducationCard);
            this.endYearLayout.setEnabled(boolToOrder);
            // Values are pushed from the item into the views only; this binding adds no listener
            // that writes edits back.
            CompoundButtonBindingAdapter.setChecked(this.currentCheckBox, currentDataIsCurrent);
            TextViewBindingAdapter.setText(this.schoolNameEditText, currentDataSchoolName);
            TextViewBindingAdapter.setText(this.specEditText, currentDataSpecialization);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.spinnerStartYear, intToSting);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.spinnerEndYear, cityString);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // Ids 1 (close image) and 3 (cancel button) both call onCancelClick, 2 calls onDeleteClick
        // and 4 calls onSaveClick. A null callback makes the click do nothing.
        switch (id) {
            case 1: {
                Function0 fragment = this.onCancelClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
            case 2: {
                Function0 fragment = this.onDeleteClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
            case 3: {
                Function0 fragment = this.onCancelClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
            case 4: {
                Function0 fragment = this.onSaveClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleTextView, 11);
        sViewsWithIds.put(ViewIds.schoolNameLabel, 12);
        sViewsWithIds.put(ViewIds.schoolNameLayout, 13);
        sViewsWithIds.put(ViewIds.specLabel, 14);
        sViewsWithIds.put(ViewIds.specLayout, 15);
        sViewsWithIds.put(ViewIds.startYearLabel, 16);
        sViewsWithIds.put(ViewIds.startYearLayout, 17);
        sViewsWithIds.put(ViewIds.endYearLabel, 18);
        sViewsWithIds.put(ViewIds.linearLayout, 19);
    }
}
