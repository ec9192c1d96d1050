package app.injection;

/**
 * Groups the price-related contracts with the shared ca0.a_2 contract.
 */
public abstract class LanvoMexPriceContracts implements s90.e_2, w90.c_2.d_2, ca0.a_2 {
}
