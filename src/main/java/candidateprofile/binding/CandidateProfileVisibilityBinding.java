/*
 * Binds the profile-visibility sheet: two radio options, a save button whose enabled state depends
 * on two visibility values, and icon and close buttons that cancel. executeBindings observes two
 * LiveData of CandidateProfileViewModel, the settings in slot 0 and a separate visibility value in
 * slot 1. Emissions and setters OR bits into mDirtyFlags and request a rebind. Bits 1 and 2 are
 * those two slots, bits 4, 8 and 16 the three callbacks, 32 the view model and 64 a full rebind.
 * Clicking an option reports a CandidateProfileVisibility through onVisibilityChanged, while the
 * bound checked state comes only from the settings value.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickCallback;
import profile.SettingsPageFragment;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CandidateProfileVisibilityBinding extends VisibilitySettingsBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 6–9 of the mapped array; slots 0–5 are the tagged views the constructor untags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleTextView, 6);
        sViewsWithIds.put(ViewIds.subTitleTextView, 7);
        sViewsWithIds.put(ViewIds.emailNotificationChoiceGroup, 8);
        sViewsWithIds.put(ViewIds.linearLayout, 9);
    }

    public final View.OnClickListener mAddButtonListener;

    public final View.OnClickListener mEditButtonListener;

    public final View.OnClickListener mEmailChoiceListener;

    public final View.OnClickListener mHideChoiceListener;

    public final View.OnClickListener mNotifyChoiceListener;
    /**
     * Pending bits, read and written only under synchronized(this); executeBindings snapshots and
     * clears them.
     */
    public long mDirtyFlags;

    public CandidateProfileVisibilityBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    public CandidateProfileVisibilityBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 reserves the two observable slots used for the settings and visibility LiveData.
        super(dataBindingComponent, view, 2, (Button) bindings[4], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (RadioGroup) bindings[8], (LinearLayout) bindings[9],
                (Button) bindings[5], (TextView) bindings[7], (TextView) bindings[6],
                (AppCompatRadioButton) bindings[3], (AppCompatRadioButton) bindings[2]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.closeButton.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        this.publicOption.setTag((Object) null);
        this.privateOption.setTag((Object) null);
        setRootTag(view);
        this.mAddButtonListener = new ClickCallback((ClickCallback.Listener)this, 1);
        this.mEditButtonListener = new ClickCallback((ClickCallback.Listener)this, 4);
        this.mEmailChoiceListener = new ClickCallback((ClickCallback.Listener)this, 5);
        this.mNotifyChoiceListener = new ClickCallback((ClickCallback.Listener)this, 3);
        this.mHideChoiceListener = new ClickCallback((ClickCallback.Listener)this, 2);
        // The first pass runs with bit 64, attaching all click listeners and reading both
        // LiveData.
        invalidateAll();
    }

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
            // 64 is inside masks 99 and 97, so a full pass also recomputes the save button and the
            // radio checks.
            this.mDirtyFlags = 64L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the settings LiveData and
        // 1 is the visibility LiveData.
        switch(i) {
            case 0:
                return this.onChangeViewModelState((LiveData) obj, i2);
            case 1:
                return this.onChangeVisibilityState((LiveData) obj, i2);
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
                            Function0 onSaveClick = this.onSaveClick;
                            if(onSaveClick != null) {
                                onSaveClick.invoke();
                            }

                        }
                        return;
                    }

                    Function0 onCancelClick = this.onCancelClick;
                    if(onCancelClick != null) {
                        onCancelClick.invoke();
                    }

                    return;
                }
                Function1 onVisibilityChanged = this.onVisibilityChanged;
                if(onVisibilityChanged != null) {
                    // The checked state applied in executeBindings comes from the settings value,
                    // not from this call.
                    onVisibilityChanged.invoke(CandidateProfileVisibility.forEmployersToWhomApplied);
                }

                return;

            }
            Function1 onVisibilityChanged2 = this.onVisibilityChanged;
            if(onVisibilityChanged2 != null) {
                onVisibilityChanged2.invoke(CandidateProfileVisibility.hidden);
            }

            return;

        }
        Function0 onCancelClick = this.onCancelClick;
        if(onCancelClick != null) {
            onCancelClick.invoke();
        }

    }

    @Override
    public void setOnSaveClick(Function0 onSaveClick) {
        super.onSaveClick = onSaveClick;
        synchronized(this) {
            // Bits 8, 16 and 4 are in no executeBindings mask; onClick picks up the new callbacks
            // directly.
            this.mDirtyFlags |= 8L;
        }
        super.notifyPropertyChanged(BindingIds.onSaveClick);
        super.requestRebind();
    }

    @Override
    public void setOnCancelClick(Function0 onCancelClick) {
        super.onCancelClick = onCancelClick;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        super.notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setOnVisibilityChanged(Function1 onVisibilityChanged) {
        super.onVisibilityChanged = onVisibilityChanged;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        super.notifyPropertyChanged(BindingIds.onVisibilityChanged);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            // Bit 32 is in both masks, so a new view model re-registers both slots and re-derives
            // the checks and the save button state.
            this.mDirtyFlags |= 32L;
        }
        super.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Marks bit 2 when the visibility LiveData in slot 1 emits a BindingIds._all change.
     */
    public final boolean onChangeVisibilityState(LiveData liveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        boolean showPrivate;
        boolean showPublic;
        long dirtyFlagSnapshot;
        CandidateProfileViewModel viewModel;
        CandidateProfileVisibility localVisibility;
        CandidateProfileVisibility remoteVisibility;

        synchronized (this) {
            // Snapshot and clear under the lock; bits set during the pass stay for the next one.
            dirtyFlagSnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        remoteVisibility = null;
        viewModel = this.viewModel;
        localVisibility = null;

        // 99L: the view model, its settings or its visibility changed
        if ((dirtyFlagSnapshot & 99L) != 0) {
            // Both LiveData are fetched and registered together whenever either one, the view
            // model or a full rebind changed, so a change only in visibility (bit 2) still renews
            // the settings observation.
            LiveData<SettingsPageFragment> settingsState =
                    viewModel != null
                            ? viewModel.getSettings()
                            : null;

            LiveData<CandidateProfileVisibility> visibilityState =
                    viewModel != null
                            ? viewModel.getVisibility()
                            : null;

            updateLiveDataRegistration(0, settingsState);
            updateLiveDataRegistration(1, visibilityState);

            SettingsPageFragment settings =
                    settingsState != null
                            ? settingsState.getValue()
                            : null;

            // Value of the visibility LiveData, which is passed together with the settings value
            // to the save-button helper.
            remoteVisibility =
                    visibilityState != null
                            ? visibilityState.getValue()
                            : null;

            // Null settings leave localVisibility null, so neither option is checked.
            localVisibility =
                    settings != null
                            ? settings.getVisibility()
                            : null;

            // Mask 97 leaves out bit 2, so a change only in the visibility LiveData updates the
            // save button but not the radio checks.
            if ((dirtyFlagSnapshot & 97L) != 0) {
                // Example: a settings visibility of hidden gives showPublic false and showPrivate
                // true; any value other than the two compared ones unchecks both.
                showPublic = localVisibility == CandidateProfileVisibility.forEmployersToWhomApplied;
                showPrivate = localVisibility == CandidateProfileVisibility.hidden;
            } else {
                showPublic = false;
                showPrivate = false;
            }
        } else {
            showPublic = false;
            showPrivate = false;
        }

        if ((dirtyFlagSnapshot & 64L) != 0) {
            // Wiring by source id: closeButton (4) and icon (1) cancel, saveButton (5) saves, and
            // publicOption (3) and privateOption (2) report a visibility.
            this.closeButton.setOnClickListener(this.mEditButtonListener);
            this.icon.setOnClickListener(this.mAddButtonListener);
            this.saveButton.setOnClickListener(this.mEmailChoiceListener);
            this.publicOption.setOnClickListener(this.mNotifyChoiceListener);
            this.privateOption.setOnClickListener(this.mHideChoiceListener);
        }

        if ((dirtyFlagSnapshot & 99L) != 0) {
            // The save button state is recomputed from both values whenever either LiveData, the
            // view model or a full rebind changed.
            CandidateProfileBindingsKt.setVisibilityButtonEnabled(this.saveButton, remoteVisibility, localVisibility);
        }

        if ((dirtyFlagSnapshot & 97L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.publicOption, showPublic);
            CompoundButtonBindingAdapter.setChecked(this.privateOption, showPrivate);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else if (BindingIds.onSaveClick == variableId) setOnSaveClick((Function0) variable);
        else if (BindingIds.onCancelClick == variableId) setOnCancelClick((Function0) variable);
        else if (BindingIds.onVisibilityChanged == variableId) setOnVisibilityChanged((Function1) variable);
        else return false;
        return true;
    }
}
