package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixApkFilter implements FilenameFilter {
    public final String prefix;

    public PrefixApkFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String str) {
        String str2 = this.prefix;
        // Prefix "base" accepts "base-1.apk" but not "base.apk"; a null prefix matches "null-".
        return str.startsWith(String.valueOf(str2).concat("-")) && str.endsWith(".apk");
    }
}
