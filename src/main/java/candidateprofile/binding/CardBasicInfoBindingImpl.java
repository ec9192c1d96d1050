/*
 * Binds a card of bulleted profile checklist rows to the profile LiveData of
 * CandidateProfileViewModel, and sets each row's visibility from whether a part of the profile is
 * missing or empty. Setters and the LiveData observer only record bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose inputs changed. Bit 0x8 marks a full invalidation, and only then are the icon's
 * click listener and the static bullet texts written. Clicks on the icon reach onClick through
 * ClickCallback, which runs whatever retry callback is set at that moment.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import adapters.BindingAdapters;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import callback.ClickCallback;
import profile.ProfilePageFragment;

public class CardBasicInfoBindingImpl extends SkillsBinding implements ClickCallback.Listener {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding slots 7, 8 and 9 to views that have IDs but no binding expressions, so
     * mapBindings can find them and the constructor can pass them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tipsImageView, 7);
        sViewsWithIds.put(ViewIds.cpHintTitleTextView, 8);
        sViewsWithIds.put(ViewIds.cpHintListTextView, 9);
    }

    /**
     * Shared click listener with callback id 1; onClick ignores the id because the icon is the
     * only clickable view.
     */
    private final View.OnClickListener mCallback;
    /**
     * Pending-change bits: 0x1 profile LiveData, 0x2 onRetry, 0x4 viewModel, 0x8 full
     * invalidation. Starting at -1 marks every bit, and the constructor's invalidateAll then
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public CardBasicInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array: slots 0 to 6 are the tagged views and slots 7 to 9
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public CardBasicInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, local field 0, for the profile
        // LiveData used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[7]
        );
        // Clears the layout tags that mapBindings used to locate the bound views.
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.actionView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // Queues a full first pass so that the listener, texts and visibilities are all written on
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x2 from setOnRetry, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone is enough because both masks in executeBindings
            // (0xd and 0x8) include it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the profile LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((LiveData<ProfilePageFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(LiveData<ProfilePageFragment> Profile, int fieldId) {
        // Only whole-object notifications mark the profile dirty; other field ids return false and
        // schedule nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(int _internalCallbackNum, View callbackArg_0) {
        // Reads the callback at click time, so a later setOnRetry takes effect without rebinding;
        // with no callback set the click does nothing.
        Function0 onRetry = mOnRetry;
        if (onRetry != null) {
            onRetry.invoke();
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was not applied.
        if (BindingIds.onRetry == variableId) setOnRetry((Function0) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void setOnRetry(Function0 OnRetry) {
        this.mOnRetry = OnRetry;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings, so the requested rebind rewrites no
            // view for this change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onRetry);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CandidateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel viewModel = mViewModel;
        // 0xd = 0x1 | 0x4 | 0x8: profile-derived values are recomputed when the LiveData value,
        // the viewModel or the whole binding changes.
        long profileDirtyFlags = dirtyFlags & 0xdL;
        ProfilePageFragment profile = null;
        Object basicInfo = null;
        boolean basicInfoMissing = false;
        boolean educationEmpty = false;
        boolean experienceMissing = false;
        boolean interestsEmpty = false;
        if (profileDirtyFlags != 0) {
            LiveData viewModelProfile = null;
            if (viewModel != null) {
                viewModelProfile = viewModel.getProfile();
            }
            // Moves the observer in slot 0 to the current viewModel's LiveData; with a null
            // viewModel the registration is cleared and the flags below use their null-profile
            // values.
            updateLiveDataRegistration(0, viewModelProfile);
            if (viewModelProfile != null) {
                profile = (ProfilePageFragment) viewModelProfile.getValue();
            }
            List profileExperience = null;
            String profileInterests = null;
            List profileEducation = null;
            if (profile != null) {
                basicInfo = profile.getDetails();
                profileExperience = profile.getExperiences();
                profileInterests = profile.getSummary();
                profileEducation = profile.getEducations();
            }
            // With a null profile every source stays null, which gives basicInfoMissing true,
            // experienceMissing true, interestsEmpty false and educationEmpty false.
            basicInfoMissing = basicInfo == null;
            experienceMissing = profileExperience == null;
            // A null summary is not treated as empty: null gives false, while "" gives true.
            interestsEmpty = profileInterests != null ? profileInterests.isEmpty() : false;
            // A null education list leaves educationEmpty false, whereas a null experience list
            // sets experienceMissing true.
            if (profileEducation != null) {
                educationEmpty = profileEducation.isEmpty();
            }
        }
        // Runs only on a full invalidation. Each row formats bullet_item_format around its own
        // section label string.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(mCallback);
            BindingAdapters.setText(this.titleView, this.titleView.getResources().getString(CandidateProfileStrings.bullet_item_format, this.titleView.getResources().getString(StringResources.cp_basic_info)));
            BindingAdapters.setText(this.subtitleView, this.subtitleView.getResources().getString(CandidateProfileStrings.bullet_item_format, this.subtitleView.getResources().getString(StringResources.cp_basic_education)));
            BindingAdapters.setText(this.detailView, this.detailView.getResources().getString(CandidateProfileStrings.bullet_item_format, this.detailView.getResources().getString(StringResources.cp_basic_experience)));
            BindingAdapters.setText(this.actionView, this.actionView.getResources().getString(CandidateProfileStrings.bullet_item_format, this.actionView.getResources().getString(StringResources.cp_basic_interests)));
            BindingAdapters.setText(this.labelView, this.labelView.getResources().getString(CandidateProfileStrings.bullet_item_format, this.labelView.getResources().getString(StringResources.cp_basic_skills)));
        }
        if (profileDirtyFlags != 0) {
            // Each row's flag from above is passed to setVisible, so a row's state follows its own
            // part of the profile.
            VisibilityBindingAdapters.setVisible(this.titleView, basicInfoMissing);
            VisibilityBindingAdapters.setVisible(this.subtitleView, educationEmpty);
            VisibilityBindingAdapters.setVisible(this.detailView, experienceMissing);
            VisibilityBindingAdapters.setVisible(this.actionView, interestsEmpty);
            // The skills row's visibility is decided from the whole profile object, which is null
            // when the LiveData has no value.
            CandidateProfileBindingsKt.setContentVisibility(this.labelView, profile);
        }
    }
}
