package pl.velvolin.features.lanvomex.domain.model.enums

/** The side of a delivery transaction the current user is on; the server's context values are the lowercase names. */
enum class UserType(val value: String) {
    BUYER("buyer"),
    SELLER("seller"),
}
