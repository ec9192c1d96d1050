/*
 * Picks the binding class for each of the applications page's layouts. getDataBinder compares the
 * layout id with each known layout in turn and returns a new binding for the first match, so every
 * call creates a fresh binding; any other id gives null. The remaining members answer nothing:
 * there are no multi-root layouts, no lookups by tag and no variable names.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

/**
 * The data-binding mapper of the candidate profile's applications page: its layouts, each to the
 * binding class that com.syletia.jobs.candidateprofile.impl.DataBinderMapperImpl names for it (where that
 * name is nowhere, the class that binds the layout: item_application's JobApplicationBinding, the CV
 * sheet's ApplicationsListBinding3, the attachment row's AttachmentFilesBinding2).
 */
public class ApplicationsPageDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each check is an exact id match that returns at once, so the order of the checks does
        // not change the result as long as the ids differ.
        if (layoutId == R.layout.fragment_applications_list) {
            return new ApplicationsListBindingImpl(component, view);
        }
        if (layoutId == R.layout.card_applications_list_hint) {
            return new ApplicationsListBinding(component, view);
        }
        if (layoutId == R.layout.card_applications_list_empty) {
            return new EmptyJobOffersBinding(component, view);
        }
        if (layoutId == R.layout.card_applications_list_my_offers) {
            return new CardApplicationsListMyOffersBinding(component, view);
        }
        if (layoutId == R.layout.partial_jobs_application_warning_card) {
            return new ApplicationsStatusBinding(component, view);
        }
        if (layoutId == R.layout.item_application) {
            return new JobApplicationBinding(component, view);
        }
        if (layoutId == R.layout.partial_jobs_application_status_card) {
            return new PartialJobsApplicationStatusCardBinding(component, view);
        }
        if (layoutId == R.layout.partial_jobs_application_details_edit_card) {
            return new PartialJobsApplicationDetailsEditCardBinding(component, view);
        }
        if (layoutId == R.layout.dialog_applications_list_attach_cp) {
            return new DialogApplicationsListAttachBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_applications_list_attach_cv) {
            return new ApplicationsListBinding3(component, view);
        }
        if (layoutId == R.layout.item_apply_form_attachment_list) {
            return new AttachmentFilesBinding2(component, view);
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts is bound from several root views, so this overload returns null
        // for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so this mapper finds no layout from a tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for every id, so no variable id is turned into a name here.
        return null;
    }
}
