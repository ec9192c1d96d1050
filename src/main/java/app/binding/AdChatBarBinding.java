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
 * Abstract base for the chat bar data binding; the concrete class is obtained through
 * ViewDataBinding.bind using the layout id.
 */
public abstract class AdChatBarBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button chatNowButton;

  @NonNull
  public final ConstraintLayout chatNowRootLayout;

  @NonNull
  public final FrameLayout chatNowResponseLayout;

  @NonNull
  public final FrameLayout chatNowResponseLayout2;

  @NonNull
  public final ComposeView chatNowSellerInfo;

  @NonNull
  public final TextView chatNowTitle;

  public AdChatBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button cancelButton, Button chatNowButton,
      ConstraintLayout chatNowRootLayout, FrameLayout chatNowResponseLayout,
      FrameLayout chatNowResponseLayout2, ComposeView chatNowSellerInfo, TextView chatNowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cancelButton = cancelButton;
    this.chatNowButton = chatNowButton;
    this.chatNowRootLayout = chatNowRootLayout;
    this.chatNowResponseLayout = chatNowResponseLayout;
    this.chatNowResponseLayout2 = chatNowResponseLayout2;
    this.chatNowSellerInfo = chatNowSellerInfo;
    this.chatNowTitle = chatNowTitle;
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
