/*
 * Binds the profile's education card, made of a header link that opens the education edit dialog,
 * a list of education entries, and a footer shown when the list is empty. The view model's profile
 * LiveData is observed in slot 0. When it changes, or a new view model is set, executeBindings
 * reads the education list from the profile value and decides whether the list or the footer is
 * visible. Static texts, the header click listener and the chip color are applied only on a full
 * invalidation.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIntegers;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import java.util.List;

import app.callback.ChipBindingAdapters;
import app.callback.ListBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import adapters.BindingAdapters;
import callback.ClickCallback;
import extensions.ContextExtensions;
import profile.ProfilePageFragment;

public class EducationCardBindingImpl extends ProfileListBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The view with id educationLabel is found by id and becomes slot 4, which is the footer text
     * view.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Listener for the header. Its id 1 is not checked, because onClick handles only one action.
     */
    public final View.OnClickListener mCallback;

    public long mDirtyFlags;

    public EducationCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public EducationCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[1], (RecyclerView) bindings[2]);
        // Replaced with bit 4 by the invalidateAll call below, before any bind.
        this.mDirtyFlags = -1L;
        this.headerTextView.setTag(null);
        this.cardView.setTag(null);
        this.footerTextView.setTag(null);
        this.itemsRecyclerView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 means the profile LiveData changed, 2 a new view model, and 4 a full
            // invalidation. Mask 7 in executeBindings covers all three.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Fires for slot 0, the profile LiveData registered in executeBindings.
     */
    private boolean onChangeViewModelEducations(androidx.lifecycle.LiveData profileLiveData, int onChangeViewModel) {
        if (onChangeViewModel == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int onChangeViewModel) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEducations((androidx.lifecycle.LiveData) object, onChangeViewModel);
        }
        return false;
    }

    @Override
    public final void onClick(int id, View view) {
        CandidateProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Reads the model at click time, so a model set after the listener was attached is
            // used. With no model, the click is ignored.
            viewModel.openEducationEditDialog(-1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is the only variable here; any other id returns false.
        if (BindingIds.viewModel != variableId) return false;
        setViewModel((CandidateProfileViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CandidateProfileViewModel viewModel = this.viewModel;
        // Bits 1, 2 and 4 all require re-reading the profile from the current model.
        long profileDirtyFlags = dirtyFlags & 7L;
        List educations = null;
        boolean educationsEmpty = false;
        boolean educationsNotEmpty;
        if (profileDirtyFlags != 0L) {
            androidx.lifecycle.LiveData profileLiveData;
            if (viewModel != null) {
                profileLiveData = viewModel.getProfile();
            } else {
                profileLiveData = null;
            }
            // Re-registering moves observation to the current model's LiveData, or drops it when
            // the model or its LiveData is null.
            this.updateLiveDataRegistration(0, profileLiveData);
            ProfilePageFragment profileData;
            if (profileLiveData != null) {
                profileData = (ProfilePageFragment) profileLiveData.getValue();
            } else {
                profileData = null;
            }
            if (profileData != null) {
                educations = profileData.getEducations();
            }
            if (educations != null) {
                educationsEmpty = educations.isEmpty();
            }
            // Trace: with no profile loaded, educations is null and educationsEmpty is false, so
            // the footer hides and the list shows with null items. An empty list shows the footer
            // and hides the list, and a non-empty list does the reverse.
            educationsNotEmpty = !educationsEmpty;
        } else {
            educationsNotEmpty = false;
        }
        // Static content: the header click and text, the footer's percentage text formatted from
        // an integer resource, and a chip color taken from the root view's context.
        if ((dirtyFlags & 4L) != 0L) {
            this.headerTextView.setOnClickListener(this.mCallback);
            BindingAdapters.setText(this.headerTextView, this.headerTextView.getResources().getString(StringResources.cp_profile_add_position));
            BindingAdapters.setText(this.footerTextView, this.footerTextView.getResources().getString(CandidateProfileStrings.plus_percent_format, Integer.valueOf(this.footerTextView.getResources().getInteger(CandidateProfileIntegers.education_percentage_value))));
            ChipBindingAdapters.setChipColor(this.itemsRecyclerView, ContextExtensions.getChipColor(getRoot().getContext()));
        }

        if (profileDirtyFlags != 0L) {
            VisibilityBindingAdapters.setVisible(this.footerTextView, educationsEmpty);

            ListBindingAdapter.setItems(this.itemsRecyclerView, educations);

            VisibilityBindingAdapters.setVisible(this.itemsRecyclerView, educationsNotEmpty);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.educationLabel, 4);

    }
}
