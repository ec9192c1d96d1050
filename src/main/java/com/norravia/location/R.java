package com.norravia.location;

/* Resource ids of the location chooser, as the app's R names them. */
public final class R {
    public static final class string {
        public static int privilege_location_blocked = com.fixeads.olxportugal.R.string.privilege_location_blocked;
    }
}
