/*
 * Abstract data-binding base for a layout made of a card and one label. The constructor hands
 * binding setup to ViewDataBinding and keeps both views as final fields for subclasses such as
 * HiddenLabelBinding.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardLabelBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView label;

  public CardLabelBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
      TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.label = label;
  }
}
