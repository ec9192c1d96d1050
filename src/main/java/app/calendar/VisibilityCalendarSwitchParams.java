/*
 * An immutable pair of booleans, visible and enabled, with value-based equals, hashCode and
 * toString, so two instances holding the same flags compare equal and hash alike.
 */
package app.calendar;

public final class VisibilityCalendarSwitchParams {

    public final boolean melreVelVisible;
    public final boolean melreVelEnabled;

    public VisibilityCalendarSwitchParams(boolean melreVelVisible, boolean melreVelEnabled) {
        this.melreVelVisible = melreVelVisible;
        this.melreVelEnabled = melreVelEnabled;
    }

    public final boolean melreVelEnabled() {
        return this.melreVelEnabled;
    }

    public final boolean melreVelVisible() {
        return this.melreVelVisible;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibilityCalendarSwitchParams)) {
            return false;
        }
        VisibilityCalendarSwitchParams visibilityCalendarSwitchParams = (VisibilityCalendarSwitchParams) obj;
        // Both flags must match; because the class is final, the instanceof test is an exact type
        // check.
        return this.melreVelVisible == visibilityCalendarSwitchParams.melreVelVisible && this.melreVelEnabled == visibilityCalendarSwitchParams.melreVelEnabled;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31+1237 = 39398 and (false, true) to 1237*31+1231 = 39578; the order of the flags
        // matters.
        return (Boolean.hashCode(this.melreVelVisible) * 31) + Boolean.hashCode(this.melreVelEnabled);
    }

    @Override // java.lang.Object
    public String toString() {
        return "VisibilityCalendarSwitchParams(isMelreVelVisible=" + this.melreVelVisible + ", isMelreVelEnabled=" + this.melreVelEnabled + ")";
    }
}
