package model

/**
 * One top-up offer of the wallet: the product [id] to pay for, its [title] (the amount), the bonus
 * [points] it adds (in hundredths, as the backend counts them; null: none) and its [discount] in
 * percent (null: none).
 */
data class TopUp(
    val id: String,
    val title: String,
    val points: Int?,
    val discount: Double?,
)
