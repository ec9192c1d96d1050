/*
 * Shows a working-hours label inside a card. setWorkingHoursType stores a string and sets a dirty
 * bit, and executeBindings passes the string to setWorkingHoursText for the label. Nothing is
 * observed, so only the setter or a full invalidation leads to a rebind.
 */
package candidateprofile.binding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

public class CardTextBinding extends WorkingHoursTypeItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks the working-hours variable and 0x2 a full rebind. The initial all-ones value
     * is replaced by 0x2 in the constructor.
     */
    public long dirtyFlags = -1L;

    public CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Uses two slots, the card at index 0 and the label at index 1, with no includes and no
        // id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[0], (android.widget.TextView) bindings[1]);
        this.card.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setWorkingHoursType(java.lang.String workingHoursType) {
        this.mWorkingHoursType = workingHoursType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.workingHoursType);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the stored value unchanged.
        if (BindingIds.workingHoursType != variableId) return false;
        setWorkingHoursType((String) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered (local field count 0), so there is never
        // anything to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String workingHoursType = this.mWorkingHoursType;

        // Mask 0x3 makes both a new value and a full rebind update the label. A null string is
        // passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            CandidateProfileBindingsKt.setWorkingHoursText(this.labelView, workingHoursType);
        }
    }
}
