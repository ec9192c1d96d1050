/*
 * Matches only when both child rules match; right is skipped once left fails.
 */
package com.solrarel.advertising.baxterandroid.domain.rules2

class AndNode(
        left: Rule,
        right: Rule,
) : BinaryNode(left, right) {
    override fun evaluate(params: Map<String, String?>): Boolean {
        return left.evaluate(params) && right.evaluate(params)
    }
}
