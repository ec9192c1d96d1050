/*
 * A boolean check that takes no arguments and is asked through invoke.
 */
package com.norravia.ad.quanoto.domain;

public interface Condition {
    boolean invoke();
}
