/*
 * Abstract binding base for one driving-licence category item: a card, its text view and a
 * category variable. The category is set through an abstract setter and read back through a
 * getter. The inflate methods inflate the item layout, with the shorter form using the library's
 * default binding component.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory;

public abstract class DrivingLicenceCategoryBinding extends ViewDataBinding {
  public final CardView categoryCard;

  public final TextView categoryText;

  public CandidateProfileDrivingLicenseCategory mDrivingLicenceCategory;

  public DrivingLicenceCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView categoryCard, TextView categoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryCard = categoryCard;
    this.categoryText = categoryText;
  }

  public abstract void setDrivingLicenseCategory(
      CandidateProfileDrivingLicenseCategory drivingLicenceCategory);

  /**
   * Returns the stored category, which is null until one is assigned.
   */
  public CandidateProfileDrivingLicenseCategory getDrivingLicenseCategory() {
    return mDrivingLicenceCategory;
  }

  public static DrivingLicenceCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DrivingLicenceCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_driving_licence_category into root, attaching it only when attachToRoot is
    // true, and casts the result to this binding type.
    return (DrivingLicenceCategoryBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.item_driving_licence_category, root, attachToRoot, component);
  }
}
