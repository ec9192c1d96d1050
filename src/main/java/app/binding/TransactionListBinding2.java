/*
 * Abstract base for the transaction list screen binding. It holds the chips, refresh layout,
 * recycler view and two included bindings as final fields set once by the constructor. Concrete
 * subclasses bind the view model through setViewModel. The static inflate methods build an
 * instance from the fragment_transaction_list layout through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListViewModel;
import lanvomex.LayoutIds;
import app.loading.LoadingWithCircleBinding;

public abstract class TransactionListBinding2 extends ViewDataBinding {
  /**
   * Public and not final; its value comes from the subclass's setViewModel.
   */
  public TransactionListViewModel viewModel;
  // views
  public final com.google.android.material.chip.Chip chipAll;
  public final com.google.android.material.chip.Chip chipBuying;
  public final ActionBarLayoutBinding emptyStateView;
  public final com.google.android.material.chip.ChipGroup chipGroup;
  public final LoadingWithCircleBinding toolbarBinding;
  public final com.google.android.material.chip.Chip chipSelling;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.chip.Chip chipCompleted;
  public TransactionListBinding2(Object bindingComponent, android.view.View root, int localFieldCount, com.google.android.material.chip.Chip chipAll, com.google.android.material.chip.Chip chipBuying, ActionBarLayoutBinding emptyStateView, com.google.android.material.chip.ChipGroup chipGroup, LoadingWithCircleBinding toolbarBinding, com.google.android.material.chip.Chip chipSelling, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.chip.Chip chipCompleted) {
    // localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
    // it.
    super(bindingComponent, root, localFieldCount);
    this.chipAll = chipAll;
    this.chipBuying = chipBuying;
    this.emptyStateView = emptyStateView;
    this.chipGroup = chipGroup;
    this.toolbarBinding = toolbarBinding;
    this.chipSelling = chipSelling;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.chipCompleted = chipCompleted;
  }

  /**
   * The subclass stores the model and schedules a rebind. A null model is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable TransactionListViewModel viewModel);

  @NonNull
  public static TransactionListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the component, so the overload below runs without a binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TransactionListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. The binding returned is the
    // subclass made for this layout.
    return ViewDataBinding.<TransactionListBinding2>inflateInternal(inflater, LayoutIds.fragment_transaction_list, root, attachToRoot, component);
  }
}
