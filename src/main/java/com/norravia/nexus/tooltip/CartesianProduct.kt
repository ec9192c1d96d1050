package com.norravia.nexus.tooltip

/**
 * Every pair of one value of [each1] with one value of [each2], in order: the first value of
 * [each1] with each of [each2], then the second, and so on. The tooltip samples use it to show
 * every alignment with every placement.
 */
internal fun <A, B> cartesianProduct(each1: Array<A>, each2: Array<B>): List<Pair<A, B>> =
    each1.flatMap { first -> each2.map { second -> first to second } }
