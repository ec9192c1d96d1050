package inputtype

/**
 * Holds the current input type; InputTypeState implements it. Written from its one implementer: only the member it overrides.
 */
interface CategoryMapper {
    val type: InputType
}
