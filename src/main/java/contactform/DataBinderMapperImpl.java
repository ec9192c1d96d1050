/*
 * Supplies a data binding only for the contact_form layout, wrapping the view in
 * ContactFormBindingImpl; the multi-view overload, tag lookup and BR name lookup answer with null
 * or 0 for any input.
 */
package contactform;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ContactFormBindingImpl;
import com.fixeads.olxportugal.R;

/** Maps the contact form's layout to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.contact_form) {
            return new ContactFormBindingImpl(component, view);
        }
        // Any other layout id, including 0, gets null from this mapper.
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
