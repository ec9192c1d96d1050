/*
 * Abstract binding for the education edit dialog. It holds school name and specialization fields,
 * start and end year spinners, a checkbox for an ongoing education, and save, cancel, close and
 * delete controls. The subclass fills the fields from the education item and connects the controls
 * to three Kotlin function callbacks, which it invokes on click. Callers inflate the layout
 * through inflate and then set the item and the callbacks.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

import profile.ProfilePageFragment;

public abstract class EducationEditBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final ImageView closeImage;
    /**
     * Connected to onDeleteClick by the subclass and shown only while an education item is set.
     */
    public final TextView hintLabel;
    public final ConstraintLayout dialogContainer;
    public final TextView endYearLabel;
    /**
     * Disabled while the education is marked ongoing.
     */
    public final OlxTextInputLayout endYearLayout;
    public final LinearLayout linearLayout;
    /**
     * Its checked state comes from the item's ongoing flag.
     */
    public final CheckBox currentCheckBox;
    public final Button saveButton;
    public final TextInputEditText schoolNameEditText;
    public final TextView schoolNameLabel;
    public final OlxTextInputLayout schoolNameLayout;
    public final TextInputEditText specEditText;
    public final TextView specLabel;
    public final OlxTextInputLayout specLayout;
    /**
     * Both year spinners are selected by the string form of the year; see the subclass.
     */
    public final Spinner spinnerEndYear;
    public final Spinner spinnerStartYear;
    public final TextView startYearLabel;
    public final OlxTextInputLayout startYearLayout;
    public final TextView titleView;

    /**
     * When this is null, the subclass hides the delete link and selects the year "0" in both
     * spinners.
     */
    public ProfilePageFragment.EducationItem educationItem;

    /**
     * These callbacks take no arguments. The subclass reads the current value on each click, so
     * they can be replaced without attaching listeners again.
     */
    public Function0 onSaveClick;

    public Function0 onDeleteClick;

    public Function0 onCancelClick;

    /**
     * The subclass setter only stores this value and marks nothing dirty, so setting it alone
     * triggers no rebind.
     */
    public CandidateProfileViewModel candidateProfileViewModel;

    /**
     * Views arrive in parameter order from the subclass's mapped array, whose slot order differs
     * from this order.
     */
    public EducationEditBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, ImageView closeImage, TextView hintLabel, ConstraintLayout dialogContainer, TextView endYearLabel, OlxTextInputLayout endYearLayout, LinearLayout linearLayout, CheckBox currentCheckBox, Button saveButton, TextInputEditText schoolNameEditText, TextView schoolNameLabel, OlxTextInputLayout schoolNameLayout, TextInputEditText specEditText, TextView specLabel, OlxTextInputLayout specLayout, Spinner spinnerEndYear, Spinner spinnerStartYear, TextView startYearLabel, OlxTextInputLayout startYearLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.closeImage = closeImage;
        this.hintLabel = hintLabel;
        this.dialogContainer = dialogContainer;
        this.endYearLabel = endYearLabel;
        this.endYearLayout = endYearLayout;
        this.linearLayout = linearLayout;
        this.currentCheckBox = currentCheckBox;
        this.saveButton = saveButton;
        this.schoolNameEditText = schoolNameEditText;
        this.schoolNameLabel = schoolNameLabel;
        this.schoolNameLayout = schoolNameLayout;
        this.specEditText = specEditText;
        this.specLabel = specLabel;
        this.specLayout = specLayout;
        this.spinnerEndYear = spinnerEndYear;
        this.spinnerStartYear = spinnerStartYear;
        this.startYearLabel = startYearLabel;
        this.startYearLayout = startYearLayout;
        this.titleView = titleView;
    }

    public static EducationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the call's result is not used; no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates fragment_profile_education_edit and casts the mapped binding to this type; the
     * three-argument overload passes a null component.
     */
    public static EducationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EducationEditBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile_education_edit, root, attachToRoot, component);
    }

    /**
     * In the subclass, the setters for the item and the three callbacks set a dirty bit and
     * request a rebind.
     */
    public abstract void setEducationItem(ProfilePageFragment.EducationItem educationItem);


    public abstract void setOnSaveClick(Function0 onSaveClick);


    public abstract void setOnCancelClick(Function0 onCancelClick);


    public abstract void setOnDeleteClick(Function0 onDeleteClick);


    public abstract void setCandidateProfileViewModel(CandidateProfileViewModel candidateProfileViewModel);
}
