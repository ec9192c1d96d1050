/*
 * Base data binding for one delivery provider row, made of an icon, a title, a subtitle and a
 * switch inside a ConstraintLayout. inflate creates the concrete binding through the data binding
 * mapper for the row layout. setConfig hands that binding a ShippingMethodConfig, and its
 * implementation decides how the config reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig;

import app.res.LayoutIds;

public abstract class DeliveryProviderConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the bound config for subclasses; nothing in this class assigns it.
   */
  public ShippingMethodConfig mConfig;

  public DeliveryProviderConfigItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ConstraintLayout rootLayout, TextView titleView,
      TextView subtitleView, Switch toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toggleSwitch = toggleSwitch;
  }

  public abstract void setConfig(@Nullable ShippingMethodConfig config);

  @NonNull
  public static DeliveryProviderConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with a null binding component; the value returned by
    // getDefaultComponent is not used.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * attachToRoot follows LayoutInflater: when true the row is added to root. The cast needs the
   * mapper to return this type for the item layout.
   */
  public static DeliveryProviderConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (DeliveryProviderConfigItemBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.item_delivery_provider_config, root, attachToRoot, component);
  }
}
