/*
 * Binds one payment-provider row of the pay screen: a LinearLayout root containing a clickable
 * LinearLayout, an icon and three texts. inflate builds the row from the layout and hands its root
 * to bind. bind finds each child below the root by ID, in the order providerButton, providerIcon,
 * providerName, providerBalance, providerExtraInfo. The first one missing makes it throw a
 * NullPointerException with that ID's resource name. Only when all five are found does the private
 * constructor run, so every field of a binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/pay_provider_item.xml (a payment provider on the pay screen), as the view binding compiler writes it. */
public final class ProviderItemBinding implements ViewBinding {
  /**
   * The row's root, separate from providerButton below; the row's root is not itself one of the
   * looked-up children.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout providerButton;

  @NonNull public final ImageView providerIcon;

  @NonNull public final TextView providerName;

  @NonNull public final TextView providerBalance;

  @NonNull public final TextView providerExtraInfo;

  private ProviderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout providerButton, @NonNull ImageView providerIcon, @NonNull TextView providerName, @NonNull TextView providerBalance, @NonNull TextView providerExtraInfo) {
    this.rootView = rootView;
    this.providerButton = providerButton;
    this.providerIcon = providerIcon;
    this.providerName = providerName;
    this.providerBalance = providerBalance;
    this.providerExtraInfo = providerExtraInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; its XML layout_ attributes take no effect until the caller adds
    // getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the row's root; attaching, when
    // asked, is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.pay_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderItemBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so that any exception names exactly the view that was not found.
    int id;
    id = R.id.providerButton;
    LinearLayout providerButton = ViewBindings.findChildViewById(rootView, id);
    if (providerButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.providerIcon;
    ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
    if (providerIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.providerName;
    TextView providerName = ViewBindings.findChildViewById(rootView, id);
    if (providerName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.providerBalance;
    TextView providerBalance = ViewBindings.findChildViewById(rootView, id);
    if (providerBalance == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.providerExtraInfo;
    TextView providerExtraInfo = ViewBindings.findChildViewById(rootView, id);
    if (providerExtraInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Requires a LinearLayout root, matching getRoot; another root type throws ClassCastException.
    return new ProviderItemBinding((LinearLayout) rootView, providerButton, providerIcon, providerName, providerBalance, providerExtraInfo);
  }
}
