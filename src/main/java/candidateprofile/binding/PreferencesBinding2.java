/*
 * Binds a job-title preferences sheet: it observes the UI state LiveData of PreferencesViewModel,
 * feeds its occupations into a suggestions list, and routes four click sources to add, save and
 * cancel callbacks. Setters and the LiveData emission OR bits into mDirtyFlags and request a
 * rebind: 1 UI state, 2 onCancelClick, 4 onAddClick, 8 onSaveClick, 16 view model, 32 full rebind.
 * executeBindings snapshots and clears the bits, refreshes the list on mask 49, and wires
 * listeners and the title text only on a full rebind.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListBindingAdapter;
import app.callback.TextBindingAdapter;
import app.drawable.StringResources;
import callback.ClickCallback;
import model.PreferencesUiState;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class PreferencesBinding2 extends PreferencesJobTitleEditBinding implements ClickCallback.Listener  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 6–8 of the mapped array; slots 0–5 are the tagged views the constructor untags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleTextView, 6);
        sViewsWithIds.put(ViewIds.subTitleTextView, 7);
        sViewsWithIds.put(ViewIds.linearLayout, 8);
    }

    public long mDirtyFlags;

    /**
     * Source ids: mSecondButtonListener 1, mAddButtonListener 2, mSkipButtonListener 3,
     * mFirstButtonListener 4.
     */
    public final View.OnClickListener mAddButtonListener;

    public final View.OnClickListener mFirstButtonListener;

    public final View.OnClickListener mSecondButtonListener;

    public final View.OnClickListener mSkipButtonListener;

    public PreferencesBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public PreferencesBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, for the UI state LiveData.
        super(dataBindingComponent, view, 1, (TextView) bindings[3], (Button) bindings[4], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[8], (RecyclerView) bindings[2],
                (Button) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.titleText.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.suggestionsList.setTag((Object) null);
        this.addButton.setTag((Object) null);
        setRootTag(view);
        this.mFirstButtonListener = new ClickCallback((ClickCallback.Listener)this, 4);
        this.mSecondButtonListener = new ClickCallback((ClickCallback.Listener)this, 1);
        this.mAddButtonListener = new ClickCallback((ClickCallback.Listener)this, 2);
        this.mSkipButtonListener = new ClickCallback((ClickCallback.Listener)this, 3);
        // Sets bit 32 so the first pass wires the listeners, sets the title and reads the UI
        // state.
        invalidateAll();
    }

    /**
     * Only a BindingIds._all change from the observed UI state marks bit 1 dirty. Other field ids are
     * rejected.
     */
    private boolean onChangeViewModelState(LiveData liveData, int i) {
        if (i != BindingIds._all) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigned, not ORed: bit 32 is in mask 49 and is the only bit the listener block
            // tests, so a full pass applies everything.
            this.mDirtyFlags = 32L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch(i) {
            case 0:
                return this.onChangeViewModelState((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int i, View view) {
        if(i != 1) {
            if(i != 2) {
                if(i != 3) {
                    if(i == 4) {
                        Function0 onCancelClick = this.onCancelClick;
                        if(onCancelClick != null) {
                            onCancelClick.invoke();
                        }
                    }

                } else {
                    Function0 onSaveClick = this.onSaveClick;
                    if(onSaveClick != null) {
                        onSaveClick.invoke();
                    }
                }

            } else {
                Function0 onAddClick = this.onDeleteClick;
                if(onAddClick != null) {
                    onAddClick.invoke();
                }
            }
        }else {
            Function0 onSaveClick2 = this.onSaveClick;
            if(onSaveClick2 != null) {
                onSaveClick2.invoke();
            }
        }
    }

    @Override
    public void setOnAddClick(Function0 onAddClick) {
        // The add callback is kept in the onDeleteClick field, and onClick id 2 reads it from
        // there.
        onDeleteClick = onAddClick;
        synchronized(this) {
            // Bits 2, 4 and 8 are in no executeBindings mask; only onClick reads these callbacks.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BindingIds.onAddClick);
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, Object v) {
        if (id == BindingIds.onAddClick) setOnAddClick((Function0) v);
        else if (id == BindingIds.onSaveClick) setOnSaveClick((Function0) v);
        else if (id == BindingIds.onCancelClick) setOnCancelClick((Function0) v);
        else if (id == BindingIds.viewModel) setViewModel((PreferencesViewModel) v);
        else return false;
        return true;
    }

    @Override
    public void setOnSaveClick(Function0 onSaveClick) {
        super.onSaveClick = onSaveClick;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        super.notifyPropertyChanged(BindingIds.onSaveClick);
        super.requestRebind();
    }

    @Override
    public void setOnCancelClick(Function0 onCancelClick) {
        super.onCancelClick = onCancelClick;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PreferencesViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 is in mask 49, so the next pass moves slot 0 to the new view model's UI
            // state.
            this.mDirtyFlags |= 16L;
        }
        super.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        List suggestions;
        long dirtyFlagSnapshot;

        synchronized (this) {
            dirtyFlagSnapshot = this.mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during the pass are kept for the next
            // one.
            this.mDirtyFlags = 0L;
        }

        PreferencesViewModel viewModel = this.viewModel;
        suggestions = null;

        // 49L: the view model or its UI state changed
        if ((dirtyFlagSnapshot & 49L) != 0) {
            // With no view model the LiveData is null, which clears the slot-0 observation and
            // leaves suggestions null.
            LiveData<PreferencesUiState> stateLiveData =
                    viewModel != null
                            ? viewModel.getUiState()
                            : null;

            updateLiveDataRegistration(0, stateLiveData);

            PreferencesUiState state =
                    stateLiveData != null
                            ? stateLiveData.getValue()
                            : null;

            if (state != null) {
                // A null state, or null occupations, hands null to ListBindingAdapter.setItems.
                suggestions = state.getOccupations();
            }
        }

        if ((dirtyFlagSnapshot & 32L) != 0) {
            // Runs only on a full rebind; nothing here depends on the view model or the callbacks.
            titleText.setOnClickListener(mAddButtonListener);
            TextView titleView = titleText;
            TextBindingAdapter.setLocalizedText(
                    titleView,
                    titleView.getResources().getString(StringResources.cp_profile_add)
            );

            saveButton.setOnClickListener(mSkipButtonListener);
            // The close icon cancels; addButton, which the sheet enables once something changed, saves
            icon.setOnClickListener(this.mFirstButtonListener);
            addButton.setOnClickListener(this.mSecondButtonListener);
        }

        if ((dirtyFlagSnapshot & 49L) != 0) {
            // Items are reapplied on every UI state, view model or full-rebind pass, even when the
            // occupations list is unchanged.
            ListBindingAdapter.setItems(suggestionsList, suggestions);
        }
    }
}
