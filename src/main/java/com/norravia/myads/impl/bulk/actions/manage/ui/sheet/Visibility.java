/*
 * A two-valued visibility marker. Visible and Gone are singletons made in static initializers,
 * each with fixed toString text and a constant hash code. equals accepts any instance of the same
 * class, so a second instance built with the public default constructor still equals INSTANCE.
 */
package com.norravia.myads.impl.bulk.actions.manage.ui.sheet;

public interface Visibility {

    final class Visible implements Visibility {

        public static final Visible INSTANCE;

        @Override
        public String toString() {
            return "Visible";
        }

        @Override
        public int hashCode() {
            return 392156474;
        }

        @Override
        public boolean equals(final Object o) {
            // The identity test is only a shortcut; instanceof also yields false for null.
            return this == o || o instanceof Visible;
        }

        static {
            INSTANCE = new Visible();
        }
    }

    final class Gone implements Visibility {

        public static final Gone INSTANCE;

        @Override
        public String toString() {
            return "Gone";
        }

        @Override
        public int hashCode() {
            return -1634594601;
        }

        @Override
        public boolean equals(final Object o) {
            return this == o || o instanceof Gone;
        }

        static {
            INSTANCE = new Gone();
        }
    }
}
