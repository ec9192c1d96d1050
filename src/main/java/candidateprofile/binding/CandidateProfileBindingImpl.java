/*
 * Binds the basic-info card to CandidateProfileViewModel. The profile LiveData's details decide
 * which value texts, missing-field icons, add button and edit icon are shown, and two click
 * callbacks open the edit dialog. Setters and the LiveData observer only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes the bits, walks viewModel, profile, value and
 * details with null checks, and pushes the results through binding adapters. Resource texts and
 * click listeners are applied only on the invalidate-all bit, which the constructor sets after
 * creating the listeners.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIntegers;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;
import app.drawable.StringResources;
import profile.ProfilePageFragment;
import adapters.BindingAdapters;

public class CandidateProfileBindingImpl extends CandidateProfileBinding4 implements ClickCallback.Listener  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The five label views are mapped by id into slots 13 to 17 and get no values in
     * executeBindings; slots 0 to 12 hold the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.basicInfoLabel, 13);
        sViewsWithIds.put(ViewIds.fullNameLabel, 14);
        sViewsWithIds.put(ViewIds.phoneNumberLabel, 15);
        sViewsWithIds.put(ViewIds.emailLabel, 16);
        sViewsWithIds.put(ViewIds.birthYearLabel, 17);
    }
    /**
     * The two callbacks carry ids 1 and 2, which onClick's cases tell apart.
     */
    public final View.OnClickListener mEditBasicInfoCallback;
    public final View.OnClickListener mAddBasicInfoCallback;

    public CandidateProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the total slot count: 13 bound views plus the 5 id-only labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public CandidateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow slot numbers while arguments follow the superclass order. For example,
        // addBasicInfoButton comes from slot 12 and profileCardView from slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            );
        // Tags are reset on the 13 bound views only; the five labels in slots 13 to 17 keep
        // theirs.
        this.addBasicInfoButton.setTag(null);
        this.completionPercentText.setTag(null);
        this.birthYearText.setTag(null);
        this.profileCardView.setTag(null);
        this.editBasicInfoIcon.setTag(null);
        this.birthYearMissingIcon.setTag(null);
        this.emailMissingIcon.setTag(null);
        this.fullNameMissingIcon.setTag(null);
        this.phoneNumberMissingIcon.setTag(null);
        this.emailText.setTag(null);
        this.fullNameNotCompletedText.setTag(null);
        this.fullNameText.setTag(null);
        this.phoneNumberText.setTag(null);
        setRootTag(root);
        // listeners
        mEditBasicInfoCallback = new ClickCallback(this, 1);
        mAddBasicInfoCallback = new ClickCallback(this, 2);
        // Runs last so both callback fields are already set when the invalidate-all pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x4, which passes both the 0x4 and
                // 0x7 checks, so the first pass binds everything.
                mDirtyFlags = 0x4L;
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

    @Override
    public void setViewModel(CandidateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x7 mask, so the next pass reads getProfile from the new model
            // and moves the slot-0 observer to it. The resource and listener block is not redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than viewModel is declined with false, leaving the model unchanged.
        if (BindingIds.viewModel != variableId) return false;
        setViewModel((CandidateProfileViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the profile LiveData registered in executeBindings.
                return onChangeViewModelState((LiveData<ProfilePageFragment>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelState(LiveData<ProfilePageFragment> ViewModelState, int fieldId) {
        // Only a whole-object change (the LiveData's) triggers a rebind; other changes return false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so bits set while binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel viewModel = mViewModel;
        String viewModelStateGetBirthYearString = null;
        boolean viewModelStateDetailsIsNull = false;
        ProfilePageFragment viewModelStateValue = null;
        String viewModelStateGetEmail = null;
        String viewModelStateGetPhoneNumber = null;
        boolean viewModelStateDetailsIsNotNull = false;
        boolean viewModelStateGetBirthYearIsNull = false;
        boolean viewModelStateGetEmailIsNull = false;
        boolean viewModelStateGetPhoneNumberIsNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<ProfilePageFragment> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getProfile();
                }
                // Called even when viewModelState is null, so switching to a null model drops the
                // old observer.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }

                ProfilePageFragment.CandidateProfileDetails viewModelStateDetails = null;
                if (viewModelStateValue != null) {
                    viewModelStateDetails = viewModelStateValue.getDetails();
                }

                Integer viewModelStateGetBirthYear = null;
                if (viewModelStateDetails != null) {
                    viewModelStateGetEmail = viewModelStateDetails.getEmailAddress();
                    viewModelStateGetBirthYear = viewModelStateDetails.getYearOfBirth();
                    viewModelStateGetPhoneNumber = viewModelStateDetails.getPhoneNumber();
                }
            // Example: details present with an email set, phone null and year null give
            // detailsIsNull false, detailsIsNotNull true, emailIsNull false, phoneIsNull true and
            // birthYearIsNull true. With details null, all three values stay null, so every IsNull
            // flag is true.
            viewModelStateDetailsIsNull = (viewModelStateDetails) == (null);
            viewModelStateDetailsIsNotNull = (viewModelStateDetails) != (null);
            viewModelStateGetEmailIsNull = (viewModelStateGetEmail) == (null);
            viewModelStateGetBirthYearIsNull = (viewModelStateGetBirthYear) == (null);
            viewModelStateGetPhoneNumberIsNull = (viewModelStateGetPhoneNumber) == (null);
            // The Integer's decimal text is passed on; a null year leaves the string null for
            // setTextOrNotCompleted.
            if (viewModelStateGetBirthYear != null) {
                viewModelStateGetBirthYearString = viewModelStateGetBirthYear.toString();
            }
        }
        // Runs only for invalidate-all, since listeners and resource texts do not depend on the
        // model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addBasicInfoButton.setOnClickListener(mAddBasicInfoCallback);
            TextBindingAdapter.setText(this.addBasicInfoButton, this.addBasicInfoButton.getResources().getString(StringResources.cp_profile_add_basic));
            // Formats the integer resource basic_info_percentage_value with the
            // plus_percent_format string.
            BindingAdapters.setText(this.completionPercentText, this.completionPercentText.getResources().getString(CandidateProfileStrings.plus_percent_format, this.completionPercentText.getResources().getInteger(CandidateProfileIntegers.basic_info_percentage_value)));
            this.editBasicInfoIcon.setOnClickListener(mEditBasicInfoCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When details is null, the add button, completion text, name-missing icon and
            // not-completed text get true and the edit icon gets false. When details is present,
            // each of these flips.
            VisibilityBindingAdapters.setVisibility(this.addBasicInfoButton, viewModelStateDetailsIsNull);
            VisibilityBindingAdapters.setVisibility(this.completionPercentText, viewModelStateDetailsIsNull);
            CandidateProfileBindingsKt.setTextOrNotCompleted(this.birthYearText, viewModelStateGetBirthYearString);
            VisibilityBindingAdapters.setVisibility(this.editBasicInfoIcon, viewModelStateDetailsIsNotNull);
            VisibilityBindingAdapters.setVisibility(this.birthYearMissingIcon, viewModelStateGetBirthYearIsNull);
            VisibilityBindingAdapters.setVisibility(this.emailMissingIcon, viewModelStateGetEmailIsNull);
            VisibilityBindingAdapters.setVisibility(this.fullNameMissingIcon, viewModelStateDetailsIsNull);
            VisibilityBindingAdapters.setVisibility(this.phoneNumberMissingIcon, viewModelStateGetPhoneNumberIsNull);
            CandidateProfileBindingsKt.setTextOrNotCompleted(this.emailText, viewModelStateGetEmail);
            VisibilityBindingAdapters.setVisibility(this.fullNameNotCompletedText, viewModelStateDetailsIsNull);
            // Receives the whole profile value rather than its details, so it gets null only when
            // no profile value was read.
            CandidateProfileBindingsKt.setPersonName(this.fullNameText, viewModelStateValue);
            // setHidden takes detailsIsNull, the same flag that drives fullNameNotCompletedText,
            // so the two name views switch together.
            VisibilityBindingAdapters.setHidden(this.fullNameText, viewModelStateDetailsIsNull);
            CandidateProfileBindingsKt.setTextOrNotCompleted(this.phoneNumberText, viewModelStateGetPhoneNumber);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // Id 1 is the edit icon's callback and calls openBasicInfoEditDialog(true); id 2 is the
        // add button's and passes false. Other ids do nothing.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                CandidateProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // The null check and the call use one read of mViewModel, and a null model makes
                // the click a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBasicInfoEditDialog(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CandidateProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBasicInfoEditDialog(false);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.profile
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
