/*
 * Contract for employer profile data and its loading state. Suspending calls, which take a
 * Continuation and return Object, fetch, refresh, update status and load benefits. Plain calls
 * handle the cache, profile URL building, loading indicators, editability and view tracking.
 */
package com.syletia.jobs.employerprofile;

import kotlin.coroutines.Continuation;

public interface EmployerProfileRepository {
    void clearCache();

    String buildProfileUrl(String str, String str2, boolean z11);

    Object getEmployerProfile(Continuation continuation);

    String getEmployerId();

    void hideLoading();

    boolean isProfileEditable();

    Object loadBenefits(Continuation continuation);

    Object refreshEmployerProfile(Continuation continuation);

    Object updateEmployerStatus(String str, Continuation continuation);

    void showLoading();

    void trackProfileView();

    void saveEmployerName(String str, String str2);
}
