package unnamed;

public class CallableAdapter extends ReflectedPropertyReference {

    public CallableAdapter(DeclarationOwner property, String id, String idName) {
        // The cast requires a ClassBasedOwner. The last argument is 1 unless the owner is an
        // OwnerClass.
        super(CallableReferenceBase.NO_RECEIVER, ((ClassBasedOwner) property).getJavaClass(), id, idName, !(property instanceof OwnerClass) ? 1 : 0);
    }

    @Override
    public Object get(Object instance) {
        return getGetter().call(instance);
    }
}
