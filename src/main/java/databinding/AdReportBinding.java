/*
 * Wraps an already inflated report row so callers reach its button through a typed field. The
 * constructor is private, so bind is the only way to build one, and bind fails at once when the
 * button id is absent from the view tree.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** The report-this-ad row at the foot of the ad page (ad_report, inflated from the page's stub): its button. */
public final class AdReportBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final Button reportAdButton;

  private AdReportBinding(@NonNull View rootView, @NonNull Button reportAdButton) {
    this.rootView = rootView;
    this.reportAdButton = reportAdButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdReportBinding bind(@NonNull View rootView) {
    // Searches only below rootView, so the button must be a descendant and not the root itself; a
    // null result ends binding before any instance exists.
    Button reportAdButton = ViewBindings.findChildViewById(rootView, R.id.reportAdButton);
    if (reportAdButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.reportAdButton)));
    }
    return new AdReportBinding(rootView, reportAdButton);
  }
}
