/*
 * Abstract data-binding base over the fragment_delivery_ua_courier_details layout. It keeps final
 * references to a title, a subtitle, four labelled text inputs, an image, an action button and two
 * constraint helpers. It also holds three mutable variables for binding code to read. setAd and
 * setShippingData are abstract, so a concrete subclass decides how setting each variable leads to
 * a rebind. The inflate overloads build an instance through ViewDataBinding.inflateInternal and
 * cast it to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norravia.common.data.openapi.Ad;
import com.norravia.ui.view.OlxRoundedCornerImageView;
import com.norravia.ui.view.OlxTextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.UserModel;

import res.R;

public abstract class CardProfileInfoBinding extends ViewDataBinding {
  /**
   * Variable paired with setShippingData; it is nullable, so any expression reading it has to cope
   * with null.
   */
  @Nullable
  public UserModel.ShippingData mShippingData;

  /**
   * Variable paired with setAd; nullable like the shipping data.
   */
  @Nullable
  public Ad mAd;

  /**
   * Untyped Kotlin no-argument function; this class declares no setter for it.
   */
  @Nullable
  public Function0 mCallback;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final OlxTextInputLayout firstInputLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final OlxTextInputEditText firstInput;

  @NonNull
  public final OlxTextInputLayout secondInputLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final OlxTextInputEditText secondInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final OlxTextInputLayout thirdInputLayout;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final OlxTextInputEditText thirdInput;

  @NonNull
  public final OlxRoundedCornerImageView image;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final OlxTextInputLayout fourthInputLayout;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final OlxTextInputEditText fourthInput;

  /**
   * The first three arguments go to ViewDataBinding, where _localFieldCount sizes the table of
   * observable fields a subclass may register. The view arguments are stored as given, so callers
   * must pass them in exactly this parameter order or fields end up holding the wrong views.
   */
  public CardProfileInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, TextView titleText, TextView subtitleText,
      OlxTextInputLayout firstInputLayout, TextView firstLabel, OlxTextInputEditText firstInput,
      OlxTextInputLayout secondInputLayout, TextView secondLabel, OlxTextInputEditText secondInput,
      Guideline guideline, OlxTextInputLayout thirdInputLayout, TextView thirdLabel,
      OlxTextInputEditText thirdInput, OlxRoundedCornerImageView image, Button actionButton,
      OlxTextInputLayout fourthInputLayout, TextView fourthLabel, OlxTextInputEditText fourthInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstInputLayout = firstInputLayout;
    this.firstLabel = firstLabel;
    this.firstInput = firstInput;
    this.secondInputLayout = secondInputLayout;
    this.secondLabel = secondLabel;
    this.secondInput = secondInput;
    this.guideline = guideline;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdLabel = thirdLabel;
    this.thirdInput = thirdInput;
    this.image = image;
    this.actionButton = actionButton;
    this.fourthInputLayout = fourthInputLayout;
    this.fourthLabel = fourthLabel;
    this.fourthInput = fourthInput;
  }

  public abstract void setAd(@Nullable Ad ad);

  public abstract void setShippingData(@Nullable UserModel.ShippingData shippingData);

  @NonNull
  public static CardProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static CardProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the layout into parent, attaching only when attachToParent is true,
    // and returns the binding created for it; the cast expects that binding to extend this class.
    return ((CardProfileInfoBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_delivery_ua_courier_details, parent, attachToParent, component));
  }
}
