package io

import app.search.params2.addFilter
import tracking.TrackingScope

/**
 * The parameter a posting-form field click is about, as the form's other field clicks send it
 * (filters / filters_values); written from PostAdSelreVikController.trackFieldClick.
 */
fun TrackingScope.trackParameter(parameter: Pair<String, String>) = addFilter(parameter.first, parameter.second)
