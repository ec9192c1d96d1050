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
import bindingadapters.BindingAdapters;
import bindingadapters.CheckableBindingAdapter;
import callback.ClickCallback;
import profile.ProfilePageFragment;

/**
 * Education edit form binding. Dirty bits: 1 item, 2 save, 4 cancel, 8 delete, 32 first bind; bit
 * 16 is never set.
 */
public class EducationEditBindingImpl extends EducationEditBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback4;

    public long mDirtyFlags = -1L;

    public EducationEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public EducationEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes follow the layout, not the parameter order; slots 11 to 19 are id-only
        // views.
        super(bindingComponent, root, 0, (Button) bindings[9], (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[18], (OlxTextInputLayout) bindings[6], (LinearLayout) bindings[19], (CheckBox) bindings[8], (Button) bindings[10], (TextInputEditText) bindings[3], (TextView) bindings[12], (OlxTextInputLayout) bindings[13], (TextInputEditText) bindings[4], (TextView) bindings[14], (OlxTextInputLayout) bindings[15], (Spinner) bindings[7], (Spinner) bindings[5], (TextView) bindings[16], (OlxTextInputLayout) bindings[17], (TextView) bindings[11]);
        this.deleteButton.setTag(null);
        this.closeImage.setTag(null);
        this.hintLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.endYearLayout.setTag(null);
        this.currentCheckBox.setTag(null);
        this.saveButton.setTag(null);
        this.schoolNameInput.setTag(null);
        this.specInput.setTag(null);
        this.startYearSpinner.setTag(null);
        this.endYearSpinner.setTag(null);
        setRootTag(root);
        // Callback ids differ from field numbers: save button uses 4, close image 1, hint label 2,
        // delete button 3.
        this.mCallback1 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback4 = new ClickCallback(this, 1);
        G();
    }

    @Override
    public boolean E() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void G() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        this.Q();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void setEducationItem(ProfilePageFragment.EducationItem educationItem) {
        this.educationItem = educationItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        h(BindingIds.educationItem);
        super.Q();
    }

    @Override
    public void setOnSaveClick(Function0 onSaveClick) {
        this.onSaveClick = onSaveClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        h(BindingIds.onSaveClick);
        super.Q();
    }

    @Override
    public void setOnCancelClick(Function0 onCancelClick) {
        this.onCancelClick = onCancelClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        h(BindingIds.onCancelClick);
        super.Q();
    }

    @Override
    public void setOnDeleteClick(Function0 onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        h(BindingIds.onDeleteClick);
        super.Q();
    }

    @Override
    public void setCandidateProfileViewModel(CandidateProfileViewModel candidateProfileViewModel) {
        // Only stores the model: no dirty bit, no notification, no rebind.
        this.candidateProfileViewModel = candidateProfileViewModel;
    }

    @Override
    public void q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfilePageFragment.EducationItem educationData = this.educationItem;
        int currentDataEndYear = 0;
        String cityString = null;
        String currentDataSpecialization = null;
        Integer startYear = null;
        String currentDataSchoolName = null;
        boolean currentDataIsCurrent = false;
        boolean isEducationCard = false;

        boolean boolToOrder = false;
        String intToSting = null;

        int outParam = 0;

        // Mask 33: the item changed or first bind.
        if ((dirtyFlags & 33) != 0) {
            if (educationData != null) {

                currentDataEndYear = educationData.getEndYear();

                currentDataSpecialization = educationData.getSpecialization();
                startYear = educationData.getStartYear();

                currentDataSchoolName = educationData.getSchoolName();
                currentDataIsCurrent = educationData.isCurrent();

            }
            // The hint label is visible only when an item is set.
            isEducationCard = educationData != null;

            // End year can be edited only when the entry is not marked current.
            boolToOrder = !currentDataIsCurrent;
            // A null item gives end year 0, so the spinner is asked to select "0".
            cityString = Integer.toString(currentDataEndYear);
            // A null start year unboxes to 0 and is selected as "0".
            outParam = ViewDataBinding.safeUnbox(startYear);
            intToSting = Integer.toString(outParam);
        }
        // Listeners are set once on the first bind; they read the callback fields at click time,
        // so later setter calls still apply.
        if ((dirtyFlags & 32) != 0) {
            this.deleteButton.setOnClickListener(this.mCallback3);

            this.closeImage.setOnClickListener(this.mCallback4);

            this.hintLabel.setOnClickListener(this.mCallback2);

            this.saveButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 33) != 0) {
            VisibilityBindingAdapters.setVisible(this.hintLabel, isEducationCard);
            this.endYearLayout.setEnabled(boolToOrder);
            CheckableBindingAdapter.setChecked(this.currentCheckBox, currentDataIsCurrent);
            BindingAdapters.setTextOrNull(this.schoolNameInput, currentDataSchoolName);
            BindingAdapters.setTextOrNull(this.specInput, currentDataSpecialization);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.startYearSpinner, intToSting);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.endYearSpinner, cityString);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1: {
                Function0 fragment = this.onSaveClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
            case 2: {
                Function0 fragment = this.onCancelClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
            case 3: {
                Function0 fragment = this.onSaveClick;
                if (fragment != null) {
                    fragment.invoke();
                }
                break;
            }
            case 4: {
                Function0 fragment = this.onDeleteClick;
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
