/*
 * Shows one driving licence category on a card. Setting the category stores it, sets a dirty bit
 * and requests a rebind. executeBindings then hands the category to
 * CandidateProfileBindingsKt.setDrivingLicenceText for the text view. No LiveData is observed, so
 * onFieldChange always returns false.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

public class DrivingLicenceCardBinding extends DrivingLicenceCategoryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 marks a new category and bit 2 a full invalidation; the initial -1 lasts only until
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public DrivingLicenceCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DrivingLicenceCardBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        // Slot 0 is the card and slot 1 its text view. The local field count is 0 because no
        // observable is registered.
        super(bindingComponent, root, 0, (CardView) component[0], (TextView) component[1]);
        this.categoryCard.setTag(null);
        this.categoryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2. executeBindings tests mask 3, so this alone refreshes the text from
            // the stored category.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CandidateProfileDrivingLicenseCategory viewModelDrivingLicenceCategory = this.mDrivingLicenceCategory;
        // Mask 3 covers a new category (1) and an invalidation (2). For example, just after
        // construction the flags equal 2, so the text setter still runs, with a category that may
        // still be null.
        if ((dirtyFlags & 3L) != 0L) {
            CandidateProfileBindingsKt.setDrivingLicenceText(this.categoryText, viewModelDrivingLicenceCategory);
        }
    }

    @Override
    public void setDrivingLicenseCategory(CandidateProfileDrivingLicenseCategory drivingLicenceCategory) {
        this.mDrivingLicenceCategory = drivingLicenceCategory;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.drivingLicenceCategory);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false without changing state. For this id, a value that is not a
        // category throws ClassCastException at the cast.
        if (BindingIds.drivingLicenceCategory != variableId) return false;
        setDrivingLicenseCategory((CandidateProfileDrivingLicenseCategory) variable);
        return true;
    }
}
