/*
 * Gives rating host names and https base URLs, using the staging host when usePreprod is true.
 */
package com.norravia.velrafen.data.source;

/**
 * Rating CDN Url helper functions
 */
public final class RatingCdnUrls {
  public static final RatingCdnUrls INSTANCE = new RatingCdnUrls();

  public final String getHost(boolean usePreprod) {
    return usePreprod ? "ratings-staging.example" : "ratings.example";
  }

  public final String getBaseUrl(boolean usePreprod) {
    return "https://" + getHost(usePreprod);
  }
}
