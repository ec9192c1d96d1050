package typeprojection

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

/**
 * Represents a pair of type projections (in and out) for a type parameter.
 * This is used to determine whether the type projections are compatible with each other.
 */

class TypeProjectionPair(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {
    /**
     * Is the in-projection type a subtype of the out-projection type?
     */
    val isCompatible: Boolean
        get() = KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection)
}
