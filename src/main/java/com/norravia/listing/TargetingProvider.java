package com.norravia.listing;

import com.norravia.common.data.openapi.Ad;

import java.util.Map;

/**
 * Interface representing an object that provides targeting parameters for search requests.
 */
public interface TargetingProvider {

    /**
     * Defines the base targeting parameters.
     *
     * @param baseParams [Map] The params
     */
    void setBaseParams(Map<String, Object> baseParams);

    /**
     * Retrieves the targeting parameters.
     *
     * @param key [Ad?] An optional ad to retrieve parameters for.
     * @return [Map] The params.
     */
    Map<String, Object> getTargetingParams(Ad key);

    /**
     * Sets the tracking parameters.
     *
     * @param trackingParams [Map] The params.
     */
    void setTrackingParams(Map<String, Object> trackingParams);

    /**
     * Clears the targeting parameters.
     */
    void clearTargetingParams();

    abstract class TargetingProviderDefaults {
        /**
         * Bit 1 of i marks ad as omitted, so null is used in its place. A non-null obj means a
         * super call, which this path rejects.
         */
        public static Map getTargetingParams$default(TargetingProvider targetingProvider, Ad ad, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTargetingParams");
            } else if ((i & 1) != 0) {
                ad = null;
            }
            return targetingProvider.getTargetingParams(ad);
        }
    }
}
