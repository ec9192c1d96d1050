package app.injection;

/**
 * Groups the contracts for the retained scope; ca0.a_2 is shared with the other hosts.
 */
public abstract class RetainedContractsHost implements s90.b_2, x90.a_2.a_3, x90.b_2.d_2, ca0.a_2 {
}
