package com.norravia.velrafen.ratings;

import android.content.Context;

import kotlin.coroutines.Continuation;

/**
 * Storage for ratings; the Context-taking methods need an Android context, and the id-taking ones
 * suspend through the Continuation.
 */
public interface RatingStorage {

    void init(Context context);

    Object loadRating(String id, Continuation completion);

    Object syncRatings(Context context, Continuation completion);

    Object fetchRatings(Context context, Continuation completion);

    void clearRatings(Context context);

    Object deleteRating(String id, Continuation completion);

    void release(Context context);
}
