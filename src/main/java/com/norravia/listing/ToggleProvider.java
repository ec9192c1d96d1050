package com.norravia.listing;

/**
 * Represents a provider for toggles that can query the enabled state in a synchronous manner
 * using isEnabled.
 */
public interface ToggleProvider {
    /**
     * Returns whether or not the toggle has been enabled.
     *
     * @return [Boolean] Whether or not it is enabled.
     */
    boolean isEnabled();
}
