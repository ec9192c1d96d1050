package app.injection;

/**
 * Groups s90.f_2 with the shared ca0.a_2 contract.
 */
public abstract class LanvoMexMapContracts implements s90.f_2, ca0.a_2 {
}
