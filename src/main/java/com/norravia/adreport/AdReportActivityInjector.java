package com.norravia.adreport;

/** Injects the members of an {@link AdReportActivity}. */
public interface AdReportActivityInjector {
  void inject(AdReportActivity activity);
}
