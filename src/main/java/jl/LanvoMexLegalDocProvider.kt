package jl

/** Gives the address of delivery's legal document; written from its caller (SafetyPackageModalBottomSheetViewModel invokes it once). */
fun interface LanvoMexLegalDocProvider {
    operator fun invoke(): String
}
