package unnamed;

import com.facebook.soloader.SoLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the native image pipeline library.
 */
public class ImagePipelineLoader {

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * Ensures that the native library is loaded.
     */
    public static void loadNativeLibrary() {
        // The library is given by its bare name, with no "lib" prefix or ".so" suffix.
        SoLoader.loadLibrary("imagepipeline");
    }
}
