package com.syletia.laquesis.domain.entities;

import com.syletia.laquesis.common.Logger;

import java.util.List;

public class EntitiesUtil {

    /**
     * Prints the contents of a flag model to the log at the debug level
     *
     * @param flag the flag to dump to the log
     */
    public static void dumpFlag(Flag flag) {
        // Nothing is built or logged unless debug logging is on; null flags are skipped. Only name
        // and channel are printed.
        if (Logger.debug && flag != null)
            Logger.d("Laquesis", flag.getName() + " " + flag.getChannel());
    }

    /**
     * Prints the contents of a flag list to the log at the debug level
     *
     * @param flags the list of flags to dump to the log
     */
    public static void dumpFlagList(List<Flag> flags) {
        if (Logger.debug && flags != null) {
            for (Flag flag : flags) {
                dumpFlag(flag);
            }
            // A blank line separates one list dump from the next.
            Logger.d("Laquesis", " ");
        }
    }

    /**
     * Prints the contents of an A/B test to the log at the debug level
     *
     * @param test the test to dump to the log
     */
    public static void dumpTest(AbTest test) {
        // Prints name, variation, channel and executed, only when debug logging is on and the test
        // is non-null.
        if (Logger.debug && test != null) Logger
            .d("Laquesis",
                test.getName() + " " + test.getVariation() + " " + test.getChannel() + " " + test
                    .isExecuted());
    }

    /**
     * Prints the contents of an A/B test list to the log at the debug level
     *
     * @param tests the list of A/B tests to dump to the log
     */
    public static void dumpTestList(List<AbTest> tests) {
        if (Logger.debug && tests != null) {
            for (AbTest test : tests) {
                dumpTest(test);
            }
            Logger.d("Laquesis", " ");
        }
    }
}
