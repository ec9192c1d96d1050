package com.syletia.laquesis.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logger to make easier to debug. By default, debug is set to 'false'.
 * The tagged output methods are no-ops in this build.
 */
public class Logger {
    public static final String LOG_TAG = "Laquesis";
    /**
     * Starts false; while false, e and w with an Exception skip formatting the stack trace.
     */
    public static boolean debug;

    public static void d(String msg) {
        // Untagged variants always pass LOG_TAG as the tag.
        d(LOG_TAG, msg);
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String msg) {
        e(LOG_TAG, msg);
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, Exception e) {
        // Formatting walks the whole stack trace, so it is gated on debug.
        if (debug) {
            // Format exception string
            getErrorString(e);
        }
    }

    public static void i(String msg) {
        i(LOG_TAG, msg);
    }

    public static void i(String tag, String msg) {
    }

    public static void v(String msg) {
        v(LOG_TAG, msg);
    }

    public static void v(String tag, String msg) {
    }

    public static void w(String msg) {
        w(LOG_TAG, msg);
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, Exception e) {
        if (debug) {
            // Format exception string
            getErrorString(e);
        }
    }

    /**
     * Get exception string.
     * @param e Exception to get String
     * @return Error string
     */
    public static String getErrorString(Exception e) {
        StringWriter errors = new StringWriter();
        // printStackTrace also writes any chained causes, so the string holds the full cause
        // chain.
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }
}
