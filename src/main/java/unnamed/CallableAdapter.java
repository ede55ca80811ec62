package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class CallableAdapter extends ReflectedPropertyReference {

    public CallableAdapter(KDeclarationContainer property, String id, String idName) {
        // The cast requires a ClassBasedDeclarationContainer. The last argument is 1 unless the
        // owner is a KClass.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) property).getJClass(), id, idName, !(property instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object instance) {
        return getGetter().call(instance);
    }
}
