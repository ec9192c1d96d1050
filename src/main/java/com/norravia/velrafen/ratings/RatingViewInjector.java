/*
 * Puts a rating view into a parent for a lifecycle owner and shows messages; a static helper
 * supplies Kotlin-style defaults for the last four arguments before delegating.
 */
package com.norravia.velrafen.ratings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public interface RatingViewInjector {

    void injectRatingView(androidx.lifecycle.LifecycleOwner owner, 
                          LayoutInflater inflater, 
                          ViewGroup parent, 
                          Rating rating, 
                          boolean isOwnRating, 
                          boolean showNewRating, 
                          Function0 onStartRating, 
                          Function0 onRetry, 
                          boolean hideScore);

    void showMessage(Context context, String message);

    abstract class DefaultImpls {

        // Each set bit in mask selects the default value of the matching argument.
        public static void injectRatingViewWithDefaults(RatingViewInjector instance, androidx.lifecycle.LifecycleOwner owner, LayoutInflater inflater, ViewGroup parent, Rating rating, boolean isOwnRating, boolean showNewRating, Function0 onStartRating, Function0 onRetry, boolean hideScore, int mask, Object handler) {
            // Bit values follow argument positions counted from owner at 0. showNewRating is at
            // position 5, so its bit is 1 << 5 = 32, and onStartRating, onRetry and hideScore take
            // 64, 128 and 256.
            if ((mask & 32) != 0) {
                showNewRating = false;
            }

            if ((mask & 64) != 0) {
                onStartRating = null;
            }

            if ((mask & 128) != 0) {
                onRetry = null;
            }

            if ((mask & 256) != 0) {
                // hideScore is the only argument here whose default is true.
                hideScore = true;
            }

            // Defaults are applied first, but they reach the call only when handler is null. For
            // example, mask 288 (256 + 32) passes showNewRating false and hideScore true.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: injectRatingView");
            } else {
                instance.injectRatingView(owner, inflater, parent, rating, isOwnRating, showNewRating, onStartRating, onRetry, hideScore);
            }
        }
    }
}
