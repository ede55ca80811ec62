package com.evrovan.erudirereader;

import org.junit.Assume;

/** The app's ObjectBox store needs its native library, which is served for x86_64 only. */
public final class StoreAssume {
    private StoreAssume() {
    }

    /** Skips the calling test on a machine without ObjectBox's native library (Arm). */
    public static void nativeStore() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox's native library is served for x86_64 only",
                "amd64".equals(arch) || "x86_64".equals(arch));
    }
}
