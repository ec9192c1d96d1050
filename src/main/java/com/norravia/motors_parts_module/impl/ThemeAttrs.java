package com.norravia.motors_parts_module.impl;

/* Dialog theme (style) resource ids of the parts module, under this app's R (com.fixeads.olxportugal.R). */
public abstract class ThemeAttrs {
    public static int DialogThemeDay = com.fixeads.olxportugal.R.style.DialogThemeDay;
    public static int DialogThemeNight = com.fixeads.olxportugal.R.style.DialogThemeNight;
}
