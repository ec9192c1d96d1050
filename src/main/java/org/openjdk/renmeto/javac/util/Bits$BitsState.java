/*
 * Three states a Bits value can be in: unknown, uninit, normal.
 */
package org.openjdk.renmeto.javac.util;

public enum Bits$BitsState {
    UNKNOWN,
    UNINIT,
    NORMAL;
}
