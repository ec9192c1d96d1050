package org.openjdk.renmeto.javah;

/**
 * An Error holding an exit value; its cause field is separate from getCause().
 */
public class Util$Exit extends Error {
    private static final long serialVersionUID = 430820978114067221L;
    public int exitValue;
    public Throwable cause;
}
