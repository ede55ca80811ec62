/*
 * Privileged action returning the reflected SSLParameters.setApplicationProtocols(String[])
 * method; getMethod throws NoSuchMethodException where it is absent.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLParameters;

public class AlpnMethodAction implements PrivilegedExceptionAction {
        @Override
        public Object run()
        throws Exception
        {
            return SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
        }
    }
