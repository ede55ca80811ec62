/*
 * A static initializer builds a ThreadLocal that supplies UTF-8 charsets when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

public class CharsetHolder {
    static {
        new ThreadLocal<Charset>() {
            @Override
            public Charset initialValue() {
                return Charset.forName("UTF-8");
            }
        };
    }
}
