/*
 * Concrete binding for the experience section. It maps seven views from the root, watches the view
 * model's profile LiveData, and sets the experience list, empty text, count and percent texts from
 * the profile's experiences. The two setters and LiveData changes set bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots the bits, re-registers the LiveData observer, reads
 * the current experiences and applies them. Two ClickCallbacks route clicks back into onClick: one
 * opens the edit dialog through the view model and one runs the add callback.
 */
package candidateprofile.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import callback.ClickCallback;
import app.callback.ListBindingAdapter;
import app.callback.ChipBindingAdapters;
import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import adapters.BindingAdapters;
import extensions.ContextExtensions;
import profile.ProfilePageFragment;
import profile.ProfilePageFragment.ExperienceData;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

public class ExperienceSectionBinding2 extends ExperienceSectionBinding implements ClickCallback.Listener {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    /**
     * experienceLabel is located by its id rather than by a binding tag, and mapBindings stores it
     * at index 6, which becomes titleText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.experienceLabel, 6);
    }
    
    @NonNull
    public final View.OnClickListener openEditListener;
    
    @NonNull
    public final View.OnClickListener onEmptyClickListener;
    
    // bits: 0x1 profile live data, 0x2 onAddClick, 0x4 viewModel, 0x8 full rebind,
    // 0x10 / 0x20 whether the experience list is null or present
    public long mDirtyFlags = -1L;
    
    public ExperienceSectionBinding2(@NonNull final DataBindingComponent bindingComponent, 
                                     @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }
    
    public ExperienceSectionBinding2(final DataBindingComponent bindingComponent, final View root, 
                                     final Object[] bindings) {
        // One observable slot is reserved; slot 0 holds the profile LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (CardView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
        );
        // titleText is not in this list because it was found by id and carries no binding tag to
        // clear.
        this.addButton.setTag(null);
        this.card.setTag(null);
        this.emptyText.setTag(null);
        this.countText.setTag(null);
        this.percentText.setTag(null);
        this.experiencesList.setTag(null);
        setRootTag(root);
        // listeners
        openEditListener = new ClickCallback(this, 1);
        onEmptyClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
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
            // 0x8 alone drives the full-rebind block and, through the 0xd mask, the LiveData read
            // as well.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id returns false and causes no
                // rebind.
                return onChangeProfile((LiveData<ProfilePageFragment>) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeProfile(LiveData<ProfilePageFragment> Profile, int fieldId) {
        // Bit 0x1 is set only for the whole-object id, and returning true lets ViewDataBinding
        // schedule a rebind; any other field id is ignored.
        if (fieldId == com.syletia.jobs.candidateprofile.impl.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // 1: add button, 2: link inside the empty-state text
        if (sourceId == 1) {
            final CandidateProfileViewModel viewModel = this.viewModel;
            // -1 is passed whenever the add button is clicked. With no view model the click does
            // nothing.
            if (viewModel != null) viewModel.openExperienceEditDialog(-1);
        } else if (sourceId == 2) {
            final Function0<Unit> onAddClick = this.onAddClick;
            // The callback is read at click time, so bit 0x2 appears in no mask in
            // executeBindings.
            if (onAddClick != null) onAddClick.invoke();
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the onAddClick and viewModel ids are handled; other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (com.syletia.jobs.candidateprofile.impl.BindingIds.onAddClick == variableId) setOnAddClick((Function0<Unit>) variable);
        else if (com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void setOnAddClick(
                              @Nullable final Function0<Unit> onAddClick) {
        super.onAddClick = onAddClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.onAddClick);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(
                             @Nullable final CandidateProfileViewModel viewModel) {
        // The next executeBindings reads this field and moves the LiveData observer to the new
        // model's profile.
        super.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps a LiveData change that lands mid-pass for
            // the following pass.
            mDirtyFlags = 0L;
        }
        final CandidateProfileViewModel viewModel = this.viewModel;
        boolean hasItems = false;
        List<ExperienceData> profileExperienceVal = null;
        boolean profileExperienceEmptyVal = false;
        boolean hasItemsAndProfileExperienceEmpty = false;
        
        // 0xd covers the profile change (0x1), the view model (0x4) and the full rebind (0x8).
        final long dirtyFlagsAndConstraints_0xdL = (0xdL & dirtyFlags);
        if ((dirtyFlagsAndConstraints_0xdL) != 0L) {
            LiveData<ProfilePageFragment> ProfileExperienceLiveData = null;
            if (viewModel != null) {
                ProfileExperienceLiveData = viewModel.getProfile();
            } else {
                ProfileExperienceLiveData = null;
            }
            // When there is no view model, null is registered here, which removes any earlier
            // observer in slot 0.
            updateLiveDataRegistration(0, ProfileExperienceLiveData);
            ProfilePageFragment ProfileExperienceGetter = null;
            if (ProfileExperienceLiveData != null) {
                ProfileExperienceGetter = ProfileExperienceLiveData.getValue();
            }
            
            if (ProfileExperienceGetter != null) {
                // A missing view model, a missing LiveData value and a null experience list all
                // leave profileExperienceVal null.
                profileExperienceVal = ProfileExperienceGetter.getExperiences();
            } else {
                profileExperienceVal = null;
            }
            final boolean profileExperienceNonNull1 = (profileExperienceVal) != (null);
            hasItems = (profileExperienceNonNull1);
            final boolean profileExperienceEmptyTemp = (profileExperienceVal) == (null);
            if (profileExperienceEmptyTemp) {
                profileExperienceEmptyVal = true;
            }
            // 0x20 and 0x10 live only in this local copy, never in mDirtyFlags. 0x20 is set for a
            // non-null list so its isEmpty can be read below; 0x10 is set otherwise.
            if ((dirtyFlagsAndConstraints_0xdL) != 0L) {
                if (hasItems) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        final long dirtyFlagsAndConstraints_0x20L = (0x20L & dirtyFlags);
        boolean profileExperienceEmptyIsEmpty = false;
        if ((dirtyFlagsAndConstraints_0x20L) != 0L) {
            if (profileExperienceVal != null) {
                // Example: a profile with two experiences gives hasItems true and isEmpty false,
                // so the combined flag is false. A null list never reaches this block, so the
                // combined flag stays false.
                profileExperienceEmptyIsEmpty = profileExperienceVal.isEmpty();
            } else {
                profileExperienceEmptyIsEmpty = false;
            }
            final boolean profileExperienceEmpty = (profileExperienceEmptyIsEmpty);
            hasItemsAndProfileExperienceEmpty = (hasItems) && (profileExperienceEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.addButton.setOnClickListener(openEditListener);
            final android.content.res.Resources addButtonResource0 = this.addButton.getResources();
            // String resources are resolved only on a full rebind, since no observed input changes
            // them.
            final String addButtonResourceValResolved0 = addButtonResource0.getString(StringResources.cp_profile_add_position);
            TextBindingAdapter.setText(this.addButton, addButtonResourceValResolved0);
            final android.content.res.Resources emptyTextResource0 = this.emptyText.getResources();
            final String emptyTextResourceValResolved0 = emptyTextResource0.getString(StringResources.cp_profile_no_experience);
            TextBindingAdapter.setText(this.emptyText, emptyTextResourceValResolved0);
            // Wires onEmptyClickListener into the empty text; its clicks reach onClick with id 2.
            CandidateProfileBindingsKt.setClickableLinkText(this.emptyText, onEmptyClickListener);
            final android.content.res.Resources percentTextResource0 = this.percentText.getResources();
            final android.content.res.Resources percentTextIntegerResource0 = this.percentText.getResources();
            final int percentTextIntegerResourceValResolved0 = percentTextIntegerResource0.getInteger(com.syletia.jobs.candidateprofile.impl.CandidateProfileIntegers.experience_percentage_value);
            final Integer percentTextResourceIntegerPos0 = (Integer) percentTextIntegerResourceValResolved0;
            final Object[] percentTextResourceArgsPos0 = new Object[]{percentTextResourceIntegerPos0};
            // The integer resource is boxed into a one-element argument array and formatted with
            // plus_percent_format.
            final String percentTextResourceValResolved0 = percentTextResource0.getString(com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings.plus_percent_format, percentTextResourceArgsPos0);
            BindingAdapters.setText(this.percentText, percentTextResourceValResolved0);
            final View includedView = getRoot();
            final Context viewContext = includedView.getContext();
            // The root's context goes through getContextOrNull, so the adapter may receive null.
            ChipBindingAdapters.setChipIcons(this.experiencesList, ContextExtensions.getContextOrNull(viewContext));
        }
        if ((dirtyFlagsAndConstraints_0xdL) != 0L) {
            VisibilityBindingAdapters.setVisible(this.emptyText, profileExperienceEmptyVal);
            VisibilityBindingAdapters.setVisible(this.countText, hasItemsAndProfileExperienceEmpty);
            VisibilityBindingAdapters.setVisible(this.percentText, profileExperienceEmptyVal);
            // The list is handed to the adapter even when null, and only then is the
            // RecyclerView's visibility set from hasItems.
            ListBindingAdapter.setItems(this.experiencesList, profileExperienceVal);
            VisibilityBindingAdapters.setVisible(this.experiencesList, hasItems);
        }
    }
}
