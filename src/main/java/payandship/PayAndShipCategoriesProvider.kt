package payandship

/**
 * The pay-and-ship categories of a market that offers it; bound (optionally) only there. Its
 * callers (ParameterModule, LanvoMexDeliveryProvider) only ask whether one is bound.
 */
interface PayAndShipCategoriesProvider
