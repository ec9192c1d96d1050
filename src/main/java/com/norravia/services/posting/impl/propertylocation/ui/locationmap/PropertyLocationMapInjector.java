/*
 * Injection entry point that LocationMapBaseActivity casts its generated component to.
 */
package com.norravia.services.posting.impl.propertylocation.ui.locationmap;

public interface PropertyLocationMapInjector {
    void injectPropertyLocationMapActivity(PropertyLocationMapActivity propertyLocationMapActivity);
}
