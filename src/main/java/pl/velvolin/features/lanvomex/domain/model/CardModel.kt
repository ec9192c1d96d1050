/*
 * Describes a saved payment card by its id and masked number, and works out the card's scheme from
 * the number's leading digits to pick a logo and a display name. It also formats the masked number
 * for display and converts the card to the purchase-layer UserCard. Both getLogoResId and the
 * scheme name go through getCardType. As a data class, its equals and hashCode cover all
 * constructor properties, including the mutable cvv.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import pl.velvolin.features.lanvomex.data.uapay.purchase.UserCard
import resources.LogoDrawable

data class CardModel(
    val id: String = "",
    val masked: String = "",
    var cvv: String? = null,
    val canChange: Boolean = false,
    val isSelected: Boolean = false,
    val updatedAt: OffsetDateTime? = null,
    val isWallet: Boolean = true
) : Parcelable {

    /**
     * Returns null for an unknown scheme, so callers must handle a card with no logo.
     */
    fun getLogoResId(): Int? {
        return when (getCardType()) {
            CardType.VISA -> LogoDrawable.logo_visa
            CardType.MASTER_CARD -> LogoDrawable.logo_mastercard
            CardType.PROSTIR -> LogoDrawable.logo_prostir
            else -> null
        }
    }

    /** The card scheme's name, shown over the card's number; empty for an unknown scheme. */
    fun getName(): String = when (getCardType()) {
        CardType.VISA -> "Visa"
        CardType.MASTER_CARD -> "Mastercard"
        CardType.PROSTIR -> "Prostir"
        CardType.UNKNOWN -> ""
    }

    fun getCardType(): CardType {
        // Branches are tried in order: a masked value starting with "4" is Visa and one starting
        // with "5" is Mastercard. Only values starting with "9804" reach Prostir, and anything
        // else, including an empty string, is UNKNOWN.
        return when {
            masked.startsWith("4", ignoreCase = false) -> CardType.VISA
            masked.startsWith("5", ignoreCase = false) -> CardType.MASTER_CARD
            masked.startsWith("9804", ignoreCase = false) -> CardType.PROSTIR
            else -> CardType.UNKNOWN
        }
    }

    fun getFormattedMasked(): String {
        var formattedMasked = ""
        // Only lengths 8 and 10 are expanded: "12345678" becomes "1234 •••• •••• 5678" and
        // "1234567890" becomes "1234 56•• •••• 7890". Any other length is returned unchanged.
        when (masked.length) {
            8 -> {
                val firstPart = masked.substring(0, 4)
                val secondPart = masked.substring(4, 8)
                formattedMasked = "$firstPart •••• •••• $secondPart"
            }
            10 -> {
                val firstPart = masked.substring(0, 4)
                val secondPart = masked.substring(4, 6)
                val thirdPart = masked.substring(6, 10)
                formattedMasked = "$firstPart $secondPart•• •••• $thirdPart"
            }
            else -> {
                formattedMasked = masked
            }
        }
        return formattedMasked
    }

    /**
     * Copies id and cvv, and fills the UserCard's isSelected from isWallet; masked, canChange and
     * updatedAt are not passed on.
     */
    fun toUserCard(): UserCard {
        return UserCard(
            id = id,
            cvv = cvv,
            isSelected = isWallet
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(masked)
        parcel.writeString(cvv)
        parcel.writeInt(if (canChange) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        // writeSerializable accepts null, and readSerializable then returns null, which the
        // nullable cast in createFromParcel keeps.
        parcel.writeSerializable(updatedAt)
        parcel.writeInt(if (isWallet) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     * id and masked must be non-null in the Parcel, or the !! throws.
     */
    companion object CREATOR : Parcelable.Creator<CardModel> {
        override fun createFromParcel(parcel: Parcel): CardModel {
            return CardModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardModel?> {
            return arrayOfNulls(size)
        }
    }
}
