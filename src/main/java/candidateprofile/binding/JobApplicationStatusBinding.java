/*
 * Colours a status card and its text from one JobApplicationStatus variable. setStatus sets bit
 * 0x1 and invalidateAll sets 0x2, and each requests a rebind. executeBindings clears the bits and,
 * if either was set, passes the current status to both CandidateProfileBindingsKt adapters, so the
 * card and text update in the same pass. No views carry ids and nothing is observed, so two slots
 * are mapped and no local fields are used.
 */
package candidateprofile.binding;

import android.view.View;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobApplicationStatus;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

public class JobApplicationStatusBinding extends ApplicationFooterBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is looked up by id; the card and the text are the only two mapped
     * slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public final androidx.cardview.widget.CardView statusCard;
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    public JobApplicationStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public JobApplicationStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root card kept here; slot 1, the status text, is handed to the base
        // binding above.
        this.statusCard = (androidx.cardview.widget.CardView) bindings[0];
        this.statusCard.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStatus(JobApplicationStatus Status) {
        this.status = Status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.status);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than status is rejected with false; a value of another type fails the cast.
        if (BindingIds.status != variableId) return false;
        setStatus((JobApplicationStatus) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobApplicationStatus status = this.status;
        // The status is passed without a null check, so both adapters receive null whenever status
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            CandidateProfileBindingsKt.setStatusCardColor(this.statusCard, status);
            CandidateProfileBindingsKt.setStatusTextAndColor(this.statusText, status);
        }
    }
}
