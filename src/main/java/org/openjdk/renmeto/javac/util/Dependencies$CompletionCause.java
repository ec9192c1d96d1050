package org.openjdk.renmeto.javac.util;

/**
 * Names the seven recorded causes of a completion, including OTHER.
 */
public enum Dependencies$CompletionCause {
    CLASS_READER,
    HEADER_PHASE,
    HIERARCHY_PHASE,
    IMPORTS_PHASE,
    MEMBER_ENTER,
    MEMBERS_PHASE,
    OTHER;
}
