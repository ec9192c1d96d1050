/*
 * Binds the notification settings screen, where eight radio buttons pick an email frequency and a
 * push frequency. The save button, the back image and emailEverydayButton forward their clicks to
 * callback fields. Three LiveData from the view model (settings, settingsSecondary and
 * settingsPrimary) are observed under slots 0 to 2. A change arrives in onFieldChange and sets a
 * dirty bit; the next executeBindings reads the mask, reloads the values and updates only the
 * views those bits affect. Clicks go through ClickCallback objects whose numeric ids
 * _internalCallbackOnClick switches on. invalidateAll must run once, as the constructor does, so
 * the first pass attaches the listeners.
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

import bindingadapters.CheckableBindingAdapter;
import callback.ClickCallback;
import profile.SettingsPageFragment;

import com.syletia.jobs.candidateprofile.impl.BR;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FragmentNotificationsSettingsBinding extends CandidateProfileBinding5 implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every bit is set at first; the constructor's invalidateAll then replaces this with the
     * initial-binding bit.
     */
    public long mDirtyFlags = -1L;

    /**
     * Each listener is a ClickCallback with a fixed id, and that id, not the field name, decides
     * which callback runs. For example, mAddClickListener carries id 11, which invokes
     * mOnAddClicked.
     */
    public final View.OnClickListener mAddClickListener;

    public final View.OnClickListener mEmailWeeklyListener;

    public final View.OnClickListener mEmailNeverListener;

    public final View.OnClickListener mEmailSwitchListener;

    public final View.OnClickListener mPushOnceWeekListener;

    public final View.OnClickListener mEmailTwiceListener;

    public final View.OnClickListener mPushEverydayListener;

    public final View.OnClickListener mPushTwiceListener;

    public final View.OnClickListener mEmailEverydayListener;

    public final View.OnClickListener mPushNeverListener;

    public final View.OnClickListener mPushToggleListener;

    static {
        // The twelve tagged views fill slots 0 to 11, so views found only by id come after them in
        // slots 12 to 18. That is why the mapped array below has 19 slots.
        sViewsWithIds.put(ViewIds.titleTextView, 12);
        sViewsWithIds.put(ViewIds.emailSectionTextView, 13);
        sViewsWithIds.put(ViewIds.emailNotificationChoiceGroup, 14);
        sViewsWithIds.put(ViewIds.groupDivider, 15);
        sViewsWithIds.put(ViewIds.pushSectionTextView, 16);
        sViewsWithIds.put(ViewIds.pushNotificationChoiceGroup, 17);
        sViewsWithIds.put(ViewIds.linearLayout, 18);
    }
    public FragmentNotificationsSettingsBinding(DataBindingComponent bindingComponents, View root) {
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Casts the mapped slots and passes them to the superclass in its parameter order. The local
     * field count is 3, one for each observed LiveData slot. The tagged views then have their
     * binding tags cleared, and the root is tagged with this binding.
     */
    public FragmentNotificationsSettingsBinding(DataBindingComponent bindingComponents, View root, Object[] bindings) {
        super(bindingComponents, root, 3, ((Button) bindings[10]),(ImageView) bindings[1]
        ,(ConstraintLayout) bindings[0]
        ,(RadioGroup) bindings[14]
        ,(TextView) bindings[13]
        ,(AppCompatRadioButton) bindings[5]
        ,(AppCompatRadioButton) bindings[9]
        ,(View) bindings[15]
        ,(LinearLayout) bindings[18]
        ,(AppCompatRadioButton) bindings[2]
        ,(AppCompatRadioButton) bindings[6]
        ,(AppCompatRadioButton) bindings[4]
        ,(AppCompatRadioButton) bindings[8]
        ,(RadioGroup) bindings[17]
        ,(TextView) bindings[16]
        ,(Button) bindings[11]
        ,(TextView) bindings[12]
        ,(AppCompatRadioButton) bindings[3]
        ,(AppCompatRadioButton) bindings[7]);

        this.emailEverydayButton.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout.setTag(null);
        this.emailEverydayRadio.setTag(null);
        this.pushEverydayRadio.setTag(null);
        this.emailNeverRadio.setTag(null);
        this.pushNeverRadio.setTag(null);
        this.emailOnceAWeekRadio.setTag(null);
        this.pushOnceAWeekRadio.setTag(null);
        this.saveButton.setTag(null);
        this.emailTwiceAWeekRadio.setTag(null);
        this.pushTwiceAWeekRadio.setTag(null);
        setRootTag(root);
        // listeners
        mAddClickListener = new ClickCallback(this, 11);
        // Ids 1 to 11 are the case labels of _internalCallbackOnClick. Which view gets which id is
        // decided in executeBindings.
        mEmailWeeklyListener = new ClickCallback(this, 7);
        mEmailNeverListener = new ClickCallback(this, 6);
        mEmailSwitchListener = new ClickCallback(this, 1);
        mPushOnceWeekListener = new ClickCallback(this, 8);
        mEmailTwiceListener = new ClickCallback(this, 2);
        mPushEverydayListener = new ClickCallback(this, 9);
        mPushTwiceListener = new ClickCallback(this, 3);
        mEmailEverydayListener = new ClickCallback(this, 10);
        mPushNeverListener = new ClickCallback(this, 5);
        mPushToggleListener = new ClickCallback(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 (256 = 0x100) is the initial-binding bit. It falls inside every mask
            // executeBindings tests (0x187, 0x181 and 0x100), so the first pass updates every
            // bound view.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from LiveData changes not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the registration order in executeBindings: 0 is viewModel.settings, 1
        // is settingsSecondary and 2 is settingsPrimary. Each handler sets the bit equal to its
        // slot. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailFrequency((LiveData<SettingsPageFragment>) object, fieldId);
            case 1 :
                return onChangeEmailChoice((LiveData<CandidateProfileNotificationFrequency>) object, fieldId);
            case 2 :
                return onChangePushFrequency((LiveData<CandidateProfileNotificationFrequency>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailFrequency(LiveData<SettingsPageFragment> SettingsEmailFrequency, int fieldId) {
        // Only a whole-value change (BR.all) marks bit 0. Any other field id returns false, so
        // nothing is rebound.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmailChoice(LiveData<CandidateProfileNotificationFrequency> SettingsEmailFrequency, int fieldId) {
        // Slot 1 (settingsSecondary) sets bit 1, which reaches only the save button update, not
        // the radios.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePushFrequency(LiveData<CandidateProfileNotificationFrequency> SettingsPushFrequency, int fieldId) {
        // Slot 2 (settingsPrimary) sets bit 2, which, like bit 1, reaches only the save button
        // update.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that lands during this pass
        // therefore sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, every LiveData and value stays null and every frequency
        // comparison is false, so all eight radios end up unchecked.
        CandidateProfileViewModel viewModel = mViewModel;
        SettingsPageFragment viewModelSettings = null;
        CandidateProfileNotificationFrequency viewModelSettingsPrimaryValue = null;
        CandidateProfileNotificationFrequency viewModelSettingsSecondaryValue = null;
        boolean pushFrequencyEveryday = false;
        boolean pushFrequencyNever = false;
        boolean pushFrequencyTwiceAWeek = false;
        boolean pushFrequencyOnceAWeek = false;
        boolean emailFrequencyEveryday = false;
        boolean emailFrequencyNever = false;
        boolean emailFrequencyTwiceAWeek = false;
        boolean emailFrequencyOnceAWeek = false;

        // bits 0-2: the three observed LiveData, bit 7: view model, bit 8: initial binding
        if ((dirtyFlags & 0x187L) != 0) {
                // All three LiveData are reloaded whenever any of them changes, because
                // setSaveButtonEnabled below needs all three current values.
                LiveData<SettingsPageFragment> viewModelSettings_ = null;
                LiveData<CandidateProfileNotificationFrequency> viewModelSettings2 = null;
                LiveData<CandidateProfileNotificationFrequency> viewModelSettingsPrimary = null;

                if (viewModel != null) {
                    // read viewModel.settings
                    viewModelSettings_ = viewModel.getSettings();
                    // read viewModel.settingsSecondary
                    viewModelSettings2 = viewModel.getSettingsSecondary();
                    // read viewModel.settingsPrimary
                    viewModelSettingsPrimary = viewModel.getSettingsPrimary();
                }

                // Registering under slots 0 to 2 is what routes later LiveData changes to
                // onFieldChange with that slot id. It runs on each pass, so if the view model
                // hands out a different LiveData, that one becomes the observed one for the slot.
                updateLiveDataRegistration(0, viewModelSettings_);
                updateLiveDataRegistration(1, viewModelSettings2);
                updateLiveDataRegistration(2, viewModelSettingsPrimary);

                if (viewModelSettings_ != null) {
                    // read viewModel.settings.getValue()
                    viewModelSettings = ((SettingsPageFragment) viewModelSettings_.getValue());
                }
                if (viewModelSettings2 != null) {
                    // read viewModel.settingsSecondary.getValue()
                    viewModelSettingsSecondaryValue = ((CandidateProfileNotificationFrequency) viewModelSettings2.getValue());
                }
                if (viewModelSettingsPrimary != null) {
                    // read viewModel.settingsPrimary.getValue()
                    viewModelSettingsPrimaryValue = ((CandidateProfileNotificationFrequency) viewModelSettingsPrimary.getValue());
                }

            // Radio states depend only on the settings value, so they are recomputed only for bit
            // 0, the view-model bit 7 or the initial bit 8 (mask 0x181). For example, dirtyFlags
            // 0x2 from settingsSecondary passes 0x187 but not 0x181. The booleans then stay false,
            // and the setChecked block below is skipped rather than clearing the radios.
            if ((dirtyFlags & 0x181L) != 0) {
                    SettingsPageFragment.NotificationChoices viewModelSettingsNotificationChoices = null;
                    CandidateProfileNotificationFrequency viewModelSettingsNotificationChoicesPushFrequency = null;
                    CandidateProfileNotificationFrequency viewModelSettingsNotificationChoicesEmailFrequency = null;

                    if (viewModelSettings != null) {
                        // read viewModel.settings.getValue().notificationChoices
                        viewModelSettingsNotificationChoices = viewModelSettings.getNotificationChoices();
                    }

                    // A null notificationChoices leaves both frequencies null. Null matches none
                    // of the constants, so every radio in both groups is unchecked.
                    if (viewModelSettingsNotificationChoices != null) {
                        // read viewModel.settings.getValue().notificationChoices.pushFrequency
                        viewModelSettingsNotificationChoicesPushFrequency = viewModelSettingsNotificationChoices.getPushFrequency();
                        // read viewModel.settings.getValue().notificationChoices.emailFrequency
                        viewModelSettingsNotificationChoicesEmailFrequency = viewModelSettingsNotificationChoices.getEmailFrequency();
                    }

                    // Each flag compares by identity against one frequency constant, so at most
                    // one radio per channel is true.
                    pushFrequencyEveryday = (viewModelSettingsNotificationChoicesPushFrequency) == (CandidateProfileNotificationFrequency.everyday);
                    pushFrequencyNever = (viewModelSettingsNotificationChoicesPushFrequency) == (CandidateProfileNotificationFrequency.never);
                    pushFrequencyTwiceAWeek = (viewModelSettingsNotificationChoicesPushFrequency) == (CandidateProfileNotificationFrequency.twiceAWeek);
                    emailFrequencyOnceAWeek = (viewModelSettingsNotificationChoicesEmailFrequency) == (CandidateProfileNotificationFrequency.onceAWeek);
                    pushFrequencyOnceAWeek = (viewModelSettingsNotificationChoicesPushFrequency) == (CandidateProfileNotificationFrequency.onceAWeek);
                    emailFrequencyNever = (viewModelSettingsNotificationChoicesEmailFrequency) == (CandidateProfileNotificationFrequency.never);
                    emailFrequencyTwiceAWeek = (viewModelSettingsNotificationChoicesEmailFrequency) == (CandidateProfileNotificationFrequency.twiceAWeek);
                    emailFrequencyEveryday = (viewModelSettingsNotificationChoicesEmailFrequency) == (CandidateProfileNotificationFrequency.everyday);
            }
        }

            // Listeners are attached only on the initial-binding bit, since the ClickCallback
            // objects are final and never change.
            if ((dirtyFlags & 0x100L) != 0) {
                    // This wiring decides behaviour. emailEverydayRadio gets mPushNeverListener
                    // (id 5), which reports everyday to mOnEmailFrequencyChanged.
                    // pushTwiceAWeekRadio gets mEmailWeeklyListener (id 7), which reports
                    // twiceAWeek to mOnPushFrequencyChanged. backImage (id 1) and
                    // emailEverydayButton (id 10) both invoke mOnToggleClicked. saveButton (id 11)
                    // invokes mOnAddClicked.
                    this.emailEverydayButton.setOnClickListener(mEmailEverydayListener);
                    this.backImage.setOnClickListener(mEmailSwitchListener);
                    this.emailEverydayRadio.setOnClickListener(mPushNeverListener);
                    this.pushEverydayRadio.setOnClickListener(mPushEverydayListener);
                    this.emailNeverRadio.setOnClickListener(mEmailTwiceListener);
                    this.pushNeverRadio.setOnClickListener(mEmailNeverListener);
                    this.emailOnceAWeekRadio.setOnClickListener(mPushToggleListener);
                    this.pushOnceAWeekRadio.setOnClickListener(mPushOnceWeekListener);
                    this.saveButton.setOnClickListener(mAddClickListener);
                    this.emailTwiceAWeekRadio.setOnClickListener(mPushTwiceListener);
                    this.pushTwiceAWeekRadio.setOnClickListener(mEmailWeeklyListener);
            }

            // This uses the same mask as the computation above, so setChecked only ever receives
            // freshly computed booleans.
            if ((dirtyFlags & 0x181L) != 0) {
                    CheckableBindingAdapter.setChecked(this.emailEverydayRadio, emailFrequencyEveryday);
                    CheckableBindingAdapter.setChecked(this.pushEverydayRadio, pushFrequencyEveryday);
                    CheckableBindingAdapter.setChecked(this.emailNeverRadio, emailFrequencyNever);
                    CheckableBindingAdapter.setChecked(this.pushNeverRadio, pushFrequencyNever);
                    CheckableBindingAdapter.setChecked(this.emailOnceAWeekRadio, emailFrequencyOnceAWeek);
                    CheckableBindingAdapter.setChecked(this.pushOnceAWeekRadio, pushFrequencyOnceAWeek);
                    CheckableBindingAdapter.setChecked(this.emailTwiceAWeekRadio, emailFrequencyTwiceAWeek);
                    CheckableBindingAdapter.setChecked(this.pushTwiceAWeekRadio, pushFrequencyTwiceAWeek);
            }
            // The save button's enabled state is refreshed on a change to any observed LiveData,
            // on the view model bit or on the initial pass. It uses the settings value plus the
            // primary and secondary frequencies.
            if ((dirtyFlags & 0x187L) != 0) {
                    CandidateProfileBindingsKt.setSaveButtonEnabled(this.saveButton, viewModelSettingsPrimaryValue, viewModelSettingsSecondaryValue, viewModelSettings);
            }
    }


    /**
     * Dispatches a click by its ClickCallback id. Callbacks are read from their fields at click
     * time, so assigning one later needs no rebind. A null callback makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        switch(sourceId) {
            case 11: {
                Function0 callbackFunction = mOnAddClicked;
                final boolean onAddClickedNotNull = callbackFunction != null;
                if (onAddClickedNotNull) {
                    callbackFunction.invoke();
                }
                break;
            }
            case 7: {
                Function1 callbackFunction = mOnPushFrequencyChanged;
                // Ids 6, 7, 8 and 9 send never, twiceAWeek, onceAWeek and everyday to
                // mOnPushFrequencyChanged. In each case the call happens only when that callback
                // is set.
                final boolean onPushFrequencyChangedTwiceAWeek = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.twiceAWeek) != null : false;
                if (onPushFrequencyChangedTwiceAWeek) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.twiceAWeek);
                }
                break;
            }
            case 6: {
                Function1 callbackFunction = mOnPushFrequencyChanged;
                final boolean onPushFrequencyChangedNever = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.never) != null : false;
                if (onPushFrequencyChangedNever) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.never);
                }
                break;
            }
            case 1: {
                Function0 callbackFunction2 = mOnToggleClicked;
                final boolean onToggleClickedNotNull = callbackFunction2 != null;
                if (onToggleClickedNotNull) {
                    callbackFunction2.invoke();
                }
                break;
            }
            case 8: {
                Function1 callbackFunction = mOnPushFrequencyChanged;
                final boolean onPushFrequencyChangedOnceAWeek = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.onceAWeek) != null : false;
                if (onPushFrequencyChangedOnceAWeek) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.onceAWeek);
                }
                break;
            }
            // Ids 2, 3, 4 and 5 send never, twiceAWeek, onceAWeek and everyday to
            // mOnEmailFrequencyChanged.
            case 2: {
                Function1 callbackFunction = mOnEmailFrequencyChanged;
                final boolean onEmailFrequencyChangedNever = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.never) != null : false;
                if (onEmailFrequencyChangedNever) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.never);
                }
                break;
            }
            case 9: {
                Function1 callbackFunction = mOnPushFrequencyChanged;
                final boolean onPushFrequencyChangedEveryday = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.everyday) != null : false;
                if (onPushFrequencyChangedEveryday) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.everyday);
                }
                break;
            }
            case 3: {
                Function1 callbackFunction = mOnEmailFrequencyChanged;
                final boolean onEmailFrequencyChangedTwiceAWeek = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.twiceAWeek) != null : false;
                if (onEmailFrequencyChangedTwiceAWeek) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.twiceAWeek);
                }
                break;
            }
            // Id 10 shares mOnToggleClicked with id 1.
            case 10: {
                Function0 callbackFunction = mOnToggleClicked;
                final boolean onToggleClickedNotNull = callbackFunction != null;
                if (onToggleClickedNotNull) {
                    callbackFunction.invoke();
                }
                break;
            }
            case 5: {
                Function1 callbackFunction = mOnEmailFrequencyChanged;
                final boolean onEmailFrequencyChangedEveryday = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.everyday) != null : false;
                if (onEmailFrequencyChangedEveryday) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.everyday);
                }
                break;
            }
            case 4: {
                Function1 callbackFunction = mOnEmailFrequencyChanged;
                final boolean onEmailFrequencyChangedOnceAWeek = (callbackFunction != null) ? (CandidateProfileNotificationFrequency.onceAWeek) != null : false;
                if (onEmailFrequencyChangedOnceAWeek) {
                    callbackFunction.invoke(CandidateProfileNotificationFrequency.onceAWeek);
                }
                break;
            }
        }
    }

}
