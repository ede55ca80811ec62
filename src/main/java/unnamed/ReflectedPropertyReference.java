package unnamed;

public abstract class ReflectedPropertyReference extends zt8 implements tv8 {
    public ReflectedPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public tv8.a a() {
        return ((tv8)this.getReflected()).a();
    }

    @Override
    public hv8 computeReflected() {
        return eu8.a(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return this.get(receiver);
    }
}
