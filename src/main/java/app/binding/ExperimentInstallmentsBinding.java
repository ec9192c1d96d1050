/*
 * Binds the pay-in-installments screen. From the installments view model it shows the ad's title,
 * price text and first photo. It also formats two amounts with the currency parameters: one from
 * the selected-index StateFlow and one from the selected period. Setters and the flow OR bits into
 * mDirtyFlags (0x1 flow, 0x2 currency parameters, 0x4 pay callback, 0x8 back callback, 0x10 view
 * model, 0x20 full refresh) and request a rebind; executeBindings takes and clears the word under
 * the lock and updates only the views whose masks match. Toolbar navigation and pay-button clicks
 * both reach _internalCallbackOnClick, which tells them apart by source id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.norravia.common.data.openapi.Ad;
import com.norravia.common.parameter.CurrencyParameterState;

import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsViewModel;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;

import app.ads.AdStatusChecker;
import app.callback.ActionClickListener;
import app.res.IdRes;

import ui.photo.AdImageLoadKt;

public class ExperimentInstallmentsBinding extends ActivityPayInInstallmentsBinding implements ActionClickListener.ClickCallback {

  /**
   * This layout has no included layouts.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views found by id fill slots 8 to 15 of the 16-slot bindings array; slots 0 to 7 hold the
   * tagged views.
   */
  @Nullable public static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.title, 8);
    sViewsWithIds.put(IdRes.subtitle, 9);
    sViewsWithIds.put(IdRes.step, 10);
    sViewsWithIds.put(IdRes.adContainer, 11);
    sViewsWithIds.put(IdRes.installmentsAmountTitle, 12);
    sViewsWithIds.put(IdRes.installmentsSpinner, 13);
    sViewsWithIds.put(IdRes.monthlyPaymentLabel, 14);
    sViewsWithIds.put(IdRes.monthlyInterestLabel, 15);
  }
  /**
   * All bits are set until the constructor's invalidateAll replaces the word with 0x20.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
  // listeners
  public final View.OnClickListener mBackClickListener;
  /**
   * Source ids 1 (back) and 2 (pay) are how _internalCallbackOnClick tells the two listeners
   * apart.
   */
  public final View.OnClickListener mPayClickListener;

  public ExperimentInstallmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ExperimentInstallmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single observed local field is the selected-index StateFlow registered in
    // executeBindings.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[12]
      , (android.widget.Spinner) bindings[13]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[5]
      , (com.norravia.ui.view.OlxRoundedCornerImageView) bindings[2]
      , (android.widget.Button) bindings[7]
      , (com.norravia.ui.widget.StepView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      );
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.totalValueText.setTag(null);
    this.totalText.setTag(null);
    this.logoImage.setTag(null);
    this.payButton.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mBackClickListener = new ActionClickListener(this, 1);
    mPayClickListener = new ActionClickListener(this, 2);
    // Schedules the first full pass, which also attaches both click listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x20 alone is enough, because every mask tested in executeBindings contains it.
            mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int  fieldId) {
    // Only local field 0 exists; any other id is ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeInstallmentsState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The callbacks are read when the click happens, so setOnBackClick and setOnPayClick take
    // effect at once and their bits 0x8 and 0x4 are not tested in executeBindings. A null callback
    // makes the click a no-op.
    kotlin.jvm.functions.Function0 onBackClick_1 = mOnBackClick;
    kotlin.jvm.functions.Function0 onPayClick_2 = mOnPayClick;

        switch(sourceId) {
            case 2: {
                if (onPayClick_2 != null) {
                    onPayClick_2.invoke();
                }
                break;
            }
            case 1: {
                if (onBackClick_1 != null) {
                    onBackClick_1.invoke();
                }
                break;
            }
        }

  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No BR ids: the variables are set through their setters.
    return false;
  }

  @Override
  public  void setOnBackClick(@Nullable kotlin.jvm.functions.Function0 OnBackClick) {
    this.mOnBackClick = OnBackClick;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }
  @Override
  public  void setOnPayClick(@Nullable kotlin.jvm.functions.Function0 OnPayClick) {
    this.mOnPayClick = OnPayClick;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }
  @Override
  public  void setParametersController(@Nullable CurrencyParameterState viewModel) {
    // The currency parameters feed both formatted amounts (masks 0x33 and 0x32) but not the ad
    // texts.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(108);
    super.requestRebind();
  }
  @Override
  public  void setInstallmentsViewModel(@Nullable PayInInstallmentsViewModel installmentsViewModel) {
    // A new view model sets 0x10, which lies in every mask below, so the ad fields, the flow
    // registration and both amounts are all recomputed.
    this.mInstallmentsViewModel = installmentsViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(138);
    super.requestRebind();
  }

  /**
   * fieldId 0 signals a new value of the selected-index flow; bit 0x1 then runs only the 0x33
   * block again, which refreshes totalText.
   */
  public final boolean onChangeInstallmentsState(kotlinx.coroutines.flow.StateFlow installmentsState, int fieldId) {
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
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set during this pass wait for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CurrencyParameterState viewModel = mViewModel;
    PayInInstallmentsViewModel installmentsViewModel = mInstallmentsViewModel;
    // installments state flow, currency or view model changed
    long installmentsDirty = dirtyFlags & 0x33L;
    // These stay null when the view model or its ad is missing, so the texts are cleared and the
    // photo loader receives null.
    Ad ad = null;
    String adTitle = null;
    String statusLabel = null;
    String installmentsStateAmount = null;
    String monthlyInstallmentsAmount = null;

    if (installmentsDirty != 0) {
        // Ad-derived values depend only on the view model or a full refresh, not on the flow or
        // the currency.
        if ((dirtyFlags & 0x30L) != 0) {
            ad = (installmentsViewModel != null) ? installmentsViewModel.getAd() : null;
            statusLabel = (ad != null) ? AdStatusChecker.INSTANCE.getPriceText(ad, getRoot().getContext()) : null;
            adTitle = (ad != null) ? ad.getTitle() : null;
        }

        // The flow is read again and registered again under local field 0 on every 0x33 pass, so a
        // new view model swaps the observed flow.
        kotlinx.coroutines.flow.StateFlow installmentsState = (installmentsViewModel != null) ? installmentsViewModel.getSelectedIndex() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, installmentsState);
        // safeUnbox turns a missing flow or a null value into 0; with no view model, for example,
        // this becomes formatPrice(0, viewModel).
        installmentsStateAmount = LanvoMexFormatter.formatPrice(
                ViewDataBinding.safeUnbox(installmentsState != null ? (Integer) installmentsState.getValue() : null), viewModel);

        if ((dirtyFlags & 0x32L) != 0) {
            // Without a view model the period falls back to 0 before it is formatted.
            monthlyInstallmentsAmount = LanvoMexFormatter.formatPrice(
                    installmentsViewModel != null ? installmentsViewModel.getSelectedPeriod() : 0, viewModel);
        }
    }
    // Each view is set only under the mask that computed its value, so unchanged views are left
    // alone; a flow emission alone (0x1), for example, updates only totalText.
    if ((dirtyFlags & 0x30L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, statusLabel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, adTitle);
        AdImageLoadKt.loadFirstAdPhoto(this.logoImage, ad);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalValueText, monthlyInstallmentsAmount);
    }
    if (installmentsDirty != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, installmentsStateAmount);
    }
    // first binding pass
    if ((dirtyFlags & 0x20L) != 0) {
        // Attached once per full refresh; the listener instances never change, and the callbacks
        // behind them are looked up on each click.
        this.payButton.setOnClickListener(mPayClickListener);
        this.toolbar.setNavigationOnClickListener(mBackClickListener);
    }
  }
}
