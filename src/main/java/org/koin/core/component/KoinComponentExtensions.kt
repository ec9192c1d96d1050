/*
 * Derive a per-instance Koin scope id from the class name, '@' and hashCode, plus a TypeQualifier,
 * then create or fetch that scope.
 */
package org.koin.core.component

import org.koin.core.scope.Scope
import org.koin.core.qualifier.TypeQualifier
import reflect.names.getClassName

fun KoinComponent.createScope(
    source: Any? = null
): Scope = getKoin().createScope(scopeId = scopeId(), qualifier = qualifier(), source = source)

fun Any.scopeId(): String =
    this::class.getClassName() + "@${this.hashCode()}"

fun Any.qualifier() = TypeQualifier(this::class)

fun KoinComponent.getScope(): Scope = getKoin().getScope(scopeId())
