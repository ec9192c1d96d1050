/*
 * Models the states of a Btr request. Failed, NotRequested, NotApplicable and Loading are
 * stateless singletons, and Completed marks the result types that carry data. Each singleton is
 * created in its static block. It equals any instance of its own class and hashes to a fixed
 * constant, so its type alone decides comparisons and map lookups.
 */
package com.norravia.ad.quanoto.domain;

public interface BtrResult {

    final class Failed implements BtrResult {
        public static final BtrResult.Failed INSTANCE;

        public boolean equals(Object other) {
            // Compares by type rather than identity, so any other Failed object still equals
            // INSTANCE.
            return this == other ? true : other instanceof BtrResult.Failed;
        }

        public int hashCode() {
            // A fixed constant keeps hashCode consistent with the type-based equals.
            return -1411420263;
        }

        public String toString() {
            return "Failed";
        }

        static {
            BtrResult.Failed instance = new BtrResult.Failed();
            INSTANCE = instance;
        }
    }

    final class NotRequested implements BtrResult {
        public static final int STATE_CODE = 0;
        public static final BtrResult.NotRequested INSTANCE;

        public boolean equals(Object other) {
            return this == other ? true : other instanceof BtrResult.NotRequested;
        }

        public int hashCode() {
            return -917868489;
        }

        public String toString() {
            return "NotRequested";
        }

        static {
            BtrResult.NotRequested instance = new BtrResult.NotRequested();
            INSTANCE = instance;
        }
    }

    final class NotApplicable implements BtrResult {
        public static final BtrResult.NotApplicable INSTANCE;

        public boolean equals(Object other) {
            return this == other ? true : other instanceof BtrResult.NotApplicable;
        }

        public int hashCode() {
            return 1208210422;
        }

        public String toString() {
            return "NotApplicable";
        }

        static {
            BtrResult.NotApplicable instance = new BtrResult.NotApplicable();
            INSTANCE = instance;
        }
    }

    final class Loading implements BtrResult {
        public static final BtrResult.Loading INSTANCE;

        public boolean equals(Object other) {
            return this == other ? true : other instanceof BtrResult.Loading;
        }

        public int hashCode() {
            return 618885472;
        }

        public String toString() {
            return "Loading";
        }

        static {
            BtrResult.Loading instance = new BtrResult.Loading();
            INSTANCE = instance;
        }
    }

    /**
     * Empty marker: a result counts as Completed only by implementing this interface.
     */
    interface Completed extends BtrResult {
    }
}
