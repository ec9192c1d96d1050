/*
 * Creates data-binding objects for the rating layouts. A layout resource id is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal the
 * expected tag string before the matching binding class is built. getLayoutId goes the other way,
 * from tag to resource id, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies lists the dependent mappers.
 */
package com.norravia.velrafen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;

import ratings.binding.RatingDashboardBindingImpl;
import ratings.binding.ErrorViewBindingImpl;
import ratings.binding.RatingSummaryBindingImpl;
import ratings.binding.RatingBucketExperimentBindingImpl;
import ratings.binding.RatingDashboardHeaderDetailBindingImpl;
import ratings.binding.RatingDashboardReviewEmptyBindingImpl;
import ratings.binding.RatingDashboardReviewHeaderBindingImpl;
import ratings.binding.ViewRatingEmptyDetailBinding;
import ratings.binding.ViewRatingShutdownBannerBinding;
import ratings.binding.ViewRatingSummaryBinding;
import ratings.binding.RatingItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because the lookup reports 0 for an unknown layout. Each number
     * must stay unique and match a case in getDataBinder.
     */
    final static int LAYOUT_FRAGMENTRATINGDASHBOARD = 1;

    final static int LAYOUT_VIEWERROR = 2;

    final static int LAYOUT_VIEWRATINGBUCKET = 3;

    final static int LAYOUT_VIEWRATINGBUCKETEXPERIMENT = 4;

    final static int LAYOUT_VIEWRATINGDASHBOARDHEADERDETAIL = 5;

    final static int LAYOUT_VIEWRATINGDASHBOARDREVIEWEMPTY = 6;

    final static int LAYOUT_VIEWRATINGDASHBOARDREVIEWHEADER = 7;

    final static int LAYOUT_VIEWRATINGEMPTYDETAIL = 8;

    final static int LAYOUT_VIEWRATINGSHUTDOWNBANNER = 9;

    final static int LAYOUT_VIEWRATINGSUMMARY = 10;

    final static int LAYOUT_VIEWREVIEW = 11;

    /**
     * Maps each layout resource id from Layouts to one of the local numbers above; 11 is only the
     * starting capacity.
     */
    public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(11);

    static {
        // Adding a layout needs an entry here, a constant, a case in getDataBinder and a tag in
        // InnerLayoutIdLookup, or its views fall through to null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_rating_dashboard, LAYOUT_FRAGMENTRATINGDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_error, LAYOUT_VIEWERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_bucket, LAYOUT_VIEWRATINGBUCKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_bucket_experiment, LAYOUT_VIEWRATINGBUCKETEXPERIMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_dashboard_header_detail, LAYOUT_VIEWRATINGDASHBOARDHEADERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_dashboard_review_empty, LAYOUT_VIEWRATINGDASHBOARDREVIEWEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_dashboard_review_header, LAYOUT_VIEWRATINGDASHBOARDREVIEWHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_empty_detail, LAYOUT_VIEWRATINGEMPTYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_shutdown_banner, LAYOUT_VIEWRATINGSHUTDOWNBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_rating_summary, LAYOUT_VIEWRATINGSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.view_review, LAYOUT_VIEWREVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Two mappers are returned, the base adapters one and the com.norravia.databinding one,
        // each as a new instance per call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.norravia.databinding.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout not registered above skips
        // the whole block and ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read before the switch so that every registered layout shares the
            // missing-tag check.
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose view has no tag is an error rather than a null result.
                throw new RuntimeException("view must have a tag");
            }
            // Example: layoutId Layouts.view_review gives local number 11. With the tag
            // "layout/view_review_0" a RatingItemBinding is returned, while any other tag throws
            // an IllegalArgumentException naming the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTRATINGDASHBOARD: {
                    // The comparison uses equals on the expected string, so a tag of another type,
                    // such as a non-String object, also fails.
                    if ("layout/fragment_rating_dashboard_0".equals(tag)) {
                        return new RatingDashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_dashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWERROR: {
                    if ("layout/view_error_0".equals(tag)) {
                        return new ErrorViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGBUCKET: {
                    if ("layout/view_rating_bucket_0".equals(tag)) {
                        // The view_rating_bucket layout gets a RatingSummaryBindingImpl, not a
                        // class named after the bucket.
                        return new RatingSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_bucket is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGBUCKETEXPERIMENT: {
                    if ("layout/view_rating_bucket_experiment_0".equals(tag)) {
                        return new RatingBucketExperimentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_bucket_experiment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGDASHBOARDHEADERDETAIL: {
                    if ("layout/view_rating_dashboard_header_detail_0".equals(tag)) {
                        return new RatingDashboardHeaderDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_dashboard_header_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGDASHBOARDREVIEWEMPTY: {
                    if ("layout/view_rating_dashboard_review_empty_0".equals(tag)) {
                        return new RatingDashboardReviewEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_dashboard_review_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGDASHBOARDREVIEWHEADER: {
                    if ("layout/view_rating_dashboard_review_header_0".equals(tag)) {
                        return new RatingDashboardReviewHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_dashboard_review_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGEMPTYDETAIL: {
                    if ("layout/view_rating_empty_detail_0".equals(tag)) {
                        // The last four layouts build classes whose names lack the Impl suffix
                        // used above.
                        return new ViewRatingEmptyDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_empty_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGSHUTDOWNBANNER: {
                    if ("layout/view_rating_shutdown_banner_0".equals(tag)) {
                        return new ViewRatingShutdownBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_shutdown_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGSUMMARY: {
                    if ("layout/view_rating_summary_0".equals(tag)) {
                        return new ViewRatingSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWREVIEW: {
                    if ("layout/view_review_0".equals(tag)) {
                        return new RatingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_review is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every registered layout
        // either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a registered layout a missing tag throws;
            // otherwise this overload still returns null, because no case builds a binding from
            // several views.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/view_error_0" gives Layouts.view_error, while a tag without the _0
        // suffix is not in the map and gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put, so unknown ids yield null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Initialized on first use, since a nested static class loads lazily; holds the variable names
     * that convertBrIdToString returns.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 1 is only an initial size; the SparseArray grows to hold all nine
         * entries.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Keys 0 to 8 list the names after _all in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "buttonText");
            sKeys.put(2, "bySeller");
            sKeys.put(3, "createdAt");
            sKeys.put(4, "grade");
            sKeys.put(5, "originalText");
            sKeys.put(6, "rating");
            sKeys.put(7, "ratingBucket");
            sKeys.put(8, "userReputation");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Holds the same eleven layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead
         * of resource id, so the two tables must be edited together.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

        static {
            sKeys.put("layout/fragment_rating_dashboard_0", Layouts.fragment_rating_dashboard);
            sKeys.put("layout/view_error_0", Layouts.view_error);
            sKeys.put("layout/view_rating_bucket_0", Layouts.view_rating_bucket);
            sKeys.put("layout/view_rating_bucket_experiment_0", Layouts.view_rating_bucket_experiment);
            sKeys.put("layout/view_rating_dashboard_header_detail_0", Layouts.view_rating_dashboard_header_detail);
            sKeys.put("layout/view_rating_dashboard_review_empty_0", Layouts.view_rating_dashboard_review_empty);
            sKeys.put("layout/view_rating_dashboard_review_header_0", Layouts.view_rating_dashboard_review_header);
            sKeys.put("layout/view_rating_empty_detail_0", Layouts.view_rating_empty_detail);
            sKeys.put("layout/view_rating_shutdown_banner_0", Layouts.view_rating_shutdown_banner);
            sKeys.put("layout/view_rating_summary_0", Layouts.view_rating_summary);
            sKeys.put("layout/view_review_0", Layouts.view_review);
        }
    }
}
