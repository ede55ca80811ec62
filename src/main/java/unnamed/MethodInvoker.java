package unnamed;

import java.lang.reflect.Method;

/**
 * An invoker that is backed by a method which is called reflectively on a given object.
 */
public class MethodInvoker extends ReflectionInvoker {
    /**
     * The method to be called by reflection
     */
    public final Method method;

    /**
     * The receiving object for the reflective method call
     */
    public final Object receiver;

    /**
     * Construct a new reflection method invoker.
     *
     * @param method   the method to be called reflectively
     * @param receiver the receiving object for the method call
     */
    public MethodInvoker(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public <T> T invoke(Class<T> type) throws Exception {
        // Rejects types that cannot be created before the reflective call.
        checkInstantiable(type);
        // The target type is passed as the only argument; reflection exceptions reach the caller.
        return (T) method.invoke(receiver, type);
    }
}
