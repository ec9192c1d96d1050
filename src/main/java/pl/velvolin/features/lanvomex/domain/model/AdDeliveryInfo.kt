/*
 * Holds the delivery details of one ad (the product's price and weight, the buyer's flags, and the
 * delivery settings with their shipping methods) so the whole tree can be written to and rebuilt
 * from a Parcel. The outer writeToParcel writes its own id and isOwnAd, then hands the same Parcel
 * to Product, Buyer and Delivery in that order. The outer CREATOR reads them back through each
 * nested CREATOR in that same order. Every type here has value equality, so two trees holding the
 * same data compare equal.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class AdDeliveryInfo(
    val id: String,
    val isOwnAd: Boolean,
    val product: Product,
    val buyer: Buyer,
    val delivery: Delivery
) : Parcelable {

    val isReturningBuyer: Boolean
        get() = buyer.isReturning

    /**
     * True when at least one allowed quantity is listed; delivery.isEnabled plays no part in this
     * check.
     */
    val hasDeliveryOptions: Boolean
        get() = !delivery.allowedQuantity.isEmpty()

    /**
     * Keeps only the enabled shipping methods, in list order, and joins their names with a bare
     * comma. Enabled A and C around a disabled B give "A,C", and with none enabled the result is
     * an empty string.
     */
    fun joinShippingMethodNames(): String {
        return delivery.shipping.methods
            .filter { it.isEnabled }
            .map { it.name }
            .joinToString(",")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all five properties, delegating to the nested types' own equals for
     * product, buyer and delivery.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AdDeliveryInfo) {
            return false
        }

        if (this.id != other.id) {
            return false
        }

        if (this.isOwnAd != other.isOwnAd) {
            return false
        }

        if (this.product != other.product) {
            return false
        }

        if (this.buyer != other.buyer) {
            return false
        }

        if (this.delivery != other.delivery) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the same five properties that equals compares with the multiplier 31, so equal
        // objects always give equal hashes.
        return (((id.hashCode() * 31 + isOwnAd.hashCode()) * 31 + product.hashCode()) * 31 + buyer.hashCode()) * 31 + delivery.hashCode()
    }

    override fun toString(): String {
        return "AdDeliveryInfo(id=$id, isOwnAd=$isOwnAd, product=$product, buyer=$buyer, delivery=$delivery)"
    }

    /**
     * This field order is the wire format: id, then isOwnAd as 1 or 0, then Product, Buyer and
     * Delivery each write their fields into the same Parcel. Nothing marks where one part ends, so
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeInt(if (this.isOwnAd) 1 else 0)
        this.product.writeToParcel(dest, flags)
        this.buyer.writeToParcel(dest, flags)
        this.delivery.writeToParcel(dest, flags)
    }

    class Buyer(val blocked: Boolean, val isReturning: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Buyer) {
                return false
            }

            if (this.blocked != other.blocked) {
                return false
            }

            if (this.isReturning != other.isReturning) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return blocked.hashCode() * 31 + isReturning.hashCode()
        }

        override fun toString(): String {
            return "Buyer(blocked=$blocked, isReturning=$isReturning)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (this.blocked) 1 else 0)
            dest.writeInt(if (this.isReturning) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<Buyer> = object : Creator<Buyer> {
                override fun createFromParcel(parcel: Parcel): Buyer {
                    // Kotlin evaluates arguments left to right, so the first readInt becomes
                    // blocked and the second isReturning, matching writeToParcel; any non-zero int
                    // reads as true.
                    return Buyer(parcel.readInt() != 0, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<Buyer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Delivery(val allowedQuantity: List<Number>, val isEnabled: Boolean, val shipping: ShippingMethods) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Delivery) {
                return false
            }

            if (allowedQuantity != other.allowedQuantity) {
                return false
            }

            if (isEnabled != other.isEnabled) {
                return false
            }

            if (shipping != other.shipping) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return (allowedQuantity.hashCode() * 31 + isEnabled.hashCode()) * 31 + shipping.hashCode()
        }

        override fun toString(): String {
            return "Delivery(allowedQuantity=$allowedQuantity, enabled=$isEnabled, shipping=$shipping)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the list as a count followed by that many ints, passing each Number through
            // toInt; for example [1, 5, 10] goes out as 3, 1, 5, 10.
            dest.writeInt(this.allowedQuantity.size)

            for (number in this.allowedQuantity) {
                dest.writeInt(number.toInt())
            }

            dest.writeInt(if (this.isEnabled) 1 else 0)
            this.shipping.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<Delivery> = object : Creator<Delivery> {
                override fun createFromParcel(parcel: Parcel): Delivery {
                    // Reads the count first and then exactly that many ints, so the rebuilt list
                    // holds Ints whatever Number subclass was written.
                    val allowedQuantitySize = parcel.readInt()
                    val allowedQuantity = ArrayList<Int>(allowedQuantitySize)

                    for (i in 0..<allowedQuantitySize) {
                        allowedQuantity.add(parcel.readInt())
                    }

                    val enabled = parcel.readInt() != 0
                    // The ShippingMethods fields follow the enabled flag directly, which is where
                    // writeToParcel put them.
                    val shipping = ShippingMethods.CREATOR.createFromParcel(parcel)
                    return Delivery(allowedQuantity, enabled, shipping)
                }

                override fun newArray(size: Int): Array<Delivery?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Product(val price: Int, val weight: Int) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Product) {
                return false
            }

            if (this.price != other.price) {
                return false
            }

            if (this.weight != other.weight) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return price.hashCode() * 31 + weight.hashCode()
        }

        override fun toString(): String {
            return "Product(price=$price, weight=$weight)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.price)
            dest.writeInt(this.weight)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<Product> = object : Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    // Price is read before weight, mirroring writeToParcel through left-to-right
                    // argument evaluation.
                    return Product(parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AdDeliveryInfo> = object : Creator<AdDeliveryInfo> {
            override fun createFromParcel(parcel: Parcel): AdDeliveryInfo {
                // readString()!! throws if the id slot holds null. The nested creators then
                // consume the rest of the Parcel in the order writeToParcel wrote it.
                return AdDeliveryInfo(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    Product.CREATOR.createFromParcel(parcel),
                    Buyer.CREATOR.createFromParcel(parcel),
                    Delivery.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AdDeliveryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
