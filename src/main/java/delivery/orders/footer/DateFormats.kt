/*
 * Renders an order's placement time as dot-separated day, month and four-digit year.
 */
package delivery.orders.footer

import app.delivery.orders.Order
import java.time.format.DateTimeFormatter

fun Order.formatDate(): String = this.placedOn
    .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
