package unnamed

/** A rule a function descriptor must meet; [description] tells the rule. */
interface FunctionChecker {
    val description: String

    fun check(functionDescriptor: FunctionDescriptor): Boolean

    fun describe(functionDescriptor: FunctionDescriptor): String?
}
