/*
 * Suspending fetch of an ad's compatibility data by external URL, resumed with an AdCompatibility
 * through the Continuation.
 */
package com.norravia.motors_parts_module.infrastructure.repository;

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility;

import kotlin.coroutines.Continuation;

public interface CompatibilityDataSource {
    Object fetchCompatibility(String externalUrl, Continuation<? super AdCompatibility> continuation);
}
