package com.norravia.common.core;

import java.util.Locale;

/**
 * The market the app is built for (the country_code resource picks it; an unknown code gives
 * {@link #None}). Kept in Java so that callers may read the code both as the {@code code}
 * property and through {@code code()} and {@code getCode()}.
 *
 * Not the same thing as {@code country.Country}: that one is a (code, name) pair of the invoicing
 * API, any country of the world, while this is one of the markets the app serves.
 */
public enum Country {
    Poland("pl", new Locale("pl", "PL"), false),
    Romania("ro", new Locale("ro", "RO"), false),
    Portugal("pt", new Locale("pt", "PT"), false),
    Bulgaria("bg", new Locale("bg", "BG"), false),
    Ukraine("ua", new Locale("uk", "UA"), true),
    Kazakhstan("kz", new Locale("ru", "KZ"), true),
    Uzbekistan("uz", new Locale("uz", "UZ"), true),
    None("", null, false);

    private final String code;
    private final Locale locale;
    private final boolean consentExempt;

    Country(String code, Locale locale, boolean consentExempt) {
        this.code = code;
        this.locale = locale;
        this.consentExempt = consentExempt;
    }

    /** The lower-case two-letter market code ("pl", "ua", ...); empty for {@link #None}. */
    public String getCode() {
        return code;
    }

    public String code() {
        return code;
    }

    public String countryCode() {
        return code;
    }

    /** The market's locale for numbers and texts; the device's own for {@link #None}. */
    public Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }

    /** Markets outside the EU ask for no tracking consent. */
    public boolean isConsentExempt() {
        return consentExempt;
    }

    /** Without a market (a development build) tracking goes to the sandbox. */
    public boolean isSandbox() {
        return this == None;
    }
}
