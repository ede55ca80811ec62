/*
 * Pairs a fixed description with a predicate over a function descriptor, and describe passes this
 * check and the descriptor to RecyclerViewUtils.describe. The nested objects test the descriptor's
 * receivers.
 */
package unnamed

/**
 * Checks that a function descriptor is of the kind given by [description].
 */
internal sealed class FunctionCheck(
    override val description: String,
) : FunctionChecker {

    override fun describe(functionDescriptor: FunctionDescriptor): String? {
        return RecyclerViewUtils.describe(this, functionDescriptor)
    }

    object MemberFunctionCheck : FunctionCheck("must be a member function") {
        override fun check(functionDescriptor: FunctionDescriptor): Boolean {
            // Only a dispatch receiver counts here, so extension functions fail this check.
            return functionDescriptor.dispatchReceiverParameter != null
        }
    }

    object ExtensionOrMemberCheck : FunctionCheck("must be a member or an extension function") {
        override fun check(functionDescriptor: FunctionDescriptor): Boolean {
            // Either receiver is enough, and a function with neither fails.
            return functionDescriptor.dispatchReceiverParameter != null ||
                functionDescriptor.extensionReceiverParameter != null
        }
    }
}
