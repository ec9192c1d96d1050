package pl.velvolin.fragments.postad;

import com.norravia.common.util.Tracker2;

/** Setters for the fields injected into EditAdSuccessFragment. */
public abstract class EditAdSuccessFragmentSetters {

  /** Setter for editChanged */
  public static void setEditChanged(EditAdSuccessFragment component, boolean editChanged) {
    // Stores the flag on the fragment exactly as passed.
    component.sellWithDelivery = editChanged;
  }

  /** Setter for adRepository */
  public static void setAdRepository(EditAdSuccessFragment component, Tracker2 adRepository) {
    // The field takes a Tracker2 despite its name; the value is stored as given.
    component.tracker = adRepository;
  }
}
