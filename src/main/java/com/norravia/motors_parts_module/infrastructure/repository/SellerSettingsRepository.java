/*
 * Suspending lookup of an ad's compatibility list by ad id, external URL and category id.
 */
package com.norravia.motors_parts_module.infrastructure.repository;

import kotlin.coroutines.Continuation;

public interface SellerSettingsRepository {
    Object fetchCompatibilityList(int adId, String externalUrl, String categoryId, Continuation continuation);
}
