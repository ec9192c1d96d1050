/*
 * View binding for the report-abuse layout, whose root is a FrameLayout holding a button layout,
 * an ad row, a text label and a flag image. bind looks up each child by id and builds the binding
 * only when all four are found; otherwise it throws.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.IdRes;

public final class ReportAbuseBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final RelativeLayout reportAbuseButtonLayout;
    public final LinearLayout reportAdLayout;
    public final TextView reportAdText;
    public final ImageView reportFlagImage;

    public ReportAbuseBinding(
            FrameLayout rootView,
            RelativeLayout reportAbuseButtonLayout,
            LinearLayout reportAdLayout,
            TextView reportAdText,
            ImageView reportFlagImage) {
        this.rootView = rootView;
        this.reportAbuseButtonLayout = reportAbuseButtonLayout;
        this.reportAdLayout = reportAdLayout;
        this.reportAdText = reportAdText;
        this.reportFlagImage = reportFlagImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReportAbuseBinding bind(View view) {
        // id always holds the id most recently looked up, so when a lookup returns null the
        // exception names exactly that view. For example, if reportAdText is absent, id is
        // IdRes.reportAdText when the throw runs.
        int id;
        missingId:
        {
            id = IdRes.reportAbuseButtonLayout;
            RelativeLayout reportAbuseButtonLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (reportAbuseButtonLayout != null) {
                id = IdRes.reportAdLayout;
                LinearLayout reportAdLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (reportAdLayout != null) {
                    id = IdRes.reportAdText;
                    TextView reportAdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (reportAdText != null) {
                        id = IdRes.reportFlagImage;
                        ImageView reportFlagImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (reportFlagImage != null) {
                            // The root is cast to FrameLayout only after all four children were
                            // found. If bind was given a different view type, this cast throws
                            // ClassCastException.
                            return new ReportAbuseBinding((FrameLayout) view, reportAbuseButtonLayout, reportAdLayout,
                                    reportAdText, reportFlagImage);
                        }
                    }
                }
            }
        }
        // This line is reached only by falling out of the labelled block, which happens when any
        // of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
