/*
 * Binds the interests card to a CandidateProfileViewModel's profile LiveData. The profile summary
 * fills the interests text, and whether it is empty decides which views show. An empty summary
 * shows the add-interests prompt and the percentage text; otherwise the check icon and the summary
 * show. Clicks on the check icon and on the add-interests text call openInterestsEditDialog with
 * true and false. As in the other bindings, setters and LiveData changes set bits in mDirtyFlags,
 * and executeBindings takes a snapshot of them and clears them.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import profile.ProfilePageFragment;

import app.drawable.StringResources;

import adapters.BindingAdapters;

public class ProfileInterestsBindingImpl extends ProfileInterestsBinding implements ClickCallback.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit meanings: 1 means the profile LiveData changed, 2 the view model changed and 4 a full
     * invalidate; all three lie inside mask 7.
     */
    public long mDirtyFlags;

    @Nullable
    public final View.OnClickListener disableClickListener;

    @Nullable
    public final View.OnClickListener enableClickListener;

    static {
        // The label has no binding tag, so its id maps it to slot 5, which the super constructor
        // receives as the title.
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.interestsLabel, 5);
    }

    public ProfileInterestsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProfileInterestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 card, 1 percent text, 2 check icon, 3 interests text, 4 add-interests text
        // and 5 the title label.
        super(bindingComponent, root, 1, (TextView) bindings[4], (CardView) bindings[0], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.addInterestsText.setTag(null);
        this.interestsCard.setTag(null);
        this.checkIcon.setTag(null);
        this.percentText.setTag(null);
        this.interestsText.setTag(null);
        setRootTag(root);
        // Id 1 belongs to the check icon and id 2 to the add-interests text, as wired in
        // executeBindings.
        this.enableClickListener = new ClickCallback(this, 1);
        this.disableClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 4 inside mask 7, a full invalidate also reruns the data path, not only the
            // one-time setup.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int id) {
        if (index != 0) {
            return false;
        }
        return onChangeViewModelData((LiveData) obj, id);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 opens the interests dialog with true and id 2 with false; nothing happens when
        // there is no view model or the id is unknown.
        if (sourceId != 1) {
            if (sourceId == 2) {
                CandidateProfileViewModel mViewModel = viewModel;
                if (mViewModel != null) {
                    mViewModel.openInterestsEditDialog(false);
                }
            }
        } else {
            CandidateProfileViewModel mViewModel2 = viewModel;
            if (mViewModel2 != null) {
                mViewModel2.openInterestsEditDialog(true);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel != variableId) return false;
        setViewModel((CandidateProfileViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelData(LiveData data, int id) {
        if (id != com.syletia.jobs.candidateprofile.impl.BindingIds._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CandidateProfileViewModel mViewModel = viewModel;
        // Mask 7 covers every bit, so any pending change reruns the profile lookup and the
        // visibility bindings.
        long flags = (dirtyFlags & 7);
        String viewModelDataGetValueGetInterests = null;
        boolean viewModelDataGetValueGetInterestsIsEmpty = false;
        boolean hasInterests = false;
        LiveData viewModelData = null;
        ProfilePageFragment viewModelDataGetValue = null;
        if (flags != 0) {
            if (mViewModel != null) {
                viewModelData = mViewModel.getProfile();
            }
            updateLiveDataRegistration(0, viewModelData);
            if (viewModelData != null) {
                viewModelDataGetValue = (ProfilePageFragment) viewModelData.getValue();
            }
            if (viewModelDataGetValue != null) {
                viewModelDataGetValueGetInterests = viewModelDataGetValue.getSummary();
            }
            if (viewModelDataGetValueGetInterests != null) {
                // isEmpty stays false when the summary, the profile or the view model is null. In
                // that case hasInterests is true, so the check icon and the interests text show,
                // while the prompt and the percentage text are hidden.
                viewModelDataGetValueGetInterestsIsEmpty = viewModelDataGetValueGetInterests.isEmpty();
            }
            hasInterests = !viewModelDataGetValueGetInterestsIsEmpty;
        }

        // Flag 4 is only set by invalidateAll: listeners and fixed texts are bound once.
        if ((dirtyFlags & 4L) != 0) {
            // The add-interests text uses the listener with id 2, which calls
            // openInterestsEditDialog(false).
            this.addInterestsText.setOnClickListener(this.disableClickListener);
            TextBindingAdapter.setFormattedText(this.addInterestsText, this.addInterestsText.getResources().getString(StringResources.cp_profile_add_interests));
            this.checkIcon.setOnClickListener(this.enableClickListener);
            // The percentage text is built once from a format string and an integer resource; it
            // is not recomputed when the data changes.
            BindingAdapters.setText(this.percentText, this.percentText.getResources()
                    .getString(com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings.plus_percent_format, this.percentText.getResources().getInteger(com.syletia.jobs.candidateprofile.impl.CandidateProfileIntegers.interests_percentage_value)));
        }

        if ((flags != 0)) {
            // The prompt and the percentage text show only for a non-null empty summary, and the
            // check icon and the summary text take the opposite state.
            VisibilityBindingAdapters.setVisible(this.addInterestsText, viewModelDataGetValueGetInterestsIsEmpty);
            VisibilityBindingAdapters.setVisible(this.checkIcon, hasInterests);
            VisibilityBindingAdapters.setVisible(this.percentText, viewModelDataGetValueGetInterestsIsEmpty);
            BindingAdapters.setText(this.interestsText, viewModelDataGetValueGetInterests);
            VisibilityBindingAdapters.setVisible(this.interestsText, hasInterests);
        }
    }
}
