package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/**
 * The ad page's advert message (layout search_layout, included in fragment_ad as adMessage): the
 * message box and its text. Written from AdDetailsBinding (its type) and AdFragment (the views it
 * reads: messageContainer, messageText).
 */
public final class SearchLayoutBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final LinearLayout messageContainer;

  @NonNull public final TextView messageText;

  private SearchLayoutBinding(@NonNull View rootView, @NonNull LinearLayout messageContainer,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.messageContainer;
    LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
    if (messageContainer != null) {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
        return new SearchLayoutBinding(rootView, messageContainer, messageText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
