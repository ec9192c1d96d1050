package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/**
 * The ad page's contact bar (layout ad_contact_form, included in fragment_ad as contactForm): the
 * contact form's container, the chat bar with the seller's online text, the message button and the
 * partner's bar. Written from AdFragment, the one reader of these views.
 */
public final class AdContactFormBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final FrameLayout contactFormContainer;

  @NonNull public final LinearLayout contactChatContainer;

  @NonNull public final TextView textIsOnline;

  @NonNull public final Button btnMsg;

  @NonNull public final ComposeView partnerBottomBar;

  private AdContactFormBinding(@NonNull View rootView, @NonNull FrameLayout contactFormContainer,
      @NonNull LinearLayout contactChatContainer, @NonNull TextView textIsOnline,
      @NonNull Button btnMsg, @NonNull ComposeView partnerBottomBar) {
    this.rootView = rootView;
    this.contactFormContainer = contactFormContainer;
    this.contactChatContainer = contactChatContainer;
    this.textIsOnline = textIsOnline;
    this.btnMsg = btnMsg;
    this.partnerBottomBar = partnerBottomBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContactFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactFormContainer;
      FrameLayout contactFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactFormContainer == null) break missingId;
      id = R.id.contactChatContainer;
      LinearLayout contactChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactChatContainer == null) break missingId;
      id = R.id.textIsOnline;
      TextView textIsOnline = ViewBindings.findChildViewById(rootView, id);
      if (textIsOnline == null) break missingId;
      id = R.id.btnMsg;
      Button btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) break missingId;
      id = R.id.partnerBottomBar;
      ComposeView partnerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (partnerBottomBar == null) break missingId;
      return new AdContactFormBinding(rootView, contactFormContainer, contactChatContainer,
          textIsOnline, btnMsg, partnerBottomBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
