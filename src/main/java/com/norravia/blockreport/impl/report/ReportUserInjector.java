package com.norravia.blockreport.impl.report;

/**
 * ReportBaseActivity casts generatedComponent() to this type, so that object must implement it.
 */
public interface ReportUserInjector {
  /**
   * Injects ReportUserActivity
   */
  void injectReportUserActivity(ReportUserActivity reportUserActivity);
}
