/*
 * Builds rating views from an inflater and a parent, taking Kotlin function objects as callbacks,
 * and shows text messages in a Context.
 */
package com.norravia.velrafen.ratings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface RatingViewFactory {

    void showMessage(Context context, String message);

    /**
     * Builds the summary view. Of its callbacks, only onLongClick takes an argument (Function1);
     * the other four are no-argument Function0.
     */
    View createRatingSummaryView(LayoutInflater inflater, 
                                 ViewGroup parent, 
                                 boolean hideRetryButtonAfterHide, 
                                 Function0 onTouch, 
                                 Function1 onLongClick, 
                                 Function0 onSwipe, 
                                 Function0 onDragAndDrop, 
                                 Function0 onRetry, 
                                 boolean allowScrolling);

    /**
     * Builds the view for one given Rating. onZoom is the only Function1 callback, and three
     * boolean switches are passed alongside the callbacks.
     */
    View createRatingView(LayoutInflater inflater, 
                          ViewGroup parent, 
                          Rating rating, 
                          boolean showRating, 
                          boolean showBorder, 
                          Function0 onProgress, 
                          Function1 onZoom, 
                          Function0 onDoubleTap, 
                          Function0 onDefault2, 
                          Function0 onDefault1, 
                          boolean hideControlsAfterShutdown);
}
