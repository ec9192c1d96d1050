/*
 * Declares the views and the view model slot shared by preference-screen bindings, and leaves
 * setViewModel for subclasses to implement.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class PreferencesBaseBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Held here for subclasses; this class itself never reads it.
   */
  public PreferencesViewModel mViewModel;

  /**
   * Passes the observed local field count to ViewDataBinding and keeps the six views it is given.
   * The parameter order differs from the order of the field declarations, so callers must follow
   * the constructor signature.
   */
  public PreferencesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerLabel, CardView salaryCard, ImageView salaryIcon, TextView currencyLabel,
      TextView periodLabel, TextView typeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLabel = headerLabel;
    this.salaryCard = salaryCard;
    this.salaryIcon = salaryIcon;
    this.currencyLabel = currencyLabel;
    this.periodLabel = periodLabel;
    this.typeLabel = typeLabel;
  }

  public abstract void setViewModel(PreferencesViewModel viewModel);

  public final CardView salaryCard;

  public final ImageView salaryIcon;

  public final TextView currencyLabel;

  public final TextView periodLabel;

  public final TextView typeLabel;

  public final TextView headerLabel;
}
