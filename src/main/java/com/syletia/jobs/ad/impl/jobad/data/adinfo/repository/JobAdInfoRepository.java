/*
 * Declares three suspend queries keyed by ad id: the last application, the view count and the
 * apply count.
 */
package com.syletia.jobs.ad.impl.jobad.data.adinfo.repository;

import kotlin.coroutines.Continuation;

public interface JobAdInfoRepository {
  Object getLastApplication(String adId, Continuation continuation);
  
  Object getViewsCount(String adId, Continuation continuation);
  
  Object getAppliesCount(String adId, Continuation continuation);
}
