package com.norravia.listing;

import com.norravia.common.data.openapi.Ad;

/**
 * A listener for receiving notification of various ad events
 */

public interface AdEventListener {

    /**
     * Notifies when an ad has been viewed.
     *
     * @param ad [Ad] The ad that has been viewed.
     */
    default void onAdViewed(Ad ad) {
    }

    void onFavoriteButtonPressed(Ad ad);

    /**
     * Notifies when an ad has been clicked.
     *
     * @param ad [Ad] The ad that has been clicked.
     */
    void onAdClicked(Ad ad);

    /**
     * Notifies when an ad has been shared.
     *
     * @param ad     [Ad] The ad that has been shared.
     * @param method [String] The method used to share the ad.
     */
    void onAdShared(Ad ad, String method);

    /**
     * Notifies when an ad has been saved.
     *
     * @param ad [Ad] The ad that has been saved.
     */
    void onAdSaved(Ad ad);

    /** Notifies when the seller card of an ad (its business logo) has been clicked. */
    default void onSellerCardClick(Ad ad) {
    }

}
