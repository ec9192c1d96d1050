/*
 * Injection contract: UserAdsActivityBase.injectOnce casts its generated component to this type
 * and calls injectActivity.
 */
package com.norravia.listing.userads;

public interface UserAdsInjector {
    void injectActivity(UserAdsActivity userAdsActivity);
}
