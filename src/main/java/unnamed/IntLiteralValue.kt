package unnamed

/**
 * The type is always the module's built-in Int, whatever the value.
 */
class IntLiteralValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleDescriptor): BaseType =
            module.builtIns.intType
}
