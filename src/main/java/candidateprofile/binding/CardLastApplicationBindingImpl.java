/*
 * Binds the last-application card to a LastApplicationViewModel. A bit set in mDirtyFlags records
 * what changed. Setters and LiveData notifications set bits and request a rebind, and
 * executeBindings later takes a snapshot of the bits and clears them. When the view model or its
 * data changes, it reads the latest application and the locale, formats the subtitle, and shows
 * the container only while an application exists. Clicks reach onClick through a ClickCallback
 * with id 1, and onClick forwards them to cardClickListener.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery;
import com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication.LastApplicationViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import app.drawable.StringResources;

public class CardLastApplicationBindingImpl extends CardLastApplicationBinding implements ClickCallback.Listener {
    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout container;

    @Nullable
    public final View.OnClickListener callback;

    /**
     * Bit meanings: 1 means the observed LiveData changed, 2 means the click listener changed, 4
     * means the view model changed, and 8 means a full invalidate. A value of zero means nothing
     * is pending.
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CardLastApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of this layout into an array. Because sViewsWithIds
        // is null, each slot comes from a binding tag and none from a plain view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CardLastApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the card, 1 is the container, 2 is the subtitle and 3 is the title.
        // Because the super constructor takes the title before the subtitle, slots 3 and 2 are
        // passed in that order.
        super(bindingComponent, root, 1, (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // This -1 is replaced almost at once, because invalidateAll at the end of the constructor
        // sets the flags to 8.
        this.mDirtyFlags = -1;
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId that onClick receives. The same listener object is reused for every
        // rebind.
        this.callback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a click-listener change that leads to no
            // view update.
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces any earlier bits. Because 8 lies inside mask 13, the next
            // executeBindings redoes both the one-time setup and the data bindings.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int id) {
        // Only local field 0, the last-application LiveData, is observed; the 1 passed to the
        // super constructor allows that single slot.
        if (index != 0) {
            return false;
        }
        return this.onChangeViewModelData((LiveData) obj, id);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The listener is read at click time, so a change to it takes effect without a rebind of
        // the views.
        Function0 mCallbackCardClickListener = this.cardClickListener;
        if ((mCallbackCardClickListener != null)) {
            mCallbackCardClickListener.invoke();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel == variableId) {
            setViewModel((LastApplicationViewModel) variable);
        } else if (com.syletia.jobs.candidateprofile.impl.BindingIds.cardClickListener == variableId) {
            setCardClickListener((Function0) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCardClickListener(@Nullable Function0 cardClickListener) {
        this.cardClickListener = cardClickListener;
        synchronized (this) {
            // Bit 2 falls outside mask 13, so a rebind caused only by this setter changes no
            // views; onClick picks up the new function directly.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.cardClickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LastApplicationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeViewModelData(LiveData data, int id) {
        // Only the whole-value notification counts as a data change, and returning true tells the
        // framework to schedule a rebind.
        if ((id != com.syletia.jobs.candidateprofile.impl.BindingIds._all)) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass and does not lose its change.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        LastApplicationViewModel mViewModel = this.viewModel;
        // 13 is 8|4|1. For example, a LiveData update alone gives 1&13 = 1, which reruns the data
        // path; a click-listener change alone gives 2&13 = 0, which skips it.
        long flags = (dirtyFlags & 13);
        boolean safeUnboxVisibility = false;
        LastApplicationQuery.LatestApplication viewModelDataGetValue = null;
        LiveData viewModelData = null;
        Locale viewModelLocale = null;
        if ((flags != 0)) {
            if ((mViewModel != null)) {
                viewModelData = mViewModel.getLastApplication();
                viewModelLocale = mViewModel.getLocale();
            }
            // Passing the current LiveData, or null when there is no view model, replaces what
            // slot 0 observes, so updates from a previous view model's data stop reaching
            // onFieldChange.
            this.updateLiveDataRegistration(0, viewModelData);
            if ((viewModelData != null)) {
                viewModelDataGetValue = (LastApplicationQuery.LatestApplication) viewModelData.getValue();
            }
            if ((viewModelDataGetValue != null)) {
                // The container is visible only when a view model exists, its LiveData exists and
                // that LiveData holds a non-null application. Any missing link hides the card
                // content.
                safeUnboxVisibility = true;
            }
        }
        // Flag 8 is only set by invalidateAll: listeners and fixed texts are bound once.
        if ((dirtyFlags & 8L) != 0) {
            this.titleText.setOnClickListener(this.callback);
            TextBindingAdapter.setFormattedText(this.titleText, this.titleText.getResources().getString(StringResources.cp_ma_my_applications_underline));
        }
        if ((flags != 0)) {
            CandidateProfileBindingsKt.setLastApplicationDate(this.subtitleText, viewModelLocale, viewModelDataGetValue);
            // The subtitle helper is given the locale and the application, and either of them may
            // be null when the view model or its value is missing.
            VisibilityBindingAdapters.setVisible(this.container, safeUnboxVisibility);
        }
    }
}
