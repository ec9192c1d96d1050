package org.koin.core.component

import org.koin.core.scope.Scope
import qualifiers.ClassQualifier
import reflect.getClassName

fun KoinComponent.createScope(
    source: Any? = null
): Scope = getKoin().createScope(scopeId = scopeId(), qualifier = qualifier(), source = source)

/**
 * Equal hashCode gives the same id, so equal data-class instances share one scope.
 */
fun Any.scopeId(): String =
    getClassName(this::class) + "@${this.hashCode()}"

fun Any.qualifier() = ClassQualifier(this::class)

fun KoinComponent.getScope(): Scope = getKoin().getScope(scopeId())
