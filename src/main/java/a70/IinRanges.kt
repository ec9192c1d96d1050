package a70

/* The valid month and day numbers of an IIN's birth date (written from ValidateIinWithSchemeUseCase). */
object IinRanges {
    fun firstRange(): IntRange = 1..12

    fun secondRange(): IntRange = 1..31
}
