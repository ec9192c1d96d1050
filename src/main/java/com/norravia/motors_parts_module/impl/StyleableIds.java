/*
 * Passes the app's styleable arrays and attribute indexes through to the module. Each int[] lists
 * a view's declared attributes, and each int beside it is an index into that array, used when
 * reading a TypedArray.
 */
package com.norravia.motors_parts_module.impl;

/* The car-parts module's styleable ids, under this app's R (com.fixeads.olxportugal.R): the animated image views' attributes. */
public abstract class StyleableIds {
    public static int[] OlxAnimatedImageView = com.fixeads.olxportugal.R.styleable.OlxAnimatedImageView;
    public static int OlxAnimatedImageView_animatedSrc = com.fixeads.olxportugal.R.styleable.OlxAnimatedImageView_animatedSrc;
    public static int[] OlxIndefiniteProgressBar = com.fixeads.olxportugal.R.styleable.OlxIndefiniteProgressBar;
    public static int OlxIndefiniteProgressBar_progressStyle = com.fixeads.olxportugal.R.styleable.OlxIndefiniteProgressBar_progressStyle;
    public static int OlxIndefiniteProgressBar_progressTint = com.fixeads.olxportugal.R.styleable.OlxIndefiniteProgressBar_progressTint;
}
