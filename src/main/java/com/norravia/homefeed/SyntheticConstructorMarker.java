/*
 * Abstract class with no members, whose only shown use is as the parameter type of an
 * ActionSearchResult constructor, called with null.
 */
package com.norravia.homefeed;

public abstract class SyntheticConstructorMarker {
}
