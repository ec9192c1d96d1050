package candidateprofile.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

/**
 * The data-binding mapper of the candidate profile's applications list layouts that are in the
 * build (com.syletia.jobs.candidateprofile.impl.DataBinderMapperImpl names every binding of the
 * module, most of which are not built).
 */
public class ApplicationsListDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.dialog_applications_list_cancel) {
            return new ApplicationsActionsBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
