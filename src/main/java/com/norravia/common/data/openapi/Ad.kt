/*
 * Defines an ad record that kotlinx.serialization decodes (dates through CategoryMapper, params
 * through AdParamSerializer) and that is also written to and read from Android Parcels by hand.
 * writeToParcel and AdCreator.createFromParcel share one positional format. Each field is written
 * and read in the same fixed order, nullable objects are preceded by a 0/1 presence int, lists by
 * their size and enums by their name. The nested Category class follows the same pattern with its
 * own creator and value-based equality. The mutable properties declared in the class body are set
 * after construction and are not part of the parcel format.
 */
package com.norravia.common.data.openapi

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.data.openapi.serializers.AdParamSerializer
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import dates.CategoryMapper

/**
 * Only constructor properties take part in the generated data-class equals, hashCode and copy, so
 * the three body vars below and cache never affect whether two ads compare equal.
 */
@Serializable
data class Ad(
    val id: String = "",
    val url: String = "",
    val title: String = "",

    @Serializable(CategoryMapper::class)
    val lastRefreshTime: Date? = null,

    @Serializable(CategoryMapper::class)
    val createdTime: Date? = null,

    @Serializable(CategoryMapper::class)
    val omnibusPushupTime: Date? = null,

    @Serializable(CategoryMapper::class)
    val validToTime: Date? = null,

    val description: String? = null,
    val adPromotion: AdPromotion? = null,

    val category: Category? = null,
    val params: List<@Serializable(AdParamSerializer::class) AdParam> = emptyList(),
    val keyParams: List<String> = emptyList(),
    val isBusiness: Boolean = false,

    val user: User = User(""),
    val status: AdStatus? = null,
    val contact: AdContact = AdContact(),
    val map: MapLocation = MapLocation(),
    val location: AdLocation = AdLocation(),
    val photos: List<AdPhoto>? = null,

    val partner: Partner? = null,

    // uri
    val externalUrl: String? = null,

    val delivery: Delivery? = null,
    var campaignSource: String? = null,
    var searchId: String? = null,

    var isNewOnList: Boolean = false,

    var isPromoted: Boolean = false,

    var weight: Int = 0,

    var allowedQuantity: List<Int> = emptyList(),

    val galleryPosition: Int = 0,

    val subDomain: String? = null,

    var adListSource: SourceType? = null,

    var searchSuggestionType: SearchSuggestionType? = null,

    // params from the deep link that accessed this ad
    val deeplinkParams: Map<String, String>? = null,
) : AdListItem() {

    /** The text of the search suggestion the ad was found through (set by the search results' tiles manager). */
    var searchSuggestionText: String? = null

    /** The list the ad was shown in on the ad page's sliders ("ip|lister", "ip|recent", a campaign; set by the sliders' view model). */
    var listingSource: String? = null

    /** Why the ad was suggested as related to another (set by the single-ad screen from its link). */
    var relatedAdReason: String? = null

    // kept out of serialization, parcelling and equality
    @Transient
    val cache: HashMap<Any, Any?> = hashMapOf()

    /**
     * The CREATOR is exposed as a JVM static field, which is how Android's Parcelable machinery
     * locates the creator for Ad.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad> = AdCreator()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read onto the wrong bytes.
     */
    class AdCreator : Parcelable.Creator<Ad> {
        /**
         * The !! on id, url and title relies on writeToParcel never writing null for them, which
         * holds because those properties are non-null. The enum fields are restored with valueOf,
         * which throws if the written name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = Ad(
            id = parcel.readString()!!,
            url = parcel.readString()!!,
            title = parcel.readString()!!,
            lastRefreshTime = parcel.readSerializable() as Date?,
            createdTime = parcel.readSerializable() as Date?,
            omnibusPushupTime = parcel.readSerializable() as Date?,
            validToTime = parcel.readSerializable() as Date?,
            description = parcel.readString(),
            adPromotion = if (parcel.readInt() == 0) null else parcelableCreator<AdPromotion>().createFromParcel(
                parcel
            ),
            category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(
                parcel
            ),
            params = ArrayList<AdParam>().apply { repeat(parcel.readInt()) { add(AdParam.CREATOR.createFromParcel(parcel)) } },
            keyParams = parcel.createStringArrayList()!!,
            isBusiness = parcel.readInt() != 0,
            user = parcelableCreator<User>().createFromParcel(parcel),
            status = if (parcel.readInt() == 0) null else AdStatus.valueOf(parcel.readString()!!),
            contact = parcelableCreator<AdContact>().createFromParcel(parcel),
            map = parcelableCreator<MapLocation>().createFromParcel(parcel),
            location = parcelableCreator<AdLocation>().createFromParcel(parcel),
            photos = if (parcel.readInt() == 0) null else ArrayList<AdPhoto>().apply {
                // The element count is read first and then that many photos are read. For example,
                // the ints 1 and 2 mean a non-null list of two photos, and a leading 0 means null
                // with no count following.
                repeat(parcel.readInt()) {
                    add(
                        parcelableCreator<AdPhoto>().createFromParcel(
                            parcel
                        )
                    )
                }
            },
            partner = if (parcel.readInt() == 0) null else parcelableCreator<Partner>().createFromParcel(
                parcel
            ),
            externalUrl = parcel.readString(),
            delivery = if (parcel.readInt() == 0) null else parcelableCreator<Delivery>().createFromParcel(
                parcel
            ),
            campaignSource = parcel.readString(),
            searchId = parcel.readString(),
            isNewOnList = parcel.readInt() != 0,
            isPromoted = parcel.readInt() != 0,
            weight = parcel.readInt(),
            allowedQuantity = ArrayList<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
            galleryPosition = parcel.readInt(),
            subDomain = parcel.readString(),
            adListSource = if (parcel.readInt() == 0) null else SourceType.valueOf(
                parcel.readString()!!
            ),
            searchSuggestionType = if (parcel.readInt() == 0) null else SearchSuggestionType.valueOf(
                parcel.readString()!!
            ),
            deeplinkParams = if (parcel.readInt() == 0) null else LinkedHashMap<String, String>()
                .apply { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } }
        )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<Ad>(size)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each write here has a matching read at the same position in AdCreator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(title)
        // Date is java.io.Serializable, so a null or set date goes through writeSerializable and
        // readSerializable without a presence flag.
        parcel.writeSerializable(lastRefreshTime)
        parcel.writeSerializable(createdTime)
        parcel.writeSerializable(omnibusPushupTime)
        parcel.writeSerializable(validToTime)
        parcel.writeString(description)
        // A presence int of 1 is followed by the object's own payload, while 0 stands alone. The
        // reader checks this int before deciding whether to parse anything.
        if (adPromotion == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            adPromotion.writeToParcel(parcel, flags)
        }
        if (category == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        // params is non-null, so it is written as a bare count plus items with no presence flag.
        parcel.writeInt(params.size)
        params.forEach { it.writeToParcel(parcel, flags) }
        // This pairs with createStringArrayList on the read side.
        parcel.writeStringList(keyParams)
        parcel.writeInt(if (isBusiness) 1 else 0)
        user.writeToParcel(parcel, flags)
        // The status is stored by its constant name rather than its ordinal.
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        contact.writeToParcel(parcel, flags)
        map.writeToParcel(parcel, flags)
        location.writeToParcel(parcel, flags)
        if (photos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            photos.forEach { it.writeToParcel(parcel, flags) }
        }
        if (partner == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            partner.writeToParcel(parcel, flags)
        }
        parcel.writeString(externalUrl)
        if (delivery == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        parcel.writeString(campaignSource)
        parcel.writeString(searchId)
        parcel.writeInt(if (isNewOnList) 1 else 0)
        parcel.writeInt(if (isPromoted) 1 else 0)
        parcel.writeInt(weight)
        // The count comes first and then each quantity as its own int. For example, [1, 5] is
        // written as 2, 1, 5.
        parcel.writeInt(allowedQuantity.size)
        allowedQuantity.forEach { parcel.writeInt(it) }
        parcel.writeInt(galleryPosition)
        parcel.writeString(subDomain)
        if (adListSource == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // adListSource is a var, so the compiler cannot smart-cast it after the null check and
            // the !! is needed.
            parcel.writeString(adListSource!!.name)
        }
        if (searchSuggestionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(searchSuggestionType!!.name)
        }
        // The elvis branch runs only when deeplinkParams is null, because the let block ends in
        // forEach, which yields Unit rather than null. For example, {"a" to "b"} is written as 1,
        // 1, "a", "b". The reader rebuilds the map as a LinkedHashMap, which keeps that written
        // order.
        deeplinkParams?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: parcel.writeInt(0)
    }

    /**
     * Category is serializable and parcelable on its own, and Ad writes it behind a presence flag.
     */
    @kotlinx.serialization.Serializable
    class Category(
        val id: String? = null,
        val type: String? = null
    ) : Parcelable {
        /**
         * These are exact, case-sensitive comparisons, and a null type makes both return false.
         */
        fun isJob() = "job" == type
        fun isMedical() = "medical" == type

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
        }

        /**
         * Reads id then type, the same order writeToParcel writes them. Either value may be null.
         */
        class CategoryCreator : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(
                id = parcel.readString(),
                type = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }

        override fun describeContents() = 0

        /**
         * Category is not a data class, so this override supplies the value equality that Ad's
         * generated equals uses for its category property.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Category) return false
            if (id != other.id) return false
            if (type != other.type) return false
            return true
        }

        /**
         * Combines the two hashes with the usual factor of 31, counting a null as 0, so a Category
         * whose id and type are both null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "Category(id=$id, type=$type)"

        /**
         * Both values go through writeString, which accepts null, so no presence flags are needed
         * here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
        }
    }
}
