/*
 * Holds a single resource id in a non-final static int, so the value can be reassigned at runtime.
 */
package com.norravia.blockreport.impl;

public abstract class BlockReportResources {
    public static int olx_ic_report_success = 2131231906;
}
