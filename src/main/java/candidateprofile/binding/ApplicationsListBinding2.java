/*
 * Exposes the RecyclerView of an applications list to data binding along with an
 * ApplicationsListViewModel variable. The constructor forwards component, root and field count to
 * ViewDataBinding and keeps the list view. The setter is abstract.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

public abstract class ApplicationsListBinding2 extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  public ApplicationsListViewModel mViewModel;

  public ApplicationsListBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ApplicationsListViewModel viewModel);
}
