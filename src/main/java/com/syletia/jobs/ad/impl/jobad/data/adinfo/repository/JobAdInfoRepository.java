package com.syletia.jobs.ad.impl.jobad.data.adinfo.repository;

import kotlin.coroutines.Continuation;

public interface JobAdInfoRepository {
  Object fetchAdInfo(String adId, Continuation continuation);
  
  Object updateAdInfo(String adId, Continuation continuation);
  
  Object deleteAdInfo(String adId, Continuation continuation);
}
