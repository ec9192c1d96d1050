/*
 * Fills a profile preview card from the CPPreviewViewModel's profile LiveData. setViewModel, a
 * change in that LiveData and invalidateAll set bits 0x2, 0x1 and 0x4 respectively, and each
 * requests a rebind. executeBindings takes and clears those bits under the lock, then reads the
 * profile and its details. It pushes text and empty-icon visibility to nine views.
 * updateLiveDataRegistration ties the current LiveData to local field 0, so its changes come back
 * through onFieldChange.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import profile.ProfilePageFragment;
import app.callback.VisibilityBindingAdapters;

public class CPPreviewBinding extends PreviewEducationBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 9 hold the root card and the nine views executeBindings writes; these five
        // id'd labels fill slots 10 to 14, giving the 15 slots mapped below.
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.basicInfoLabel, 10);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.fullNameLabel, 11);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.phoneNumberLabel, 12);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.emailLabel, 13);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.birthYearLabel, 14);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    public CPPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public CPPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the profile LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        this.birthYearText.setTag(null);
        this.cardView.setTag(null);
        this.birthYearEmptyIcon.setTag(null);
        this.surnameEmptyIcon.setTag(null);
        this.basicInfoEmptyIcon.setTag(null);
        this.phoneEmptyIcon.setTag(null);
        this.fullNameText.setTag(null);
        this.completionEmptyIcon.setTag(null);
        this.personNameText.setTag(null);
        this.surnameText.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs with every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; together with 0x1 and 0x2 it makes up the 0x7 mask
                // executeBindings tests.
                dirtyFlags = 0x4L;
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
    public void setViewModel(CPPreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch getProfileLiveData() from the new view model and
            // re-register local field 0 against it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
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
        // Only the _all field id marks the profile dirty; any other id returns false and leaves
        // the flags unchanged.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter or LiveData change arriving
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CPPreviewViewModel viewModel = this.viewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemProfileProfilePageFragmentDetailsBirthYear = null;
        ProfilePageFragment.CandidateProfileDetails profileProfilePageFragmentDetails = null;
        boolean profileBoolean = false;
        boolean profileDetailsNull = false;
        boolean fullNameNull = false;
        boolean birthYearNull = false;
        boolean phoneNull = false;
        java.lang.String profileProfilePageFragmentDetailsFullName = null;
        java.lang.Integer profileProfilePageFragmentDetailsBirthYear = null;
        ProfilePageFragment profile = null;
        java.lang.String profileProfilePageFragmentDetailsPhone = null;
        LiveData viewModelProfileLiveData = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelProfileLiveData = viewModel.getProfileLiveData();
                }
                // Runs even when the LiveData is null, so local field 0 follows whichever LiveData
                // the current view model gives.
                updateLiveDataRegistration(0, viewModelProfileLiveData);

                if (viewModelProfileLiveData != null) {
                    profile = (ProfilePageFragment) viewModelProfileLiveData.getValue();
                }

                // True once a profile has loaded. It is passed to setVisibleOrGone on
                // personNameText.
                profileBoolean = (profile) != (null);

                if (profile != null) {
                    profileProfilePageFragmentDetails = profile.getDetails();
                }

                // Missing details, whether because no profile has loaded or the profile has none,
                // give true to both basicInfoEmptyIcon and completionEmptyIcon.
                profileDetailsNull = (profileProfilePageFragmentDetails) == (null);

                if (profileProfilePageFragmentDetails != null) {
                    profileProfilePageFragmentDetailsFullName = profileProfilePageFragmentDetails.getFullName();
                    profileProfilePageFragmentDetailsBirthYear = profileProfilePageFragmentDetails.getBirthYear();
                    profileProfilePageFragmentDetailsPhone = profileProfilePageFragmentDetails.getPhone();
                }

                // Each missing value drives its own icon; for example, details with a full name
                // but no phone give true to phoneEmptyIcon and false to surnameEmptyIcon.
                fullNameNull = (profileProfilePageFragmentDetailsFullName) == (null);
                birthYearNull = (profileProfilePageFragmentDetailsBirthYear) == (null);
                phoneNull = (profileProfilePageFragmentDetailsPhone) == (null);

                // A birth year of 1990 becomes "1990"; a null year is not unboxed and stays null,
                // so setTextOrNotCompleted receives null.
                androidxDatabindingViewDataBindingSafeUnboxItemProfileProfilePageFragmentDetailsBirthYear = (profileProfilePageFragmentDetailsBirthYear != null) ? profileProfilePageFragmentDetailsBirthYear.toString() : null;
        }
        // All views refresh together when any of the three bits is set, because every value comes
        // from the same profile read.
        if ((dirtyFlags & 0x7L) != 0) {
            CandidateProfileBindingsKt.setTextOrNotCompleted(this.birthYearText, androidxDatabindingViewDataBindingSafeUnboxItemProfileProfilePageFragmentDetailsBirthYear);
            VisibilityBindingAdapters.setVisible(this.birthYearEmptyIcon, birthYearNull);
            VisibilityBindingAdapters.setVisible(this.surnameEmptyIcon, fullNameNull);
            VisibilityBindingAdapters.setVisible(this.basicInfoEmptyIcon, profileDetailsNull);
            VisibilityBindingAdapters.setVisible(this.phoneEmptyIcon, phoneNull);
            CandidateProfileBindingsKt.setTextOrNotCompleted(this.fullNameText, profileProfilePageFragmentDetailsFullName);
            VisibilityBindingAdapters.setVisible(this.completionEmptyIcon, profileDetailsNull);
            // setPersonName receives the whole profile, null included, while the next call shows
            // personNameText only when a profile exists.
            CandidateProfileBindingsKt.setPersonName(this.personNameText, profile);
            VisibilityBindingAdapters.setVisibleOrGone(this.personNameText, profileBoolean);
            CandidateProfileBindingsKt.setTextOrNotCompleted(this.surnameText, profileProfilePageFragmentDetailsPhone);
        }
    }
}
