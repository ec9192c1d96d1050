/*
 * Binds a location-range editing screen. Nine chips get their labels from one format string filled
 * with the kilometre value of a LocationRange constant, and three views get click listeners. All
 * of this happens only on the full-rebind pass started by invalidateAll, because executeBindings
 * tests nothing but bit 0x8. The back and save listeners are kept as fields and read by onClick at
 * click time, so replacing them takes effect on the next click without touching any view. No
 * observable fields are registered, so no data change ever triggers a rebind.
 */
package candidateprofile.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import callback.ClickCallback;
import kotlin.jvm.functions.Function0;

/**
 * The three ClickCallback instances created in the constructor route clicks back to onClick by
 * source id.
 */
public class LocationRangeBinding extends PreferencesLocationEditBinding implements ClickCallback.Listener {

    /**
     * This layout has no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, at slots 13 to 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 back listener, 0x2 save listener and 0x8 full rebind. The field starts with
     * every bit set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Source ids: mOnApplyClick is 1 and mOnResetClick is 2, and both call backClickListener.
     * mOnCancelClick is 3 and calls saveClickListener.
     */
    public final View.OnClickListener mOnApplyClick;
    public final View.OnClickListener mOnResetClick;
    public final View.OnClickListener mOnCancelClick;

    static {
        sViewsWithIds.put(ViewIds.titleTextView, 13);
        sViewsWithIds.put(ViewIds.locationRangeChipGroup, 14);
        sViewsWithIds.put(ViewIds.linearLayout, 15);
    }

