package com.norravia.myads.impl.bulk.delivery.data

/**
 * The bulk delivery opt-in backend (DeliveryRepositoryImpl). The pager provider holds it and no
 * listed file calls it yet; the implementation's members join it with the delivery screens.
 */
interface DeliveryRepository
