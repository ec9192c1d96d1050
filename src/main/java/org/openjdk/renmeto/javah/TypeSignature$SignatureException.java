package org.openjdk.renmeto.javah;

/**
 * Signals an error parsing a type signature.
 */
class TypeSignature$SignatureException extends Exception {
    /**
     * Fixed stream id; this exception adds no state of its own.
     */
    private static final long serialVersionUID = 1L;
}
