/*
 * Stand-in for the play-services-ads SDK (com.google.android.gms:play-services-ads, which Maven
 * Central can't serve complete): only the members the app calls. No ad network is reached here;
 * a load ends in "no fill", so ad slots stay empty and the app runs on.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** Width and height -3 and -4 mark a fluid ad, as the SDK does. */
    public static final AdSize FLUID = new AdSize(-3, -4);
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override
    public int hashCode() { return 31 * width + height; }

    @Override
    public String toString() { return width + "x" + height; }
}
