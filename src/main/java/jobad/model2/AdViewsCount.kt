/*
 * Holds a job ad's view count; JobAdDetailsMapper passes it into JobAdDetails unchanged.
 */
package jobad.model2

data class AdViewsCount(val count: Int)
