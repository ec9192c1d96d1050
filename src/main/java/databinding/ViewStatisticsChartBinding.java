/*
 * Binds a statistics chart layout: a FrameLayout root holding one line chart. inflate creates the
 * layout and then calls bind, which finds the chart below the root by ID. A missing chart makes
 * bind throw a NullPointerException naming that ID. The public constructor also lets a caller
 * build the binding from existing views without any lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;
import com.github.mikephil.charting.charts.LineChart;

/** The views of one statistics chart (view_statistics_chart): the line chart. */
public final class ViewStatisticsChartBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final LineChart chart;

  public ViewStatisticsChartBinding(@NonNull FrameLayout rootView, @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is a separate addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_statistics_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsChartBinding bind(@NonNull View rootView) {
    // The search covers only the root's descendants, so the chart cannot be the root view itself.
    LineChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
    if (chart == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.chart)));
    }
    // The root must be a FrameLayout; another view type throws ClassCastException.
    return new ViewStatisticsChartBinding((FrameLayout) rootView, chart);
  }
}
