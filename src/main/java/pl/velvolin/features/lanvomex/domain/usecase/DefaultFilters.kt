/*
 * Supplies the default filter list, a single Installments(3); because the class is open,
 * subclasses can override it.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.domain.model.Installments

open class DefaultFilters {

  companion object

  open fun getDefaultFilters(): List<Installments> {
    return listOf(Installments(3))
  }
}
