package unnamed

/**
 * Container for local functions, lambdas, anonymous functions and local variables, whose introspection is unsupported.
 */
internal object LocalDeclarationContainer : pw8() {
    /**
     * Return type Nothing lets every override use this call as its result.
     */
    fun unsupportedIntrospection(): Nothing {
        throw kx8("Introspecting local functions, lambdas, anonymous functions and local variables is not yet fully supported in Kotlin reflection")
    }

    override fun a(): Class<*> = unsupportedIntrospection()

    override fun b(name: lf9): Collection<z09> = unsupportedIntrospection()

    override fun a(name: lf9): Collection<n09> = unsupportedIntrospection()

    /**
     * Unlike the other members, lookup by number returns null instead of throwing.
     */
    override fun a(number: Int): z09? = null

    override fun d(): Collection<e09> = unsupportedIntrospection()
}
