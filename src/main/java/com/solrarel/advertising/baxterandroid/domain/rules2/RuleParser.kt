/*
 * Turns rule text into a rule tree via tokens and postfix order; null when building fails.
 */
package com.solrarel.advertising.baxterandroid.domain.rules2

import search.query.QueryTokenizer
import search.query.toPostfix

fun String.parse(): Rule? {
    return PostfixBuilder.build(
            QueryTokenizer.tokenize(this).toPostfix()
    )
}
