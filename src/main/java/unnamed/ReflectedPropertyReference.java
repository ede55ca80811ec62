/*
 * Abstract Kotlin property reference with one receiver. computeReflected resolves the real
 * KProperty1 through Reflection.property1, getGetter returns that resolved property's getter, and
 * invoke(receiver) is routed to get(receiver), which subclasses supply.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class ReflectedPropertyReference extends PropertyReference1 implements KProperty1 {
    public ReflectedPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1)this.getReflected()).getGetter();
    }

    @Override
    public KCallable computeReflected() {
        return Reflection.property1(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return this.get(receiver);
    }
}
