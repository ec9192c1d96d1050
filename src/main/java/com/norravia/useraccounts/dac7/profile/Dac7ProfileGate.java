/*
 * Holds one static switch; isProfileEnabled takes no input and returns true.
 */
package com.norravia.useraccounts.dac7.profile;

public abstract class Dac7ProfileGate {
    public static boolean isProfileEnabled() {
        return true;
    }
}
