/*
 * Two static predicates decide whether a Throwable should be reported; isReportable only delegates
 * to isReportableError.
 */
package pl.velvolin.di.hilt;

import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

public abstract class ThrowablesKt {
    // Cancellations and unresolved hosts are not treated as reportable errors.
    public static final boolean isReportableError(Throwable throwable) {
        // instanceof also matches subclasses, and null matches neither test, so
        // isReportableError(null) returns true, as does an IOException.
        return ((throwable instanceof CancellationException) || (throwable instanceof UnknownHostException)) ? false : true;
    }

    public static final boolean isReportable(Throwable throwable) {
        return isReportableError(throwable);
    }
}
