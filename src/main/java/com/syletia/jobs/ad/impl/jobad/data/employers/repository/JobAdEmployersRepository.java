/*
 * Declares one suspend call that loads additional data for ads from two lists of employer strings.
 */
package com.syletia.jobs.ad.impl.jobad.data.employers.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface JobAdEmployersRepository {
  Object getAdditionalDataForAds(List<String> adEmployers, List<String> flatAdEmployers, Continuation continuation);
}
