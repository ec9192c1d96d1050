package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract base for the chat bar data binding (the ad page's contact bar); the concrete class,
 * LanvoMexActionsBindingImpl, is obtained through ViewDataBinding.bind using the layout id. Its
 * fields are named by the layout's ids, as the impl's view ids and root field give them.
 */
public abstract class AdChatBarBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierContact;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnMsg;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final FrameLayout contactFormContainer;

  @NonNull
  public final FrameLayout ownerActionsContainer;

  @NonNull
  public final ComposeView partnerBottomBar;

  @NonNull
  public final TextView textIsOnline;

  public AdChatBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierContact, Button btnApply, Button btnMsg,
      ConstraintLayout chatLayout, FrameLayout contactFormContainer,
      FrameLayout ownerActionsContainer, ComposeView partnerBottomBar, TextView textIsOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierContact = barrierContact;
    this.btnApply = btnApply;
    this.btnMsg = btnMsg;
    this.chatLayout = chatLayout;
    this.contactFormContainer = contactFormContainer;
    this.ownerActionsContainer = ownerActionsContainer;
    this.partnerBottomBar = partnerBottomBar;
    this.textIsOnline = textIsOnline;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent but discards the result, then binds with a null
   * component.
   */
  @NonNull
  public static AdChatBarBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static AdChatBarBinding bind(@NonNull View view, Object component) {
    // The cast holds only if the view was inflated from fragment_ad_chat_bar.
    return (AdChatBarBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_ad_chat_bar);
  }
}
