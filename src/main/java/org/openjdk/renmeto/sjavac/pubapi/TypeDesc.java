package org.openjdk.renmeto.sjavac.pubapi;

import java.io.Serializable;

/**
 * A type in a public API description (the type of a PubVar, a bound of a PubApiTypeParam);
 * subclasses compare by value.
 */
public abstract class TypeDesc implements Serializable {
    private static final long serialVersionUID = 1L;
}
