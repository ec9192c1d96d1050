package com.syletia.jobs.applyform.impl.applysuccesspage.ui;

/**
 * The component returned by generatedComponent() in the base activity is cast to this type, so it must implement
 * it.
 */
public interface ApplySuccessPageInjector {
    void injectActivity(ApplySuccessPageActivity applySuccessPageActivity);
}
