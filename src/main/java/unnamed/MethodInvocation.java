/*
 * Pairs a reflected method with its call arguments and formats them as class.method() followed by
 * the arguments.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
    public final Method method;
    public final List<?> args;


    public MethodInvocation(Method method, List<?> args) {
        this.method = method;
        // An unmodifiable view, so callers cannot change the list through this object, though
        // later changes to the passed list still show through.
        this.args = Collections.unmodifiableList(args);
    }

    @Override
    public String toString() {
        return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), args);
    }
}