    public LocationRangeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-element array from the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set, including the listener bits that
        // executeBindings does not test.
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
                // Sets only the full-rebind bit, the one mask executeBindings checks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so no field change is ever handled.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The listener is read at click time, and if it is null the click does nothing.
        switch(sourceId) {
            case 1: {
                Function0 backClickListener = mBackClickListener;
                if (backClickListener != null) {
                    backClickListener.invoke();
                }
                break;
            }
            case 2: {
                Function0 backClickListener = mBackClickListener;
                if (backClickListener != null) {
                    backClickListener.invoke();
                }
                break;
            }
            case 3: {
                Function0 saveClickListener = mSaveClickListener;
                if (saveClickListener != null) {
                    saveClickListener.invoke();
                }
                break;
            }
        }
    }

    @Override
    public void setBackClickListener(Function0 backClickListener) {
        // Sets bit 0x1 and requests a rebind, though executeBindings checks only 0x8. The new
        // listener is picked up by the next click through onClick.
        this.mBackClickListener = backClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.backClickListener);
        super.requestRebind();
    }

    @Override
    public void setSaveClickListener(Function0 saveClickListener) {
        this.mSaveClickListener = saveClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.saveClickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the two listener ids are handled. The model cannot be set through this method, and
        // any other id returns false.
        if (BindingIds.backClickListener == variableId) {
            setBackClickListener((Function0) variable);
        } else if (BindingIds.saveClickListener == variableId) {
            setSaveClickListener((Function0) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(PreferencesViewModel model) {
        // Stores the model without setting a dirty bit, notifying observers or requesting a
        // rebind.
        this.mModel = model;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Everything below depends only on enum constants and resources, so it is computed only on
        // the full-rebind pass.
        long initialFlags = dirtyFlags & 0x8L;
        String hundredKmText;
        String thirtyKmText;
        String seventyFiveKmText;
        String zeroKmText;
        String fiftyKmText;
        String twoKmText;
        String fifteenKmText;
        String tenKmText;
        String fiveKmText;

        if (initialFlags != 0L) {
            int hundredKm = LocationRange.HUNDRED_KM.getKilometers();
            int thirtyKm = LocationRange.THIRTY_KM.getKilometers();
            int seventyFiveKm = LocationRange.SEVENTY_FIVE_KM.getKilometers();
            int zeroKm = LocationRange.ZERO_KM.getKilometers();
            int fiftyKm = LocationRange.FIFTY_KM.getKilometers();
            int twoKm = LocationRange.TWO_KM.getKilometers();
            int fifteenKm = LocationRange.FIFTEEN_KM.getKilometers();
            int tenKm = LocationRange.TEN_KM.getKilometers();
            int fiveKm = LocationRange.FIVE_KM.getKilometers();
            // Each label is location_range_edit_format filled with one constant's kilometres,
            // using the resources of the chip that will show it.
            Resources resources = areaChip.getResources();
            hundredKmText = resources.getString(CandidateProfileStrings.location_range_edit_format, hundredKm);
            thirtyKmText = thirdSuggestionChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, thirtyKm);
            seventyFiveKmText = firstSuggestionChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, seventyFiveKm);
            zeroKmText = secondOptionChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, zeroKm);
            fiftyKmText = districtChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, fiftyKm);
            twoKmText = firstOptionChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, twoKm);
            fifteenKmText = cityChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, fifteenKm);
            tenKmText = secondSuggestionChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, tenKm);
            fiveKmText = radiusChip.getResources()
                    .getString(CandidateProfileStrings.location_range_edit_format, fiveKm);
        } else {
            hundredKmText = null;
            thirtyKmText = null;
            seventyFiveKmText = null;
            zeroKmText = null;
            fiftyKmText = null;
            twoKmText = null;
            fifteenKmText = null;
            tenKmText = null;
            fiveKmText = null;
        }

        // nextButton and locationIcon both go back, and doneButton saves. The chips map as
        // follows: cityChip FIFTEEN_KM, districtChip FIFTY_KM, radiusChip FIVE_KM and areaChip
        // HUNDRED_KM. firstSuggestionChip gets SEVENTY_FIVE_KM, secondSuggestionChip TEN_KM and
        // thirdSuggestionChip THIRTY_KM. firstOptionChip gets TWO_KM and secondOptionChip ZERO_KM.
        if (initialFlags != 0L) {
            this.nextButton.setOnClickListener(mOnResetClick);
            this.locationIcon.setOnClickListener(mOnApplyClick);
            TextViewBindingAdapter.setText(this.cityChip, fifteenKmText);
            TextViewBindingAdapter.setText(this.districtChip, fiftyKmText);
            TextViewBindingAdapter.setText(this.radiusChip, fiveKmText);
            TextViewBindingAdapter.setText(this.areaChip, hundredKmText);
            this.doneButton.setOnClickListener(mOnCancelClick);
            TextViewBindingAdapter.setText(this.firstSuggestionChip, seventyFiveKmText);
            TextViewBindingAdapter.setText(this.secondSuggestionChip, tenKmText);
            TextViewBindingAdapter.setText(this.thirdSuggestionChip, thirtyKmText);
            TextViewBindingAdapter.setText(this.firstOptionChip, twoKmText);
            TextViewBindingAdapter.setText(this.secondOptionChip, zeroKmText);
        }
    }

    public LocationRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Index 0 is the root ConstraintLayout, and indices 13 to 15 are the
        // id-only views from the static block.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Chip) bindings[6]
            , (Chip) bindings[8]
            , (Chip) bindings[4]
            , (Chip) bindings[10]
            , (LinearLayout) bindings[15]
            , (ChipGroup) bindings[14]
            , (Button) bindings[12]
            , (Chip) bindings[9]
            , (Chip) bindings[5]
            , (Chip) bindings[7]
            , (TextView) bindings[13]
            , (Chip) bindings[3]
            , (Chip) bindings[2]
            );
        // Clears the tags mapBindings used to find these views.
        this.nextButton.setTag(null);
        this.locationIcon.setTag(null);
        this.constraintRoot.setTag(null);
        this.cityChip.setTag(null);
        this.districtChip.setTag(null);
        this.radiusChip.setTag(null);
        this.areaChip.setTag(null);
        this.doneButton.setTag(null);
        this.firstSuggestionChip.setTag(null);
        this.secondSuggestionChip.setTag(null);
        this.thirdSuggestionChip.setTag(null);
        this.firstOptionChip.setTag(null);
        this.secondOptionChip.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll so the first pass can attach them.
        mOnApplyClick = new ClickCallback(this, 1);
        mOnResetClick = new ClickCallback(this, 2);
        mOnCancelClick = new ClickCallback(this, 3);
        invalidateAll();
    }
}
