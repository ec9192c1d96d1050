package com.norravia.databinding;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.rating.Layouts;
import ratings.binding.RatingViewBindingImpl;

/**
 * The mapper that com.norravia.velrafen.DataBinderMapperImpl names as its dependency: the rating
 * view's layout (view_rating), the ratings layout that the velrafen mapper doesn't map itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == Layouts.view_rating ? new RatingViewBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/view_rating_0".equals(tag) ? Layouts.view_rating : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
