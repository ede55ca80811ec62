package unnamed

/**
 * A declaration that has type parameters.
 */
interface TypeParameterOwner {
    fun getTypeParameters(): List<TypeParameterRef>
}
