/*
 * Reports the experiment flag; isEnabled returns true on every call.
 */
package com.norravia.myads.impl.list.experiment.model;

public abstract class ExperimentFlags {

    public static boolean isEnabled() {
        return true;
    }
}
