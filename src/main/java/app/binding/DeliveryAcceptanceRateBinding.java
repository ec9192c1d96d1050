/*
 * Binds the acceptance-rate screen. It reads two StateFlows from a view model: one carries the
 * user model and one the UI state. From these it fills the user's name and avatar, the rejection
 * and purchase counts with their plural labels, and the loading/error/success visibility of the
 * views and two included layouts. Setters and flow emissions only OR bits into mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. The bits are 0x1 header layout, 0x2 user-model flow, 0x4
 * compact layout, 0x8 UI-state flow, 0x10 view model, 0x20 retry callback and 0x40 full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;
import pl.velvolin.features.lanvomex.domain.model.AcceptanceRateUserModel;
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateViewModel;
import pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt;

import app.callback.TextBindingAdapter;

import app.callback.VisibilityBindingAdapters;

import app.drawable.StringIds;

import app.callback.ActionClickListener;

import app.res.IdRes;
import app.res.LayoutIds;

public class DeliveryAcceptanceRateBinding extends FragmentAcceptanceRateBinding implements ActionClickListener.ClickCallback {

  /**
   * Slots 2 and 3 of the 22-slot bindings array each host one included layout, whose bindings land
   * in slots 13 and 14; the constructor passes those two to the superclass as its first two view
   * arguments.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views that have an id but no binding expression are found by id and stored in slots 15 to 21,
   * after the tagged views 0 to 12 and the two included layouts.
   */
  @Nullable public static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(2, 
            new String[] {"partial_delivery_acceptance_rate_details"},
            new int[] {13},
            new int[] {LayoutIds.partial_delivery_acceptance_rate_details});
    sIncludes.setIncludes(3, 
            new String[] {"partial_delivery_acceptance_rate_compact"},
            new int[] {14},
            new int[] {LayoutIds.partial_delivery_acceptance_rate_compact});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.breakdownTitle, 15);
    sViewsWithIds.put(IdRes.priceDelimiter, 16);
    sViewsWithIds.put(IdRes.whatSellerSeeTitle, 17);
    sViewsWithIds.put(IdRes.whatSellerSeeDescription, 18);
    sViewsWithIds.put(IdRes.buyerTitle, 19);
    sViewsWithIds.put(IdRes.buyerDescription, 20);
    sViewsWithIds.put(IdRes.guideline3, 21);
  }
  /**
   * All bits are set at construction; the constructor's invalidateAll then replaces the word with
   * 0x40.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  // listeners
  public final View.OnClickListener mRetryClickListener;

  public DeliveryAcceptanceRateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 22-element array from the layout tags, the
    // included layouts and the id table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public DeliveryAcceptanceRateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields and matches the four cases in onFieldChange: two
    // included bindings and two StateFlows.
    super(bindingComponent, root, 4
      , (AcceptanceInfoBinding) bindings[13]
      , (LanvoMexAcceptanceBinding) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[19]
      , (androidx.core.widget.NestedScrollView) bindings[1]
      , (android.widget.LinearLayout) bindings[10]
      , (androidx.constraintlayout.widget.Guideline) bindings[21]
      , (android.view.View) bindings[16]
      , (com.norravia.ui.view.OlxIndefiniteProgressBar) bindings[12]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.Button) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[17]
      );
    // Registers the included bindings as children of this one, so rebind requests from them go
    // through this binding.
    setContainedBinding(this.headerView);
    setContainedBinding(this.ratingView);
    // Clears the tags mapBindings used to locate each bound view.
    this.iconImage.setTag(null);
    this.firstLabel.setTag(null);
    this.scrollView.setTag(null);
    this.contentLayout.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.containerLayout.setTag(null);
    this.progressBar.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.actionButton.setTag(null);
    this.container.setTag(null);
    this.fourthLabel.setTag(null);
    this.rateText.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // listeners
    mRetryClickListener = new ActionClickListener(this, 1);
    // Schedules the first full pass with bit 0x40; nothing is written into the views until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag word under the same lock the setters use, then asks both included bindings,
    // so pending work in either child also counts.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerView.hasPendingBindings()) {
        return true;
    }
    if (ratingView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Returning false tells generic callers that no variable id was accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No BR ids: the variables are set through their setters.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This assigns rather than ORs, because every mask tested in executeBindings contains
            // 0x40, so any narrower pending bits are covered.
            mDirtyFlags = 0x40L;
    }
    // The children are invalidated too, since their own flags decide what they redraw when they
    // are executed at the end of executeBindings.
    headerView.invalidateAll();
    ratingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int  fieldId) {
    // 1 and 3 are the StateFlows registered in executeBindings, and 0 and 2 carry the included
    // bindings; any other id is ignored and returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeBuyerState((AcceptanceInfoBinding) object, fieldId);
        case 1 :
            return onChangeRateState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        case 2 :
            return onChangeCompactState((LanvoMexAcceptanceBinding) object, fieldId);
        case 3 :
            return onChangeSellerState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The view model is read at click time, so a later setViewModel takes effect without a rebind;
    // with no view model the click does nothing. sourceId is not checked because only listener id
    // 1 exists.
    AcceptanceRateViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.onRetry();
        }

  }

  @Override
  public  void setOnRetryClick(@Nullable kotlin.jvm.functions.Function0 OnRetryClick) {
    // The stored callback reaches headerView in executeBindings under mask 0x60, that is, on this
    // bit or on a full refresh.
    this.mOnRetryClick = OnRetryClick;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }
  @Override
  public  void setViewModel(@Nullable AcceptanceRateViewModel viewModel) {
    // Bit 0x10 is in both masks 0x52 and 0x58, so on the next pass both flows are read again and
    // registered again.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(139);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner LifecycleOwner) {
    // Forwarded so the included layouts share this binding's lifecycle owner.
    super.setLifecycleOwner(LifecycleOwner);
    headerView.setLifecycleOwner(LifecycleOwner);
    ratingView.setLifecycleOwner(LifecycleOwner);
  }

  /**
   * fieldId 0 means the whole observed object changed, which for a StateFlow is a new value; only
   * then is 0x8 set and true returned so a rebind follows.
   */
  public final boolean onChangeSellerState(kotlinx.coroutines.flow.StateFlow sellerState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x8L;
            return true;
      }
    }
    return false;
  }
  /**
   * Follows the same pattern for the user-model flow: bit 0x2 feeds the 0x52 branch, which
   * recomputes the name, the avatar and the counts.
   */
  public final boolean onChangeRateState(kotlinx.coroutines.flow.StateFlow rateState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x2L;
            return true;
      }
    }
    return false;
  }
  public final boolean onChangeCompactState(LanvoMexAcceptanceBinding compactBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
            return true;
      }
    }
    return false;
  }
  public final boolean onChangeBuyerState(AcceptanceInfoBinding buyerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
            return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Snapshot and clear under the lock: bits set by setters or flow emissions while this pass
    // runs stay for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AcceptanceRateViewModel viewModel = mViewModel;
    kotlin.jvm.functions.Function0 onRetryClick = mOnRetryClick;
    // These defaults stand when the view model, a flow or its value is null: texts become null,
    // counts 0, and every state view is hidden.
    AcceptanceInfo summary = null;
    String userModelUserName = null;
    String userModelAvatar = null;
    String rejectionsLabel = null;
    String rejectionCountText = null;
    String purchasesLabel = null;
    String purchaseCountText = null;
    boolean statusValueIsLoading = false;
    boolean statusValueIsContentVisible = false;
    boolean statusValueIsScrollVisible = false;

    // 0x5a is the union of the two branch masks below (0x52 | 0x58), so both are skipped when only
    // 0x20 is dirty.
    if ((dirtyFlags & 0x5aL) != 0) {

        // user state flow or view model changed
        if ((dirtyFlags & 0x52L) != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelUserState = (viewModel != null) ? viewModel.getAcceptanceInfo() : null;
            // Registers the flow under local field 1, replacing any earlier one, so each new
            // emission comes back through onFieldChange as onChangeRateState and sets 0x2.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelUserState);
            AcceptanceRateUserModel userModel = (viewModelUserState != null) ? (AcceptanceRateUserModel) viewModelUserState.getValue() : null;
            if (userModel != null) {
                summary = userModel.getAcceptanceInfo();
                userModelUserName = userModel.getUserName();
                userModelAvatar = userModel.getAvatar();
            }
            // Without a summary both counts stay 0, so the texts read "0" and the plural labels
            // use the form for 0.
            int summaryRejectionCount = 0;
            int summaryPurchaseCount = 0;
            if (summary != null) {
                summaryRejectionCount = summary.getRejectionCount();
                summaryPurchaseCount = summary.getPurchaseCount();
            }
            // getQuantityString picks the plural form that fits the count under the locale's
            // rules; in English, for example, 1 rejection and 5 purchases select different forms.
            // The numbers themselves appear separately in secondLabel and fourthLabel.
            rejectionsLabel = thirdLabel.getResources().getQuantityString(StringIds.delivery_ua_delivery_acceptance_rate_breakdown_rejections, summaryRejectionCount);
            rejectionCountText = Integer.toString(summaryRejectionCount);
            purchaseCountText = Integer.toString(summaryPurchaseCount);
            purchasesLabel = rateText.getResources().getQuantityString(StringIds.delivery_ua_delivery_acceptance_rate_breakdown_purchases, summaryPurchaseCount);
        }
        // ui state flow or view model changed
        if ((dirtyFlags & 0x58L) != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelState = (viewModel != null) ? viewModel.getState() : null;
            // This is local field 3: UI-state emissions arrive as onChangeSellerState and set 0x8.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelState);
            AcceptanceRateViewModel.UiState statusValue = (viewModelState != null) ? (AcceptanceRateViewModel.UiState) viewModelState.getValue() : null;
            if (statusValue != null) {
                statusValueIsLoading = statusValue.isLoading();
                // The error flag drives contentLayout and the success flag drives scrollView in
                // the 0x58 block below.
                statusValueIsContentVisible = statusValue.isError();
                statusValueIsScrollVisible = statusValue.isSuccess();
            }
        }
    }
    // 0x60 stands for a full refresh (0x40) or a new retry callback (0x20).
    long retryClickDirty = dirtyFlags & 0x60L;
    if ((dirtyFlags & 0x52L) != 0) {
        // The same summary goes to both included layouts; a null summary is passed through as it
        // is.
        this.headerView.setAcceptanceInfo(summary);
        this.ratingView.setAcceptanceInfo(summary);
        ShippingViewsKt.loadUserAvatar(this.iconImage, userModelAvatar);
        TextBindingAdapter.setText(this.firstLabel, userModelUserName);
        TextBindingAdapter.setText(this.secondLabel, rejectionCountText);
        TextBindingAdapter.setText(this.thirdLabel, rejectionsLabel);
        TextBindingAdapter.setText(this.fourthLabel, purchaseCountText);
        TextBindingAdapter.setText(this.rateText, purchasesLabel);
    }
    // first binding pass
    if ((dirtyFlags & 0x40L) != 0) {
        // This fixed value is sent only on a full refresh, not when just the flows change.
        Boolean accepted = Boolean.TRUE;
        this.headerView.setAccepted(accepted);
        this.ratingView.setChecked(accepted);
        this.actionButton.setOnClickListener(mRetryClickListener);
    }
    if (retryClickDirty != 0) {
        // The retry lambda becomes the header's accept-click callback, while actionButton calls
        // the view model through mRetryClickListener.
        this.headerView.setOnAcceptClick(onRetryClick);
    }
    if ((dirtyFlags & 0x58L) != 0) {
        // Three flags come from one UiState. For example, loading shows the progress bar and hides
        // scrollView and contentLayout; with no state all three are hidden.
        VisibilityBindingAdapters.setVisible(this.scrollView, statusValueIsScrollVisible);
        VisibilityBindingAdapters.setVisible(this.contentLayout, statusValueIsContentVisible);
        VisibilityBindingAdapters.setVisible(this.progressBar, statusValueIsLoading);
    }
    // Runs the children's pending work after their inputs were set above, so they update in this
    // same pass.
    ViewDataBinding.executeBindingsOn(headerView);
    ViewDataBinding.executeBindingsOn(ratingView);
  }
}
