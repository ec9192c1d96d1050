/*
 * A rating data contract that takes a Context for init, clearing and release, plus suspending
 * calls that load a buyer profile or ad details and open help pages.
 */
package com.norravia.velrafen.ratings;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface RatingStorage {

    void init(Context context);

    Object getBuyerProfile(String userId, Continuation<? super BuyerProfileInfo> completion);

    Object openImproveRateHelpPage(Context context, Continuation<? super kotlin.Unit> completion);

    Object openFAQHelpPage(Context context, Continuation<? super kotlin.Unit> completion);

    void clearRatings(Context context);

    Object getAdDetails(String adId, Continuation<? super AdDetails> completion);

    void release(Context context);
}
