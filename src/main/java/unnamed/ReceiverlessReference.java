/*
 * A Kotlin FunctionReference bound to no receiver; the other constructor arguments are passed
 * through unchanged.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public class ReceiverlessReference extends FunctionReference
{
	public ReceiverlessReference(int name, Class<?> owner, String signature, String bytecode, int flags)
	{
		super(name, CallableReference.NO_RECEIVER, owner, signature, bytecode, flags);
	}
}
