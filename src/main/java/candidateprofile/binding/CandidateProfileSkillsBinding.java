/*
 * Binds the skills section of the candidate profile. It reads the profile LiveData of
 * CandidateProfileViewModel, shows or hides the driving-license and language lists with their
 * empty-state texts and "add"/"none" prompts plus a percentage footer, and routes five click
 * sources through one onClick. Setters and LiveData emissions only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and updates just the
 * views whose inputs changed. Bits 1, 2, 4, 8 and 16 stand for the profile state, onBackClick,
 * onNextClick, the view model and a full rebind; bits 32 to 256 are set only on the local snapshot
 * during a pass.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChipBindingAdapters;
import app.callback.ListBindingAdapter;
import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import adapters.BindingAdapters;
import callback.ClickCallback;
import extensions.ContextExtensions;
import profile.ProfilePageFragment;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIntegers;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Acts as the ClickCallback.Listener for its own five listeners, each created with a distinct
 * source id that onClick dispatches on.
 */
public class CandidateProfileSkillsBinding extends CandidateProfileFragmentBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the views that have no binding expressions in slots 11–16 of the array mapBindings
     * fills; slots 0–10 hold the tagged views that the constructor reads and untags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.skillsLabel, 11);
        sViewsWithIds.put(ViewIds.drivingLicenseLabel, 12);
        sViewsWithIds.put(ViewIds.groupDivider, 13);
        sViewsWithIds.put(ViewIds.languagesLabel, 14);
        sViewsWithIds.put(ViewIds.groupDivider2, 15);
        sViewsWithIds.put(ViewIds.skillsComposeView, 16);
    }

    public final View.OnClickListener mAddDrivingLicenseListener;
    public final View.OnClickListener mAddLanguageListener;
    public final View.OnClickListener mAddSkillListener;
    public final View.OnClickListener mNoDrivingLicenseListener;
    public final View.OnClickListener mNoLanguageListener;
    /**
     * Pending-change bits that executeBindings reads and clears; every access is under
     * synchronized(this), so a setter running during a pass is kept for the next pass rather than
     * lost.
     */
    public long mDirtyFlags;

    public CandidateProfileSkillsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 17 is the slot count: 0–10 for the tagged views plus the six ids in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    public CandidateProfileSkillsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 reserves a single observable slot, which executeBindings uses as slot 0 for the
        // profile LiveData.
        super(dataBindingComponent, view, 1, (TextView) bindings[5], (TextView) bindings[9], (CardView) bindings[0],
                (RecyclerView) bindings[4], (TextView) bindings[12], (ImageView) bindings[2], (View) bindings[13],
                (View) bindings[15], (RecyclerView) bindings[8], (TextView) bindings[14], (TextView) bindings[6],
                (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[7],
                (ComposeView) bindings[16], (TextView) bindings[11], (TextView) bindings[1]);
        // Setting every bit here only holds until invalidateAll at the end of the constructor
        // replaces it with 16.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views.
        this.skillsTitleText.setTag((Object) null);
        this.skillsText.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.drivingLicenseList.setTag((Object) null);
        this.drivingLicensesGroup.setTag((Object) null);
        this.languagesList.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        this.emailText.setTag((Object) null);
        this.phoneText.setTag((Object) null);
        this.locationText.setTag((Object) null);
        this.footerLinkText.setTag((Object) null);
        setRootTag(view);
        // Which view gets which listener is decided in executeBindings under bit 16; the number
        // given to each ClickCallback is the id onClick receives.
        this.mNoLanguageListener = new ClickCallback(this, 5);
        this.mAddSkillListener = new ClickCallback(this, 1);
        this.mAddDrivingLicenseListener = new ClickCallback(this, 2);
        this.mNoDrivingLicenseListener = new ClickCallback(this, 3);
        this.mAddLanguageListener = new ClickCallback(this, 4);
        // Queues the first pass; bit 16 makes executeBindings attach listeners and fixed texts as
        // well as read the profile.
        invalidateAll();
    }

    /**
     * Called when the observed profile LiveData emits. Any field id other than BindingIds._all is ignored.
     * Setting bit 1 makes the next executeBindings re-read the profile.
     */
    private boolean onChangeViewModelState(LiveData liveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including bits 2 and 4, which executeBindings never
        // tests.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 16 is inside every mask executeBindings tests (25 and
            // 16), so a full pass covers whatever was pending.
            this.mDirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only observable slot; it holds the profile LiveData registered in
        // executeBindings.
        switch(i) {
            case 0:
                return this.onChangeViewModelState((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View v) {
        if(sourceId != 1) {
            if(sourceId != 2) {
                if(sourceId != 3) {
                    if(sourceId != 4) {
                        if(sourceId == 5) {
                            Function0 onBackClick = this.onBackClick;
                            if(onBackClick != null) {
                                onBackClick.invoke();
                            }
                            return;
                        }

                        return;
                    }

                    CandidateProfileViewModel viewModel = this.viewModel;
                    if(viewModel != null) {
                        viewModel.openLanguageEditDialog(-1);
                    }
                    return;
                }

                Function0 onNextClick = this.onNextClick;
                if(onNextClick != null) {
                    onNextClick.invoke();
                }
                return;
            }

            CandidateProfileViewModel viewModel2 = this.viewModel;
            if(viewModel2 != null) {
                viewModel2.openDrivingLicenceEditDialog(false);
            }
            return;
        }

        CandidateProfileViewModel viewModel3 = this.viewModel;
        if(viewModel3 != null) {
            viewModel3.openDrivingLicenceEditDialog(true);
        }
    }

    @Override
    public void setOnNextClick(Function0 onNextClick) {
        super.onNextClick = onNextClick;
        synchronized(this) {
            // No mask in executeBindings contains bit 4; the new callback takes effect because
            // onClick reads the field directly.
            this.mDirtyFlags |= 4L;
        }
        super.notifyPropertyChanged(BindingIds.onNextClick);
        super.requestRebind();
    }

    @Override
    public void setOnBackClick(Function0 onBackClick) {
        super.onBackClick = onBackClick;
        synchronized(this) {
            // Bit 2 is likewise never tested while binding; only onClick id 5 reads onBackClick.
            this.mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(BindingIds.onBackClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 falls in mask 25, so the next pass calls getProfile() on the new view model
            // and moves the slot-0 observation to that LiveData.
            this.mDirtyFlags |= 8L;
        }
        super.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied.
        if (BindingIds.onNextClick == variableId) setOnNextClick((Function0) variable);
        else if (BindingIds.onBackClick == variableId) setOnBackClick((Function0) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set after this point survive for the next
            // pass.
            dirtyFlagSnapshot = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CandidateProfileViewModel viewModelValue = this.viewModel;
        // 25L: the view model or its profile state changed
        long viewModelDirty = dirtyFlagSnapshot & 25L;
        List licenses = null;
        boolean showLanguages = false;
        boolean showPercentage;
        boolean showDrivingLicenses;
        boolean showNoLanguage;
        List languages;
        boolean showAddDrivingLicenses;
        if (viewModelDirty != 0L) {
            // A null view model gives a null LiveData, and registering null drops the previous
            // slot-0 observation.
            LiveData<ProfilePageFragment> stateLiveData = viewModelValue != null ? viewModelValue.getProfile() : null;
            updateLiveDataRegistration(0, stateLiveData);
            ProfilePageFragment profileData = stateLiveData != null ? stateLiveData.getValue() : null;
            // isSkillsSectionFilled is called even when profileData is null; its result only
            // drives the percentage footer.
            boolean isSectionFilled = AdapterFactory.INSTANCE.isSkillsSectionFilled(profileData);
            // With no profile both lists stay null, so the "no language" and "add driving license"
            // prompts show and both lists are hidden.
            if (profileData != null) {
                languages = profileData.getLanguages();
                licenses = profileData.getDrivingLicenseCategories();
            } else {
                languages = null;
            }
            // Example: languages is an empty list and licenses is null. Then showLanguages is
            // true, showNoLanguage is false, showAddDrivingLicenses is true and
            // showDrivingLicenses is false, and the isEmpty check below makes locationText
            // visible.
            showPercentage = !isSectionFilled;
            showLanguages = languages != null;
            showNoLanguage = languages == null;
            showAddDrivingLicenses = licenses == null;
            showDrivingLicenses = licenses != null;

            if (viewModelDirty != 0L) {
                if (showLanguages) {
                    // Bits 256/128 and 64/32 only record on the snapshot whether each list exists;
                    // the isEmpty checks below test these bits instead of testing the lists again.
                    dirtyFlagSnapshot |= 256L;
                } else {
                    dirtyFlagSnapshot |= 128L;
                }
            }

            if ((dirtyFlagSnapshot & 25L) != 0) {
                if (showDrivingLicenses) {
                    dirtyFlagSnapshot |= 64L;
                } else {
                    dirtyFlagSnapshot |= 32L;
                }
            }
        } else {
            languages = null;
            showDrivingLicenses = false;
            showPercentage = false;
            showNoLanguage = false;
            showAddDrivingLicenses = false;
        }

        // isEmpty is called only once a list is known to be non-null, so a null list never counts
        // as empty and shows the "add"/"none" prompt instead of the empty-state text.
        boolean showEmptyDrivingLicenses = (dirtyFlagSnapshot & 64L) != 0L && licenses != null ? licenses.isEmpty() : false;
        boolean languagesEmpty = (dirtyFlagSnapshot & 256L) != 0L && languages != null ? languages.isEmpty() : false;
        long bindingDirty = dirtyFlagSnapshot & 25L;
        boolean showEmptyLanguages;
        // Without a profile-related change these flags are forced false, but the block that would
        // apply them is then skipped too.
        if (bindingDirty != 0L) {
            if (!showDrivingLicenses) {
                showEmptyDrivingLicenses = false;
            }
            showEmptyLanguages = showLanguages ? languagesEmpty : false;
        } else {
            showEmptyLanguages = false;
            showEmptyDrivingLicenses = false;
        }

        // 16L: full rebind after invalidateAll
        if ((dirtyFlagSnapshot & 16L) != 0) {
            // Runs only on a full rebind, because these listeners and fixed texts do not depend on
            // the profile.
            this.skillsTitleText.setOnClickListener(this.mAddDrivingLicenseListener);
            TextView skillsTitleView = this.skillsTitleText;
            TextBindingAdapter.setLocalizedText(skillsTitleView, skillsTitleView.getResources().getString(StringResources.cp_profile_add_driving_license));
            this.skillsText.setOnClickListener(this.mAddLanguageListener);
            TextView skillsView = this.skillsText;
            TextBindingAdapter.setLocalizedText(skillsView, skillsView.getResources().getString(StringResources.cp_profile_add_language));
            this.drivingLicensesGroup.setOnClickListener(this.mAddSkillListener);
            // The dark-theme flag is read at bind time, so a later theme change only reaches the
            // chips on the next full rebind.
            ChipBindingAdapters.setChips(this.languagesList, ContextExtensions.isDarkTheme(getRoot().getContext()));
            TextView addSkillView = this.summaryText;
            TextBindingAdapter.setLocalizedText(addSkillView, addSkillView.getResources().getString(StringResources.cp_profile_no_driving_license));
            // summaryText and phoneText become clickable links that fire source ids 3 and 5.
            CandidateProfileBindingsKt.setClickableLinkText(this.summaryText, this.mNoDrivingLicenseListener);
            TextView phoneView = this.phoneText;
            TextBindingAdapter.setLocalizedText(phoneView, phoneView.getResources().getString(StringResources.cp_profile_no_language));
            CandidateProfileBindingsKt.setClickableLinkText(this.phoneText, this.mNoLanguageListener);
            TextView footerView = this.footerLinkText;
            // The number comes from the skills_percentage_value integer resource and is formatted
            // through plus_percent_format.
            BindingAdapters.setText(footerView, footerView.getResources().getString(CandidateProfileStrings.plus_percent_format, Integer.valueOf(this.footerLinkText.getResources().getInteger(CandidateProfileIntegers.skills_percentage_value))));
        }

        // Runs whenever the profile, the view model or a full rebind was flagged, so list items
        // and all eleven visibilities are reapplied together from the values computed above.
        if (bindingDirty != 0L) {
            VisibilityBindingAdapters.setVisibility(this.skillsTitleText, showAddDrivingLicenses);
            // When licenses are absent, null goes to ListBindingAdapter; the list is hidden in
            // that case anyway.
            ListBindingAdapter.setItems(this.drivingLicenseList, licenses);
            VisibilityBindingAdapters.setVisibility(this.drivingLicenseList, showDrivingLicenses);
            VisibilityBindingAdapters.setVisibility(this.drivingLicensesGroup, showDrivingLicenses);
            ListBindingAdapter.setItems(this.languagesList, languages);
            VisibilityBindingAdapters.setVisibility(this.languagesList, showLanguages);
            VisibilityBindingAdapters.setVisibility(this.summaryText, showAddDrivingLicenses);
            // emailText shows only for a present but empty license list, and locationText does the
            // same for an empty language list.
            VisibilityBindingAdapters.setVisibility(this.emailText, showEmptyDrivingLicenses);
            VisibilityBindingAdapters.setVisibility(this.phoneText, showNoLanguage);
            VisibilityBindingAdapters.setVisibility(this.locationText, showEmptyLanguages);
            // The footer stays visible while the section is not filled.
            VisibilityBindingAdapters.setVisibility(this.footerLinkText, showPercentage);
        }
    }
}
