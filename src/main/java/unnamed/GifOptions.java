/*
 * Holds two Glide options for GIF loading: the decode format, which defaults to DEFAULT, and an
 * animation-disable switch, which defaults to false.
 */
package unnamed;

public final class GifOptions {

    public static final Option<DecodeFormat> DECODE_FORMAT = Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    public static final Option<Boolean> DISABLE_ANIMATION = Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.valueOf(false));
}
