/*
 * File-name filter for APKs named after a prefix and a dash. With prefix "base", "base-arm.apk"
 * passes while "base.apk" and "base-arm.zip" fail, and a null prefix becomes the text "null-".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixApkFilter implements FilenameFilter {
    public final String prefix;

    public PrefixApkFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        String prefix = this.prefix;
        return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
    }
}
