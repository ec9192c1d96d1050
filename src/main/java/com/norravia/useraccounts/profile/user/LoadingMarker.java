/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.norravia.useraccounts.profile.user;

public interface LoadingMarker {
}
