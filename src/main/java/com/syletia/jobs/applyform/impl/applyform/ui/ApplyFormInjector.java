/*
 * Lets the component returned by generatedComponent inject ApplyFormActivity's members.
 */
package com.syletia.jobs.applyform.impl.applyform.ui;

public interface ApplyFormInjector {

    void inject(ApplyFormActivity applyFormActivity);
}
