/*
 * Casts its argument to GeneratedMessageLite and asks dynamicMethod for a new mutable instance.
 */
package unnamed;

public final class ProtoNewInstanceFunction implements ProtoFunction {
	@Override
	public Object apply(Object object) {
		GeneratedMessageLite message = (GeneratedMessageLite) object;

		return message.dynamicMethod(
			GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE
		);
	}
}
