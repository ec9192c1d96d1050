package ratings.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_rating_empty_detail (a rating's empty detail), as com.norravia.velrafen.DataBinderMapperImpl creates it: the code
 * names no variables or views of it, so it binds none. Nothing inflates the layout yet.
 */
public class ViewRatingEmptyDetailBinding extends ViewDataBinding {

    public ViewRatingEmptyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
