/*
 * Lets the component from generatedComponent inject SelteVioActivity's members.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui;

public interface SelteVioInjector {

    void inject(SelteVioActivity selteVioActivity);
}
