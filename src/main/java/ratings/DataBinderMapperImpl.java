package ratings;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.rating.Layouts;
import ratings.binding.ErrorViewBindingImpl;
import ratings.binding.RatingBucketExperimentBindingImpl;
import ratings.binding.RatingDashboardBindingImpl;
import ratings.binding.RatingDashboardHeaderDetailBindingImpl;
import ratings.binding.RatingDashboardReviewEmptyBindingImpl;
import ratings.binding.RatingDashboardReviewHeaderBindingImpl;
import ratings.binding.RatingViewBindingImpl;

/** Maps the rating dashboard's and the rating views' layouts to their binding classes (the part of com.norravia.velrafen.DataBinderMapperImpl that is in). */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == Layouts.fragment_rating_dashboard) {
            return new RatingDashboardBindingImpl(component, view);
        } else if (layoutId == Layouts.view_error) {
            return new ErrorViewBindingImpl(component, view);
        } else if (layoutId == Layouts.view_rating_dashboard_header_detail) {
            return new RatingDashboardHeaderDetailBindingImpl(component, view);
        } else if (layoutId == Layouts.view_rating_dashboard_review_empty) {
            return new RatingDashboardReviewEmptyBindingImpl(component, view);
        } else if (layoutId == Layouts.view_rating_dashboard_review_header) {
            return new RatingDashboardReviewHeaderBindingImpl(component, view);
        } else if (layoutId == Layouts.view_rating) {
            return new RatingViewBindingImpl(component, view);
        } else if (layoutId == Layouts.view_rating_bucket_experiment) {
            return new RatingBucketExperimentBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
