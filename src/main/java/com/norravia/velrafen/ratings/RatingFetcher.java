/*
 * Fetches a rating by id and section as a suspending call, exposes the latest rating as a
 * StateFlow and clears state; a static helper fills in defaulted arguments.
 */
package com.norravia.velrafen.ratings;

import com.norravia.velrafen.ratings.usecase.RatingFetchSection;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface RatingFetcher {

    abstract class DefaultImpls {

        // Each set bit in mask selects the default value of the matching argument.
        public static Object fetchRatingWithDefaults(RatingFetcher instance, String id, RatingFetchSection method, boolean fake, String country, Continuation completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchRating");
            }
            // Only bits 4 and 8 apply here. For example, mask 12 turns fake into false and country
            // into null, while mask 0 passes both unchanged.
            return instance.fetchRating(id, method, (mask & 4) != 0 ? false : fake, (mask & 8) != 0 ? null : country, completion);
        }
    }

    Object fetchRating(String id, RatingFetchSection method, boolean fake, String country, Continuation completion);

    StateFlow<Rating> observeRating();

    void clear();
}
