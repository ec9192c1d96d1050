package com.norravia.blockreport.impl;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the report and block screens use. */
public final class R {
    public static final class drawable {
        public static int olx_ic_report_success = com.fixeads.olxportugal.R.drawable.olx_ic_report_success;
    }
}
