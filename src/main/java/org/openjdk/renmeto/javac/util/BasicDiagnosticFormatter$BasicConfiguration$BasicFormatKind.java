package org.openjdk.renmeto.javac.util;

/**
 * Selects which of the basic formats applies to a diagnostic.
 */
public enum BasicDiagnosticFormatter$BasicConfiguration$BasicFormatKind {
    DEFAULT_POS_FORMAT,
    /**
     * Basic format used when no valid position is given.
     */
    DEFAULT_NO_POS_FORMAT,
    /**
     * Basic format used for class diagnostics.
     */
    DEFAULT_CLASS_FORMAT
}
