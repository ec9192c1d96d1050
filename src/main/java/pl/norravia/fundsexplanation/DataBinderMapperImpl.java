/*
 * Lets data binding build the funds explanation binding for one layout id; every other lookup
 * answers null or 0.
 */
package pl.norravia.fundsexplanation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

import app.binding.FragmentFundsExplanationBindingImpl;

/** Maps the funds explanation's layout to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only fragment_funds_explanation is matched; any other layout id falls through to null.
        if (layoutId == R.layout.fragment_funds_explanation) {
            return new FragmentFundsExplanationBindingImpl(component, view);
        }
        return null;
    }

    /**
     * Layouts inflated with several root views get no binding here: always null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * No tag maps to a layout id, so every tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
