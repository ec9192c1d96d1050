/*
 * Both inflate overloads end in bind, which finds the ComposeView with id content under the root,
 * throws if it is missing and casts the root to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** The views of the ad statistics screen (activity_statistics): the Compose content. */
public final class ActivityStatisticsBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final ComposeView content;

  public ActivityStatisticsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: attaching through inflate would return the parent, so the attach is done
    // below and bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    ComposeView content = ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      // The message names the missing view's resource, not its number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
    }
    return new ActivityStatisticsBinding((FrameLayout) rootView, content);
  }
}
