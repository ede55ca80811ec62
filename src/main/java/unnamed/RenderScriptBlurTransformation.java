/*
 * Blurs a bitmap with the RenderScript intrinsic Gaussian blur and supplies a cache key that
 * identifies the blur by its radius. The constructor validates the radius and context. Each blur
 * call creates a RenderScript context, runs the intrinsic from source into dest, and destroys the
 * context afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Locale;

public class RenderScriptBlurTransformation extends BlurTransformationBase {

    public static final boolean RENDERSCRIPT_SUPPORTED = true;
    public final int passes;
    public final int radius;
    public final Context context;
    public PipelineCacheKey cacheKey;

    public RenderScriptBlurTransformation(int radius, Context context) {
        // The intrinsic blur accepts radii above 0 up to 25, so a radius of 1 to 25 is enforced
        // here and again in blur.
        AppUtils.checkArg(radius > 0 && radius <= 25);
        AppUtils.checkArg(RENDERSCRIPT_SUPPORTED);
        if (context == null)
            throw new NullPointerException();

        // passes appears only in the box-blur form of the cache key.
        this.passes = 3;
        this.radius = radius;
        this.context = context;
    }

    @Override
    public void blur(Bitmap dest, Bitmap source) {
        if (RENDERSCRIPT_SUPPORTED) {
            Context context = this.context;
            int radius = this.radius;
            if (dest == null) {
                throw new NullPointerException();
            } else if (source == null) {
                throw new NullPointerException();
            } else if (context == null) {
                throw new NullPointerException();
            } else {
                AppUtils.checkArg(radius > 0 && radius <= 25);
                RenderScript renderScript = null;

                try {
                    renderScript = RenderScript.create(context);
                    // Element.U8_4 means four 8-bit channels per pixel, the layout of ARGB_8888
                    // bitmaps.
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation input = Allocation.createFromBitmap(renderScript, source);
                    Allocation output = Allocation.createFromBitmap(renderScript, dest);
                    blurScript.setRadius((float) radius);
                    blurScript.setInput(input);
                    blurScript.forEach(output);
                    // copyTo writes the blurred pixels back into dest.
                    output.copyTo(dest);
                } finally {
                    // The context is destroyed even if setup or blurring throws, since every call
                    // creates a new one.
                    if (renderScript != null) {
                        renderScript.destroy();
                    }

                }
            }
        } else {
            super.blur(dest, source);
        }
    }

    public PipelineCacheKey getCacheKey() {
        if (this.cacheKey == null) {
            // The key is built once and then reused; a null Locale applies no localization, so
            // radius 10 gives "IntrinsicBlur;10" with plain digits.
            String className = RENDERSCRIPT_SUPPORTED ? String.format((Locale) null, "IntrinsicBlur;%d", this.radius) : String.format((Locale) null, "IterativeBoxBlur;%d;%d", this.passes, this.radius);
            this.cacheKey = new StringCacheKey(className);
        }
        return this.cacheKey;
    }

}
