/*
 * Holds one facet entry as nullable id, count and label strings.
 */
package offers.model

data class JobOfferFacet(val id: String?, val count: String?, val label: String?)
