package com.norravia.phoneverification.impl;

/* This app's drawable ids (com.fixeads.olxportugal.R.drawable) that the phone verification screens use. */
public abstract class DrawableResources {
    public static int ic_olx_verify_account = com.fixeads.olxportugal.R.drawable.ic_olx_verify_account;
}
