/*
 * Binds the application row's status card to one JobApplicationStatus. setStatus stores the value,
 * marks its dirty bit and asks for a rebind. executeBindings then takes and clears the dirty bits
 * under the lock and, when any bit is set, updates both views from the stored status. The
 * constructor finds the card and the text before the first rebind, which invalidateAll schedules.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobApplicationStatus;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

/**
 * The application row's status card, as data binding generates it for
 * layout/partial_jobs_application_status_card (nowhere; written from JobApplicationBinding, which includes
 * it and sets its status): the card takes the status's colour, its text the status's label and colour.
 * Dirty bits: 0x1 status, 0x2 full rebind.
 */
public class PartialJobsApplicationStatusCardBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView statusCardView;
    @NonNull
    public final TextView statusTextView;

    @Nullable
    public JobApplicationStatus mStatus;

    public long mDirtyFlags = -1L;

    public PartialJobsApplicationStatusCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the layout's two views, the card at index 0 and its text at index 1.
        // No included layouts or id-only views are passed to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialJobsApplicationStatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means the binding watches no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.statusCardView = (CardView) bindings[0];
        this.statusCardView.setTag(null);
        this.statusTextView = (TextView) bindings[1];
        this.statusTextView.setTag(null);
        setRootTag(root);
        // The first rebind sets the visibility even when no status has been set; with a null
        // status the card becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit rather than adding it, since that bit already covers the
            // status bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the status variable id is accepted; any other id returns false, which tells the
        // caller this binding has no such variable.
        if (BindingIds.status == variableId) {
            setStatus((JobApplicationStatus) variable);
            return true;
        }
        return false;
    }

    public void setStatus(@Nullable JobApplicationStatus status) {
        this.mStatus = status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.status);
        requestRebind();
    }

    @Nullable
    public JobApplicationStatus getStatus() {
        return mStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags together under the lock means a setStatus that
            // arrives during binding sets a fresh bit and brings another pass, instead of being
            // lost.
            mDirtyFlags = 0;
        }
        JobApplicationStatus status = mStatus;
        // A status the card has no entry for leaves it hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            // Any non-null status shows the card and then sets its colour and the text's label and
            // colour. A null status hides the card and leaves the text as it was last bound.
            statusCardView.setVisibility(status == null ? View.GONE : View.VISIBLE);
            if (status != null) {
                CandidateProfileBindingsKt.setStatusCardColor(statusCardView, status);
                CandidateProfileBindingsKt.setStatusTextAndColor(statusTextView, status);
            }
        }
    }
}
