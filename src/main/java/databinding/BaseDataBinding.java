/*
 * Holds typed references to a loading bar, a content block, two texts, two buttons and a frame
 * container, all resolved once under a LinearLayout root. inflate builds the tree from
 * R.layout.transaction_status and passes it to bind; bind can also wrap a tree inflated elsewhere.
 * bind looks the seven views up one by one and throws on the first missing one, so a finished
 * binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/transaction_status.xml (the payment's status screen), as the view binding compiler writes it. */
public final class BaseDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ProgressBar loading;

  @NonNull public final LinearLayout content;

  @NonNull public final TextView title;

  @NonNull public final TextView payOfflineSubtitle;

  @NonNull public final Button primaryButton;

  @NonNull public final Button secondaryButton;

  @NonNull public final FrameLayout container;

  private BaseDataBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading, @NonNull LinearLayout content, @NonNull TextView title, @NonNull TextView payOfflineSubtitle, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loading = loading;
    this.content = content;
    this.title = title;
    this.payOfflineSubtitle = payOfflineSubtitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the new root rather than parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.transaction_status, parent, false);
    if (attachToParent) {
      // Reached when attachToParent is true, which needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDataBinding bind(@NonNull View rootView) {
    // Holds the id being resolved so each failure message names the view that was missing; for
    // example, a tree without the loading bar yields a message ending in that resource's
    // package:id/loading name.
    int id;
    id = R.id.loading;
    ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.content;
    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.payOfflineSubtitle;
    TextView payOfflineSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (payOfflineSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.primaryButton;
    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.secondaryButton;
    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast makes a LinearLayout root a precondition; any other root type throws
    // ClassCastException after all seven lookups have passed.
    return new BaseDataBinding((LinearLayout) rootView, loading, content, title, payOfflineSubtitle, primaryButton, secondaryButton, container);
  }
}
