/*
 * Base for a binding that holds one status TextView and a JobApplicationStatus variable; a
 * concrete subclass implements setStatus and decides how the status reaches the view.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobApplicationStatus;

public abstract class ApplicationFooterBinding extends ViewDataBinding {

    public final TextView statusText;

    /**
     * Assigning this field directly schedules no rebind of statusText.
     */
    public JobApplicationStatus status;

    public ApplicationFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView statusTextView) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusTextView;
    }

    public abstract void setStatus(JobApplicationStatus status);

}
