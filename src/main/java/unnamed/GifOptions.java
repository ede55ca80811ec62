package unnamed;

public final class GifOptions {

    public static final Option2<DecodeFormat> DECODE_FORMAT = Option2.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    public static final Option2<Boolean> DISABLE_ANIMATION = Option2.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.valueOf(false));
}
