/*
 * Concrete preview binding that maps three views and observes the preview view model's profile
 * LiveData. It shows the profile name in subtitleView, visible only when the name is non-empty.
 * setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots the bits, re-registers the observer and applies the name.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

import adapters.BindingAdapters;
import app.callback.VisibilityBindingAdapters;
import profile.ProfilePageFragment;

public class PreviewBinding extends CpPreviewBinding2 {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // interestsLabel is located by id and stored at index 2 rather than being found through a
        // binding tag.
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.interestsLabel, 2);
    }
    
    // bits: 0x1 profile live data, 0x2 viewModel, 0x4 full rebind
    public long mDirtyFlags = -1L;
    
    public PreviewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    
    public PreviewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observable slot is reserved: slot 0, for the profile LiveData.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        // Only the views found through binding tags have tags to clear; the id-mapped view at
        // index 2 has none.
        this.card.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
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
            // A full rebind is 0x4, which the 0x7 mask in executeBindings includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other id returns false and causes no
                // rebind.
                return onChangeProfile((LiveData<ProfilePageFragment>) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeProfile(LiveData<ProfilePageFragment> Profile, int fieldId) {
        // A LiveData change reports the whole-value id (_all), which marks bit 0x1.
        if (fieldId == com.syletia.jobs.candidateprofile.impl.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable final CPPreviewViewModel viewModel) {
        // mViewModel is a superclass field. The rebind requested below registers the new model's
        // LiveData, or drops the observer when the model is null.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final CPPreviewViewModel viewModel = mViewModel;
        String profileNameNameVal = null;
        boolean profileNameNameEmptyVal = false;
        
        // 0x7 covers all three bits, so every pass with any bit set reloads the name and updates
        // subtitleView.
        final long dirtyFlagsAndConstraints_0x7L = (0x7L & dirtyFlags);
        if ((dirtyFlagsAndConstraints_0x7L) != 0L) {
            LiveData<ProfilePageFragment> ProfileLiveData = null;
            if (viewModel != null) {
                ProfileLiveData = viewModel.getProfileLiveData();
            }
            // With no view model, null is registered, which removes any earlier observer, and the
            // name stays null.
            updateLiveDataRegistration(0, ProfileLiveData);
            ProfilePageFragment ProfileNameNameFlagGetter = null;
            if (ProfileLiveData != null) {
                ProfileNameNameFlagGetter = ProfileLiveData.getValue();
            }
            
            if (ProfileNameNameFlagGetter != null) {
                profileNameNameVal = ProfileNameNameFlagGetter.getName();
            }
            final boolean profileNameNameEmpty = (profileNameNameVal) == (null);
            // A null name keeps this false here, so the subtitle is hidden.
            if (profileNameNameEmpty) {
                profileNameNameEmptyVal = false;
            } else {
                // Example: the name "abc" gives isEmpty false, flipped to true, so the subtitle is
                // shown; an empty name ends as false.
                profileNameNameEmptyVal = (profileNameNameVal).isEmpty();
                profileNameNameEmptyVal = !profileNameNameEmptyVal;
            }
        }
        if ((dirtyFlagsAndConstraints_0x7L) != 0L) {
            // The text is set even when the name is null, before visibility is applied.
            BindingAdapters.setText(this.subtitleView, profileNameNameVal);
            VisibilityBindingAdapters.setVisible(this.subtitleView, profileNameNameEmptyVal);
        }
    }
}
