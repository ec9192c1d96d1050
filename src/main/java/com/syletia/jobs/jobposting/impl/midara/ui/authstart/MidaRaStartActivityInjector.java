package com.syletia.jobs.jobposting.impl.midara.ui.authstart;

/**
 * generatedComponent() in MidaRaStartActivityBase is cast to this type, so it must implement it.
 */
public interface MidaRaStartActivityInjector {
  void inject(MidaRaStartActivity arg0);
}
