/*
 * Binds the pay screen's phone-number section layout: a FrameLayout root, a container, a text, a
 * Material text input and a button. inflate creates the tree from the layout and then calls bind,
 * which finds each child below the root by ID. bind throws a NullPointerException on the first
 * missing view, checked in the order container, yourPhoneNumber, phoneInput, changeNumberButton.
 * The private constructor only stores what bind found, so each field always refers to a view
 * inside that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;
import com.google.android.material.textfield.TextInputLayout;

/* View binding of layout/pay_qiwi_section.xml (the pay screen's QIWI phone), as the view binding compiler writes it. */
public final class PayQiwiSectionBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout container;

  @NonNull public final TextView yourPhoneNumber;

  /**
   * This is the TextInputLayout wrapper; the editable field inside it is reached through its
   * getEditText rather than through this ID.
   */
  @NonNull public final TextInputLayout phoneInput;

  @NonNull public final Button changeNumberButton;

  private PayQiwiSectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView yourPhoneNumber, @NonNull TextInputLayout phoneInput, @NonNull Button changeNumberButton) {
    this.rootView = rootView;
    this.container = container;
    this.yourPhoneNumber = yourPhoneNumber;
    this.phoneInput = phoneInput;
    this.changeNumberButton = changeNumberButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayQiwiSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached section; the caller adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayQiwiSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends its layout params; the root is added afterwards by hand so
    // that bind sees the section root. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.pay_qiwi_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayQiwiSectionBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.yourPhoneNumber;
    TextView yourPhoneNumber = ViewBindings.findChildViewById(rootView, id);
    if (yourPhoneNumber == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.phoneInput;
    // The lookup result is assigned straight to the declared type, so a view with this ID of
    // another class fails with ClassCastException rather than with the null check below.
    TextInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
    if (phoneInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.changeNumberButton;
    Button changeNumberButton = ViewBindings.findChildViewById(rootView, id);
    if (changeNumberButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Casts the root to FrameLayout; bind on a view of any other type throws ClassCastException.
    return new PayQiwiSectionBinding((FrameLayout) rootView, container, yourPhoneNumber, phoneInput, changeNumberButton);
  }
}
