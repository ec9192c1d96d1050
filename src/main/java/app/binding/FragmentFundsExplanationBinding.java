/*
 * Declares the abstract data binding for the funds explanation screen. It holds dividers, icons
 * and title, description and amount text views, plus the view model that a subclass stores and
 * binds in setViewModel. The static inflate methods build the layout through inflateInternal with
 * no parent and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.norravia.fundsexplanation.viewmodel.FundsExplanationViewModel;
import resources.ResourceLayouts;

public abstract class FragmentFundsExplanationBinding extends ViewDataBinding {
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgWallet;

  /**
   * Written by FragmentFundsExplanationBindingImpl.setViewModel and returned by getViewModel; null
   * until a view model is set.
   */
  @Nullable
  public FundsExplanationViewModel mViewModel;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsDescription;

  @NonNull
  public final TextView pointsTitle;

  @NonNull
  public final TextView refundsText;

  @NonNull
  public final TextView refundDescription;

  @NonNull
  public final TextView refundTitle;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final TextView walletDescription;

  @NonNull
  public final TextView walletTitle;

  public FragmentFundsExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider3, View divider4, ImageView imageView10, ImageView imageView6, ImageView imgWallet,
      TextView pointsText, TextView pointsDescription, TextView pointsTitle,
      TextView refundsText, TextView refundDescription, TextView refundTitle,
      TextView walletText, TextView walletDescription, TextView walletTitle) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track;
    // FragmentFundsExplanationBindingImpl passes 3, one for each StateFlow.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageView10 = imageView10;
    this.imageView6 = imageView6;
    this.imgWallet = imgWallet;
    this.pointsText = pointsText;
    this.pointsDescription = pointsDescription;
    this.pointsTitle = pointsTitle;
    this.refundsText = refundsText;
    this.refundDescription = refundDescription;
    this.refundTitle = refundTitle;
    this.walletText = walletText;
    this.walletDescription = walletDescription;
    this.walletTitle = walletTitle;
  }

  public abstract void setViewModel(@Nullable FundsExplanationViewModel viewModel);

  @Nullable
  public FundsExplanationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFundsExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The default component fetched above is not passed on; the call below uses a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentFundsExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a view hierarchy itself;
    // the cast requires the binding created for this layout to be a subclass of this type.
    return (FragmentFundsExplanationBinding) inflateInternal(inflater, ResourceLayouts.fragment_funds_explanation, null, false, component);
  }
}
