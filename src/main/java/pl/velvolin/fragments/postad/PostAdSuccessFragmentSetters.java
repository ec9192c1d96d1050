package pl.velvolin.fragments.postad;

import com.norravia.category.Categories;
import com.norravia.common.util.Tracker2;

import java.util.Optional;

/** Setters for the fields injected into PostAdSuccessFragment. */
public abstract class PostAdSuccessFragmentSetters {

  /** Setter for businessKycSuccessProvider */
  public static void setPendingResult(
      PostAdSuccessFragment component, Optional businessKycSuccessProvider) {
    // The method name does not match the field; this stores the provider into
    // businessKycSuccessProvider without copying it.
    component.businessKycSuccessProvider = businessKycSuccessProvider;
  }

  /** Setter for categories */
  public static void setCategories(PostAdSuccessFragment component, Categories categories) {
    component.categories = categories;
  }

  /** Setter for hasPosted */
  public static void setEnabled(PostAdSuccessFragment component, boolean markedEnabled) {
    // The method name does not match the field; the flag is written to hasPosted as given.
    component.hasPosted = markedEnabled;
  }

  /** Setter for tracker */
  public static void setHelper(PostAdSuccessFragment component, Tracker2 helper) {
    // Stores the tracker on the fragment; the parameter name does not match the field.
    component.tracker = helper;
  }
}
