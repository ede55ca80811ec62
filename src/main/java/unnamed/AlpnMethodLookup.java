/*
 * Looks up the public SSLEngine.getApplicationProtocol method reflectively as a privileged action;
 * if the method is absent, run() throws NoSuchMethodException.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;

public class AlpnMethodLookup implements PrivilegedExceptionAction {
    public AlpnMethodLookup() {
    }

    @Override
    public Object run() throws Exception {
        return SSLEngine.class.getMethod("getApplicationProtocol");
    }
}
