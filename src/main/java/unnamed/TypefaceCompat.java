package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

/**
 * Helper class for creating Typeface instances and caching them by resource.
 */
public class TypefaceCompat {

    /**
     * Chosen once in the static initializer by API level, and shared by all calls.
     */
    public static TypefaceCompatImpl impl;

    /** Create a typeface from the specified base Typeface and style. */
    public static Typeface createWeightTypeface(Context context, Typeface base, int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(base, style);
    }

    /**
     * Cache of created typefaces, keyed by resource package, resource id and style.
     */
    public static final LruCache3<String, Typeface> typefaceCache = new LruCache3<>(16);

    static {
        // Checks the newest levels first. On API 24 and 25 the API 24 implementation is used only
        // if addFontMethod was found. Otherwise it falls back to the API 21 one.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                if (TypefaceCompatApi24Impl.addFontMethod == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
            }
            if ((Build.VERSION.SDK_INT >= 24)
                    && TypefaceCompatApi24Impl.addFontMethod != null) {
                impl = new TypefaceCompatApi24Impl();
            } else {
                impl = new TypefaceCompatApi21Impl();
            }
        }
    }

    /**
     * For package p, id 5 and style 1 the key is "p-5-1". An unknown id makes
     * getResourcePackageName throw.
     */
    public static String createCacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * Create a typeface object given a font file of a resource.
     *
     * @param context A context to be used
     * @param resources A resources instance to be used for loading font
     * @param id A resource id of the font.
     * @param path A path of the font file
     * @param style A typeface style.
     * @return A Typeface object
     */
    public static Typeface createFromFile(Context context, Resources resources, int id, String path, int style) {
        // Only non-null results are cached in the 16-entry LRU cache, so a failure is retried on
        // the next call.
        Typeface result = impl.createFromFile(context, resources, id, path, style);
        if (result != null) {
            typefaceCache.put(createCacheKey(resources, id, style), result);
        }
        return result;
    }

    /**
     * Create a Typeface from a given {@link FontFamilyResult}.
     *
     * @param context A Context
     * @param family A FontFamilyResult object to be used for creating Typeface.
     * @param resources A Resources object
     * @param id A font resource id
     * @param style A typeface style
     * @param fontCallback A callback object to be called when the font is loaded
     * @param handler A handler on which the callback is called.
     * @param fetcInFontsXml If true, the provider entry's own blocking mode and timeout are used
     * @return Typeface created for the given family
     */
    public static Typeface createFromFamily(Context context, FontFamilyResult family,
                                            Resources resources, int id, int style, FontCallback fontCallback, Handler handler,
                                            boolean fetcInFontsXml) {

        Typeface typeface = null;
        if (family instanceof PositionedItem) {
            PositionedItem providerResult = (PositionedItem) family;
            // With fetcInFontsXml, the blocking mode and timeout come from the entry's column and
            // row. Otherwise the request blocks only when there is no callback, and the timeout is
            // -1.
            boolean isBlocking = fetcInFontsXml ? providerResult.column == 0 : fontCallback == null;
            int timeout = fetcInFontsXml ? providerResult.row : -1;
            typeface = FontProvider.requestFont(context, providerResult.owner,fontCallback, handler, isBlocking, timeout, style);
        } else {
            // In this branch the callback is notified here. The provider branch hands the callback
            // to requestFont instead.
            typeface = impl.createFromFontInfo(context, (FontInfo) family, resources, style);

            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.onLoaded(typeface, handler);
                } else {
                    fontCallback.onFailed(-3,
                            handler);
                }
            }
        }

        if (typeface != null) {
            typefaceCache.put(createCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }
}
