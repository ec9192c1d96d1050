/*
 * Declares the ratings dashboard layout's list and empty-state text together with its view model.
 * It offers inflate entry points that build the binding from the fragment_rating_dashboard layout.
 * The three-argument inflate delegates to the four-argument one with a null component. A subclass
 * supplies setViewModel, while getViewModel returns whatever was stored in mViewModel.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.Layouts;

import com.norravia.velrafen.ratings.ui.RatingDashboardViewModel;

public abstract class RatingDashboardBinding extends ViewDataBinding {

  public RatingDashboardViewModel mViewModel;

  public final RecyclerView ratingsList;

  public final TextView emptyView;

  public RatingDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ratingsList, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingsList = ratingsList;
    this.emptyView = emptyView;
  }

  public static RatingDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The cast relies on inflateInternal returning the binding class registered for this layout.
   */
  public static RatingDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (RatingDashboardBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_rating_dashboard,
        root, attachToRoot, component);
  }

  public abstract void setViewModel(RatingDashboardViewModel viewModel);

  public RatingDashboardViewModel getViewModel() {
    return mViewModel;
  }
}
