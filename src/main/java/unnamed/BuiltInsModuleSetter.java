/*
 * Function0 that installs a built-ins module into a BuiltInsHolder once: if the holder already has
 * a module it throws an AssertionError naming both modules, otherwise it stores the module and
 * returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class BuiltInsModuleSetter implements Function0 {
    public final BuiltInsHolder host;
    public final BuiltInsModule builtIns;

    public BuiltInsModuleSetter(BuiltInsHolder host, BuiltInsModule builtIns) {
        this.host = host;
        this.builtIns = builtIns;
    }

    @Override
    public Object invoke() {
        BuiltInsHolder host = this.host;
        if (host.builtInsModule != null) {
            throw new AssertionError(StringUtils2.newBuilder("Built-ins module is already set: ").append(this.host.builtInsModule).append(" (attempting to reset to ").append(builtIns).append(")").toString());
        }
        host.builtInsModule = builtIns;
        return null;
    }
}
