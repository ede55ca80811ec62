/*
 * Kotlin one-receiver property reference base: computeReflected resolves the property through
 * Reflection.property1, getGetter returns that property's getter, and invoke forwards to get.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

/** Base for a property reference that takes one receiver. */
public abstract class ReflectedPropertyBase extends PropertyReference1 implements KProperty1 {
    public ReflectedPropertyBase() {}

    @Override
    public KProperty1.Getter getGetter() {
      return ((KProperty1) getReflected()).getGetter();
    }


    @Override
    public KCallable computeReflected() {
      return Reflection.property1(this);
    }

    @Override
    public Object invoke(Object receiver) {
      return get(receiver);
    }

    /**
     * Bound form: passes the receiver, owner class, name, signature and flags straight to
     * PropertyReference1.
     */
    public ReflectedPropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
    }
}
