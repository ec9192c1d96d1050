package org.openjdk.renmeto.javac.util;

/**
 * Where the source line is printed within a formatted diagnostic.
 */
public enum BasicDiagnosticFormatter$BasicConfiguration$SourcePosition {
    /**
     * print source line at the bottom of the diagnostic.
     */
    BOTTOM,
    /**
     * print source line after the diagnostic's summary.
     */
    AFTER_SUMMARY;
}
