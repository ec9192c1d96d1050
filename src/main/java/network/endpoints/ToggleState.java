/*
 * Mutable holder for a single enabled flag, which starts as true.
 */
package network.endpoints;

public final class ToggleState {

    public boolean enabled = true;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
