/*
 * Carries a new card's id and CVV through Parcel or serialization.
 */
package pl.velvolin.features.lanvomex.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.CardModel

@Serializable
@Parcelize
class NewCard(val id: String, val cvv: String) : Parcelable {
    /**
     * Maps to CardModel with isWallet always false.
     */
    fun toCardModel(): CardModel = CardModel(id = id, cvv = cvv, isWallet = false)
}
