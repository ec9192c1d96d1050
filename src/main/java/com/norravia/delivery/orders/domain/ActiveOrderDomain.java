/*
 * Singleton order domain that passes false to the OrderDomain constructor.
 */
package com.norravia.delivery.orders.domain;

public final class ActiveOrderDomain extends OrderDomain {
    public static final ActiveOrderDomain INSTANCE = new ActiveOrderDomain();

    public ActiveOrderDomain() {
        super(false);
    }
}
