package unnamed

class TypeParameterFilter(val parameters: List<Any>): oo9(){
    /**
     * Returns a value only for keys present in parameters; every other key maps to null.
     */
    override fun a(key: no9): po9? {
        return if (parameters.contains(key))
            xo9.a((key.a() as TypeParameterDescriptor))
        else null
    }
}
