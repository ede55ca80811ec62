package unnamed;

/** Base for a property reference that takes one receiver. */
public abstract class ReflectedPropertyBase extends PropertyReferenceBase implements ReadableProperty {
    public ReflectedPropertyBase() {}

    @Override
    public ReflectedProperty.Accessor getReflectedProperty() {
      return ((ReadableProperty) getReflected()).getReflectedProperty();
    }


    @Override
    public ReflectedCallable computeReflected() {
      return ProviderLoader.lookupProperty(this);
    }

    @Override
    public Object invoke(Object receiver) {
      return get(receiver);
    }

    public ReflectedPropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
    }
}
