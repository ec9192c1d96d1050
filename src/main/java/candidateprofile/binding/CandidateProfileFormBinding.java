/*
 * Keeps the edit form in step with CandidateProfileViewModel.getProfile(). setOnCancelClick,
 * setOnSaveClick, setViewModel, a LiveData change and invalidateAll set bits 0x2, 0x4, 0x8, 0x1
 * and 0x10 respectively, and each requests a rebind. executeBindings snapshots the bits and
 * re-reads the profile when 0x1, 0x8 or 0x10 is set. It then writes names, phone, email and the
 * birth-year selection into the inputs; only 0x10 attaches the click listeners. The listeners are
 * ClickCallback objects built with source ids 1 to 3, and onClick switches on those ids and reads
 * each callback when clicked.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import adapters.BindingAdapters;
import callback.ClickCallback;
import profile.ProfilePageFragment;

import kotlin.jvm.functions.Function0;

/**
 * Binds the basic profile edit form, fills its inputs from the view model's profile LiveData and
 * routes the close-icon, close-button and save clicks to the Function0 callbacks.
 */
public class CandidateProfileFormBinding extends FragmentProfileBasicEditBinding implements ClickCallback.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Static layout views take slots 9 to 19; slots 0 to 8 are the root and the eight views
        // re-tagged in the constructor, for the 20 slots mapped below.
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.titleTextView, 9);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.firstNameLabel, 10);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.firstNameLayout, 11);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.surnameLabel, 12);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.surnameLayout, 13);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.phoneLabel, 14);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.phoneLayout, 15);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.emailLabel, 16);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.emailLayout, 17);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.yearLabel, 18);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.linearLayout, 19);
    }
    /**
     * Built once in the constructor and never replaced, so the views keep the same listener
     * objects across every rebind.
     */
    public final android.view.View.OnClickListener onClickListener3;
    public final android.view.View.OnClickListener onClickListener1;
    public final android.view.View.OnClickListener onClickListener2;
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    public CandidateProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public CandidateProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the profile LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (com.norravia.ui.view.OlxTextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.norravia.ui.view.OlxTextInputLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.norravia.ui.view.OlxTextInputLayout) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.Spinner) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.norravia.ui.view.OlxTextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            );
        this.closeButton.setTag(null);
        this.closeIcon.setTag(null);
        this.dialogContainer.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.saveButton.setTag(null);
        this.spinnerYears.setTag(null);
        this.surnameEditText.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener3 = new ClickCallback(this, 3);
        onClickListener1 = new ClickCallback(this, 1);
        onClickListener2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit and the only bit that attaches the listeners.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOnCancelClick(Function0 OnCancelClick) {
        this.onCancelClick = OnCancelClick;
        synchronized(this) {
            // This bit drives no step in executeBindings, because the click callbacks read
            // onCancelClick when clicked. Setting it only schedules a rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }
    @Override
    public void setOnSaveClick(Function0 OnSaveClick) {
        this.onSaveClick = OnSaveClick;
        synchronized(this) {
            // 0x4 matches neither the 0x19 nor the 0x10 mask, so a new save callback takes effect
            // only through onClick reading the field.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onSaveClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CandidateProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside the 0x19 mask, so the next pass fetches getProfile() from the new view
            // model and re-registers local field 0 against it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three known ids; an unknown id changes nothing and returns
        // false. A value of the wrong type under a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingIds.onCancelClick == variableId) {
            setOnCancelClick((Function0) variable);
        } else if (BindingIds.onSaveClick == variableId) {
            setOnSaveClick((Function0) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData ViewModelLoading, int fieldId) {
        // Only _all marks the profile dirty with 0x1; other field ids are ignored and return
        // false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A null callback makes the click do nothing, and any id other than 1, 2 or 3 falls
        // through with no effect.
        switch(sourceId) {
            case 3: {
                // Copied to a local so the null check and the invoke use the same reference even
                // if a setter replaces the field meanwhile.
                Function0 onSaveClick = this.onSaveClick;
                if (onSaveClick != null) {
                    onSaveClick.invoke();
                }
                return;
            }
            case 1: {
                Function0 onCancelClick = this.onCancelClick;
                if (onCancelClick != null) {
                    onCancelClick.invoke();
                }
                return;
            }
            // The close button (id 2) and the close icon (id 1) both call onCancelClick.
            case 2: {
                Function0 onCancelClick = this.onCancelClick;
                if (onCancelClick != null) {
                    onCancelClick.invoke();
                }
                return;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Bits are taken and cleared under the lock, so setters called during this pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemProfileProfilePageFragmentDetailsBirthYear = null;
        java.lang.String profileProfilePageFragmentDetailsPhone = null;
        CandidateProfileViewModel viewModel = this.viewModel;
        java.lang.String profileProfilePageFragmentDetailsEmail = null;
        java.lang.String profileProfilePageFragmentDetailsSurname = null;
        java.lang.Integer profileProfilePageFragmentDetailsBirthYear = null;
        java.lang.String profileProfilePageFragmentDetailsFullName = null;
        ProfilePageFragment profile = null;
        ProfilePageFragment.CandidateProfileDetails profileProfilePageFragmentDetails = null;
        LiveData viewModelProfile = null;

        // 0x19 is 0x1 | 0x8 | 0x10: a LiveData change, a new view model or invalidateAll. The
        // callback bits 0x2 and 0x4 are left out.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelProfile = viewModel.getProfile();
                }
                // Runs even with a null LiveData, so slot 0 follows whatever the current view
                // model returns.
                updateLiveDataRegistration(0, viewModelProfile);

                if (viewModelProfile != null) {
                    profile = (ProfilePageFragment) viewModelProfile.getValue();
                }

                if (profile != null) {
                    profileProfilePageFragmentDetails = profile.getDetails();
                }

                // With no profile or no details every field stays null, and the inputs are bound
                // with null values.
                if (profileProfilePageFragmentDetails != null) {
                    profileProfilePageFragmentDetailsFullName = profileProfilePageFragmentDetails.getFirstName();
                    profileProfilePageFragmentDetailsBirthYear = profileProfilePageFragmentDetails.getYearOfBirth();
                    profileProfilePageFragmentDetailsSurname = profileProfilePageFragmentDetails.getLastName();
                    profileProfilePageFragmentDetailsPhone = profileProfilePageFragmentDetails.getPhoneNumber();
                    profileProfilePageFragmentDetailsEmail = profileProfilePageFragmentDetails.getEmailAddress();
                }

                // safeUnbox turns a null year into 0, so a missing birth year passes "0" to the
                // spinner, while 1990 passes "1990".
                androidxDatabindingViewDataBindingSafeUnboxItemProfileProfilePageFragmentDetailsBirthYear = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(profileProfilePageFragmentDetailsBirthYear));
        }
        // Only invalidateAll sets this bit, so the listeners are attached on the constructor's
        // first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(onClickListener2);
            this.closeIcon.setOnClickListener(onClickListener1);
            this.saveButton.setOnClickListener(onClickListener3);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.emailEditText, profileProfilePageFragmentDetailsEmail);
            BindingAdapters.setText(this.firstNameEditText, profileProfilePageFragmentDetailsFullName);
            BindingAdapters.setText(this.phoneEditText, profileProfilePageFragmentDetailsPhone);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.spinnerYears, androidxDatabindingViewDataBindingSafeUnboxItemProfileProfilePageFragmentDetailsBirthYear);
            BindingAdapters.setText(this.surnameEditText, profileProfilePageFragmentDetailsSurname);
        }
    }
}
