/*
 * Declares one suspend lookup of an ad's employer details that takes the ad and employer ids and
 * three boolean flags.
 */
package com.syletia.jobs.ad.impl.jobad.data.ademployer.repository;

import kotlin.coroutines.Continuation;

public interface JobAdEmployerRepository {
  Object getEmployerDetails(String adId, String employerId, boolean visible, boolean verified, boolean primary, Continuation continuation);
}
