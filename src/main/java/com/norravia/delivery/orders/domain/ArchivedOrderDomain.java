/*
 * Singleton order domain that passes true to the OrderDomain constructor.
 */
package com.norravia.delivery.orders.domain;

public final class ArchivedOrderDomain extends OrderDomain {
    public static final ArchivedOrderDomain INSTANCE = new ArchivedOrderDomain();

    public ArchivedOrderDomain() {
        super(true);
    }
}
