/*
 * Drives the ratings dashboard from its view model's UI state: the list, empty text, error panel
 * and progress bar are each shown or hidden by which RatingDashboardViewState the state flow
 * holds. setViewModel and emissions on the observed StateFlow only set dirty bits and request a
 * rebind. executeBindings later reads those bits, re-registers the flow, computes visibilities and
 * hands a retry action to the included error binding. Invalidation, pending checks, the lifecycle
 * owner and execution are all forwarded to that child binding.
 */
package ratings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.Layouts;
import app.rating.PropertyIds;

import com.norravia.velrafen.ratings.ui.RatingDashboardViewModel;
import com.norravia.velrafen.ratings.ui.RatingDashboardViewState;
import com.norravia.ui.view.OlxIndefiniteProgressBar;

import app.callback.VisibilityBindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public class RatingDashboardBindingImpl extends RatingDashboardBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  static {
    // The root, at index 0, includes the error layout, whose binding lands in slot 4 of the five
    // slots.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(0, new String[] {"view_error"}, new int[] {4}, new int[] {Layouts.view_error});
  }
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  /**
   * Reused across rebinds, so the error view keeps the same RetryAction object, re-pointed at the
   * current view model.
   */
  public RetryAction mViewModelRetryAction;

  /**
   * Bit 0x1 means a UI state was emitted, 0x2 that the view model was replaced and 0x4 a full
   * invalidation. Starting at -1 keeps bindings pending until the first pass.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;
  public final ErrorViewBinding errorView;
  public final OlxIndefiniteProgressBar progressBar;

  public RatingDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
  }

  public RatingDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    this.ratingsList.setTag(null);
    this.emptyView.setTag(null);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.errorView = (ErrorViewBinding) bindings[4];
    setContainedBinding(this.errorView);

    this.progressBar = (OlxIndefiniteProgressBar) bindings[3];
    this.progressBar.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    if (errorView.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4L;
    }

    this.errorView.invalidateAll();

    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeUiState((StateFlow) object, fieldId);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.errorView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == PropertyIds.viewModel) {
      setViewModel((RatingDashboardViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(RatingDashboardViewModel Model) {
    this.mViewModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(PropertyIds.viewModel);
    super.requestRebind();
  }

  public final boolean onChangeUiState(StateFlow uiState, int fieldId) {
    // Only a change reported for all properties marks the state dirty; returning true asks for a
    // rebind.
    if (fieldId == PropertyIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RatingDashboardViewModel viewModel = this.mViewModel;
    // Any of the three bits means visibilities must be recomputed. With no view model, value stays
    // null and every flag below is false, so all four views are hidden.
    long stateDirty = dirtyFlags & 0x7L;
    RatingDashboardViewState value;
    boolean empty;
    boolean error;
    boolean loaded;
    boolean initialLoading;
    RetryAction viewModelRetryAction;
    if (stateDirty != 0) {
      StateFlow uiState;
      if (viewModel != null) {
        uiState = viewModel.getUiState();
      } else {
        uiState = null;
      }
      // Run on every pass so that field 0 always tracks the flow of the current view model after a
      // swap.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);

      if (uiState != null) {
        value = (RatingDashboardViewState) uiState.getValue();
      } else {
        value = null;
      }

      empty = value == RatingDashboardViewState.Empty;
      error = value == RatingDashboardViewState.Error;
      loaded = value == RatingDashboardViewState.Loaded;
      initialLoading = value == RatingDashboardViewState.InitialLoading;

      if (stateDirty != 0) {
        // Bits 0x10 and 0x8 exist only in this local copy and record whether the state is Loaded.
        // The Reloading test below runs only when it is not.
        if (loaded) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // The retry action is rebuilt only when the view model changed or everything was
      // invalidated. A plain state emission keeps the action already given to the error view.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
        RetryAction retryAction = mViewModelRetryAction;
        if (retryAction == null) {
          retryAction = new RetryAction();
          mViewModelRetryAction = retryAction;
        }
        viewModelRetryAction = retryAction.bindModel(viewModel);
      } else {
        viewModelRetryAction = null;
      }
    } else {
      viewModelRetryAction = null;
      loaded = false;
      initialLoading = false;
      value = null;
      empty = false;
      error = false;
    }
    // the Reloading check is only needed when the state is not Loaded
    boolean uiStateReloading = (dirtyFlags & 0x8L) != 0 && value == RatingDashboardViewState.Reloading;
    long visibilityDirty = dirtyFlags & 0x7L;
    // The list shows in both Loaded and Reloading. For example, Reloading leaves loaded false,
    // sets 0x8 and makes uiStateReloading true, so listVisible is true while empty, error and
    // initialLoading stay false.
    boolean listVisible = visibilityDirty != 0 ? loaded ? true : uiStateReloading : false;
    if (visibilityDirty != 0) {
      VisibilityBindingAdapters.setVisible(this.ratingsList, listVisible);
      VisibilityBindingAdapters.setVisible(this.emptyView, empty);
      VisibilityBindingAdapters.setVisible(this.errorView.getRoot(), error);
      VisibilityBindingAdapters.setVisible(this.progressBar, initialLoading);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null action, as when no view model is set, clears the error view's callback, so its
      // retry button then does nothing.
      this.errorView.setRetryAction(viewModelRetryAction);
    }
    // Runs the error binding's own pending work in the same pass, such as attaching its click
    // listener.
    executeBindingsOn(this.errorView);
  }

  public static class RetryAction implements Function0 {
    public RatingDashboardViewModel value;

    @Override
    public Unit invoke() {
      // Calls fetchRating on the view model last passed to bindModel.
      this.value.fetchRating();
      return null;
    }

    public RetryAction bindModel(RatingDashboardViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
}
