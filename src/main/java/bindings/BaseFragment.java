/*
 * The layout's root is itself the text view, so there are no children to look up: inflate builds
 * the view and bind only checks and casts it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fixeads.olxportugal.R;

/* View binding of layout/radio_group_layout_error.xml (the "choose one" message under a RadioGroupLayout's options), under the name RadioGroupLayout imports. */
public final class BaseFragment implements ViewBinding {
  @NonNull private final TextView rootView;

  private BaseFragment(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the view is
    // added on the next step only when asked.
    View root = inflater.inflate(R.layout.radio_group_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragment bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BaseFragment((TextView) rootView);
  }
}
