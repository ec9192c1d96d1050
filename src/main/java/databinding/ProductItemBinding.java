/*
 * Binds one product row of the pay screen, whose root is a LinearLayout holding five TextViews.
 * inflate creates the row from the layout and passes it to bind. bind searches below the root for
 * the title, subtitle, price, regular price and capacity texts in that order. The first absent ID
 * ends bind with a NullPointerException naming that ID. Otherwise all five views go to the private
 * constructor, so each field is non-null and belongs to that one row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/pay_product_item.xml (a product on the pay screen), as the view binding compiler writes it. */
public final class ProductItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView productTitle;

  @NonNull public final TextView productSubtitle;

  @NonNull public final TextView productPrice;

  @NonNull public final TextView productRegularPrice;

  @NonNull public final TextView productCapacity;

  private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull TextView productTitle, @NonNull TextView productSubtitle, @NonNull TextView productPrice, @NonNull TextView productRegularPrice, @NonNull TextView productCapacity) {
    this.rootView = rootView;
    this.productTitle = productTitle;
    this.productSubtitle = productSubtitle;
    this.productPrice = productPrice;
    this.productRegularPrice = productRegularPrice;
    this.productCapacity = productCapacity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A row built here has no parent and no parent-derived layout params until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the row's own root reaches bind; with attachToParent true
    // the row is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.pay_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Reused for every lookup so that, when a view is missing, the message names the ID that was
    // being searched.
    int id;
    id = R.id.productTitle;
    TextView productTitle = ViewBindings.findChildViewById(rootView, id);
    if (productTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.productSubtitle;
    TextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (productSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.productPrice;
    TextView productPrice = ViewBindings.findChildViewById(rootView, id);
    if (productPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.productRegularPrice;
    // productRegularPrice is a separate view from productPrice, so both prices can be shown on one
    // row at the same time.
    TextView productRegularPrice = ViewBindings.findChildViewById(rootView, id);
    if (productRegularPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.productCapacity;
    TextView productCapacity = ViewBindings.findChildViewById(rootView, id);
    if (productCapacity == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The row's root must be a LinearLayout; a view of another type passed to bind throws
    // ClassCastException.
    return new ProductItemBinding((LinearLayout) rootView, productTitle, productSubtitle, productPrice, productRegularPrice, productCapacity);
  }
}
