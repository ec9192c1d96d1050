/*
 * Binds a preferences card that observes two LiveData sources. The first is the preferences view
 * model's UI state, whose location name decides whether the primary card shows. The second is the
 * candidate profile view model's recommendations, which fill a list, pick a title and show or hide
 * the action button. Each time executeBindings recomputes one of these parts, it re-registers that
 * LiveData as local field 0 or 1, so later emissions reach onFieldChange, set bit 0x1 or 0x2 and
 * schedule another pass. Setting either view model invalidates everything, and the action button
 * opens the location chooser.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import app.callback.ListBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import commonstrings.CommonStrings;
import model.PreferencesUiState;

/**
 * The one ClickCallback, on actionButton, routes its click to onClick.
 */
public class PreferencesBinding6 extends CandidateProfileBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 UI-state LiveData, 0x2 recommendations LiveData and 0x10 full rebind. 0x20 and
     * 0x40 are set only inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * A callback with source id 1, attached to actionButton on the full-rebind pass.
     */
    public final View.OnClickListener mOnRemoveClick;

    static {
        // Views with ids but no bound expressions, at slots 5 and 6.
        sViewsWithIds.put(ViewIds.candidateProfilePreferencesTitle, 5);
        sViewsWithIds.put(ViewIds.tipsImageView, 6);
    }

    public PreferencesBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks 0x15 and 0x1a, so both parts are recomputed on the next
                // pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the UI-state LiveData and 1 is the recommendations LiveData, matching
        // the registration ids in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLabel((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelRecommendations((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, Object v) {
        // An accepted variable triggers a full invalidation rather than setting one bit, and no
        // property change is notified. Unknown ids return false, and a value of the wrong type
        // fails the cast.
        if (id == BindingIds.viewModel) mPreferencesViewModel = (PreferencesViewModel) v;
        else if (id == BindingIds.candidateProfileViewModel) mCandidateProfileViewModel = (CandidateProfileViewModel) v;
        else return false;
        invalidateAll();
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The source id is ignored since there is only one callback. A null view model makes the
        // click do nothing.
        PreferencesViewModel preferencesViewModel = mPreferencesViewModel;
        if (preferencesViewModel != null) {
            preferencesViewModel.openLocationChooserActivity(false, false, false);
        }
    }

    public final boolean onChangeViewModelRecommendations(LiveData recommendations, int fieldId) {
        // Only a whole-object change (_all) sets bit 0x2, and returning true tells the framework
        // the change was handled.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeModelLabel(LiveData profile, int fieldId) {
        // Only a whole-object change (_all) sets bit 0x1.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PreferencesViewModel preferencesViewModel = mPreferencesViewModel;
        CandidateProfileViewModel candidateProfileViewModel = mCandidateProfileViewModel;
        boolean hasRecommendations = false;
        List recommendations = null;
        String title = null;
        boolean stateIdEmpty;

        // 0x15 covers a full rebind and UI-state changes.
        if ((dirtyFlags & 0x15L) != 0L) {
            LiveData profile;
            if (preferencesViewModel != null) {
                profile = preferencesViewModel.getUiState();
            } else {
                profile = null;
            }
            // Registering on every pass moves the observer if the view model now returns a
            // different LiveData, and drops it when the LiveData is null.
            updateLiveDataRegistration(0, profile);
            PreferencesUiState uiState;
            if (profile != null) {
                uiState = (PreferencesUiState) profile.getValue();
            } else {
                uiState = null;
            }
            PreferencesUiState.PreferenceStateRange stateRange;
            if (uiState != null) {
                stateRange = uiState.getLocation();
            } else {
                stateRange = null;
            }
            String stateId;
            if (stateRange != null) {
                stateId = stateRange.getLocationName();
            } else {
                stateId = null;
            }
            // Example: an empty location name gives true and shows the primary card. A non-empty
            // name, or a null name, state or view model, gives false and hides it.
            if (stateId != null) {
                stateIdEmpty = stateId.isEmpty();
            } else {
                stateIdEmpty = false;
            }
        } else {
            stateIdEmpty = false;
        }

        // 0x1a covers a full rebind and recommendation changes.
        long recommendationFlags = dirtyFlags & 0x1aL;
        if (recommendationFlags != 0L) {
            LiveData recommendationsData;
            if (candidateProfileViewModel != null) {
                recommendationsData = candidateProfileViewModel.getRecommendations();
            } else {
                recommendationsData = null;
            }
            updateLiveDataRegistration(1, recommendationsData);
            if (recommendationsData != null) {
                recommendations = (List) recommendationsData.getValue();
            }
            // Example: a list of 2 gives true, shows the action button and uses the add-location
            // title. An empty or null list gives false, hides the button and uses the
            // no-recommendations title.
            if ((recommendations != null ? recommendations.size() : 0) > 0) {
                hasRecommendations = true;
            }
            if (recommendationFlags != 0L) {
                // Records which branch was taken: 0x40 means recommendations exist, 0x20 means
                // none.
                dirtyFlags |= hasRecommendations ? 0x40L : 0x20L;
            }
            title = titleTextView.getResources()
                    .getString(hasRecommendations ? CommonStrings.cp_recommendations_add_location : CommonStrings.cp_dashboard_no_recommendations);
        } else {
            recommendations = null;
        }

        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.actionButton.setOnClickListener(mOnRemoveClick);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            VisibilityBindingAdapters.setVisible(this.actionButton, hasRecommendations);
            TextViewBindingAdapter.setText(this.titleTextView, title);
            // The adapter receives the list as read, which is null when no LiveData or value
            // exists.
            ListBindingAdapter.setItems(this.itemsRecyclerView, recommendations);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            VisibilityBindingAdapters.setVisible(this.primaryCard, stateIdEmpty);
        }
    }

    public PreferencesBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields, matching the two LiveData registrations.
        super(bindingComponent, root, 2
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (CardView) bindings[1]
            , (CardView) bindings[0]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[6]
            );
        this.actionButton.setTag(null);
        this.titleTextView.setTag(null);
        this.primaryCard.setTag(null);
        this.secondaryCard.setTag(null);
        this.itemsRecyclerView.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll so the first pass can attach it.
        mOnRemoveClick = new ClickCallback(this, 1);
        invalidateAll();
    }
}
