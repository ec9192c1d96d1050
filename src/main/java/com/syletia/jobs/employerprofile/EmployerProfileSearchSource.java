/*
 * Contract for employer search: one suspending query plus a more-results check.
 */
package com.syletia.jobs.employerprofile;

import kotlin.coroutines.Continuation;

public interface EmployerProfileSearchSource {
    boolean hasMoreResults();

    Object searchEmployers(String str, Continuation continuation);
}
