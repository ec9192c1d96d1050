/*
 * Base for rules with two child rules, which can be replaced after construction.
 */
package com.solrarel.advertising.baxterandroid.domain.rules2

abstract class BinaryNode(
        var left: Rule,
        var right: Rule,
): Rule
