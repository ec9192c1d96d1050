/*
 * Holds one ad parameter as a key, an optional name, a type string and a map of values. From the
 * type it builds a NamedParam once, on first read of valueParam. getParamView resolves that param
 * against the application context and keeps the resulting view for later calls. The parcel form
 * writes key, name, type and the serialized map, and the private Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package com.norravia.common.data.openapi.parameters

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.openapi.serializers.AdParamSerializer
import kotlinx.serialization.Serializable
import params.ListParam
import params.NamedParam
import params.ValueParam

// Keys that identify contract and employment type params
private val CONTRACT_KEYS =
    listOf("agreement", "tip_contract", "job_type", "tipo_de_contrato")
private val EMPLOYMENT_KEYS =
    listOf("type", "job_timing", "tipo_de_emprego", "employment")

@Serializable(AdParamSerializer::class)
class AdParam(
    val key: String,
    val name: String?,
    val type: String,
    val value: HashMap<String, Any?>,
) : Parcelable {
    companion object {
        val contractKeys: List<String>
            get() = CONTRACT_KEYS
        val employmentKeys: List<String>
            get() = EMPLOYMENT_KEYS

        @JvmField
        val CREATOR: Parcelable.Creator<AdParam> = object : Parcelable.Creator<AdParam> {
            override fun createFromParcel(source: Parcel): AdParam =
                AdParam(source)

            override fun newArray(size: Int): Array<AdParam?> = arrayOfNulls(size)
        }

        private fun createValueParam(param: AdParam): NamedParam =
            param.buildValueParam()
    }

    // The lazy delegate builds the NamedParam once, on first access, and hands back the same
    // instance afterwards.
    private val valueParamLazy: Lazy<NamedParam> = lazy { createValueParam(this) }
    // Filled by the first getParamView call and reused after that; it is not written to the
    // parcel, so an AdParam rebuilt from a parcel resolves its view again.
    private var cachedParamView: ParamView? = null

    val valueParam: NamedParam get() = valueParamLazy.value

    // Key and type are cast to non-null String, so a parcel holding null for either fails here
    // instead of producing an AdParam.
    private constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString(),
        parcel.readString() as String,
        parcel.readSerializable() as HashMap<String, Any?>
    )

    // Only these four keys count; "salario" is in neither public key list, and keys such as
    // "job_type" are not matched here.
    fun isListKey(): Boolean {
        return when (key) {
            "tipo_de_contrato", "type", "tipo_de_emprego", "salario" -> true
            else -> false
        }
    }

    // Any type other than the three named ones, including an unknown one, gets a plain ValueParam.
    fun buildValueParam(): NamedParam {
        return when (type) {
            "price" -> PriceValueParam(value)
            "salary" -> SalaryValueParam(value)
            "checkboxes" -> ListParam(value)
            else -> ValueParam(value)
        }
    }

    fun getParamView(context: Context): ParamView {
        var view = cachedParamView
        if (view == null) {
            // Resolved with the application context rather than the caller's context, so the
            // cached view was built from the application context.
            view = valueParam.resolveFor(context.applicationContext)
            cachedParamView = view
        }
        return view
    }

    fun isCheckbox(): Boolean = "checkbox" == type

    // For example, type "text" with key "salario" gives false because isListKey is true for that
    // key.
    fun isTextInput(): Boolean = "price" != type && "salary" != type && !isListKey()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(name)
        writeString(type)
        writeSerializable(value)
    }
}
