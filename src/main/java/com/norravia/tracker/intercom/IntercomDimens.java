/*
 * Exposes one public, non-final static int value for other code to read.
 */
package com.norravia.tracker.intercom;

public abstract class IntercomDimens {
    public static int intercom_bottompadding = 2131165450;
}
