/*
 * Builds one image load. Companion load calls create a loader from a URL or a drawable, and
 * chained setters store options. into turns these into one Glide drawable request for an
 * ImageView. It picks a scale transformation, optional corner shaping and a size cap, then chooses
 * an error drawable by precedence and sets a cross-fade. It may also set the view's height from
 * the target size before the request starts.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evrovan.erudirereader.R
import java.security.MessageDigest
import kotlin.Pair
import kotlin.math.roundToInt

internal class ImageLoaders private constructor() {

    /**
     * Loaded only when drawable is null.
     */
    private var url: String = ""

    /**
     * When set, it is both the placeholder and the load source, and url is ignored.
     */
    private var drawable: Drawable? = null

    /**
     * Target width and height, where -1 to -1 means none. If both are positive, into sets the view
     * height. If neither is positive, the size cap is added. If only one side is positive, neither
     * happens.
     */
    private var size: Pair<Int, Int> = -1 to -1

    /**
     * -1 means unset. Otherwise this resource is the error drawable unless a bitmap is set.
     */
    private var placeholderResId: Int = -1

    /**
     * Used as the error drawable ahead of every other choice.
     */
    private var bitmap: Bitmap? = null

    /**
     * FIT_CENTER, CENTER_INSIDE and CENTER have their own transformations, and every other value,
     * this default included, crops to the center.
     */
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * Used for shaping only when roundedRadius is not positive.
     */
    private var circleCrop: Boolean = false

    /**
     * In dp, where -1 means unset.
     */
    private var roundedRadius: Float = -1f

    /**
     * Cross-fade length in milliseconds.
     */
    private var fadeDuration: Int = 300

    fun radius(radius: Float): ImageLoaders = setCornerRadius(radius)

    /**
     * Returns this for chaining. A radius of 0 or below adds no rounding, but any value other than
     * -1 still selects the rounded default error image.
     */
    fun setCornerRadius(radius: Float): ImageLoaders {
        roundedRadius = radius
        return this
    }

    /**
     * Loads the configured image into [imageView] with the scale-type and corner
     * transformations, a fallback drawable and the fade duration. With a target
     * size set, the view height is derived from its aspect ratio.
     */
    fun into(imageView: ImageView) {
        val context = imageView.context
        val (width, height) = size

        val component = Glide.with(imageView)
        val request = component.asDrawable()

        // Without a drawable, url is loaded even if it is empty.
        drawable?.let { request.placeholder(it).load(it) } ?: request.load(url)

        // Glide applies these in order: the scale step first, then corner shaping, then the size
        // cap.
        val transformations = buildList {
            when (scaleType) {
                ImageView.ScaleType.FIT_CENTER -> {
                    add(FitCenterTransformation())
                }

                ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER -> {
                    add(CenterInside())
                }

                else -> {
                    add(CenterCrop())
                }
            }

            when {
                // Rounded corners take priority over circle crop when both are set.
                roundedRadius > 0 -> {
                    val px = context.dpToPx(roundedRadius).toInt()
                    add(RoundedCorners(px))
                }

                circleCrop -> {
                    add(CircleCropTransformation())
                }
            }

            if (width <= 0 && height <= 0) {
                add(SizeConstraintTransformation(context))
            }
        }.toTypedArray()
        request.transform(*transformations)

        // Fallback drawable: the bitmap, the placeholder resource or a default image.
        val bitmapNow = bitmap
        // The first matching branch wins: with circleCrop and roundedRadius 4, the circle default
        // image is chosen.
        val errorDrawable = when {
            bitmapNow != null -> BitmapDrawable(
                context.resources,
                bitmapNow
            )

            placeholderResId != -1 -> context.drawableOf(placeholderResId)
            circleCrop -> context.drawableOf(
                R.drawable.ic_circle_default_image
            )

            roundedRadius != -1f -> context.drawableOf(
                R.drawable.ic_default_image_rounded
            )

            else -> context.drawableOf(R.drawable.ic_default_image)
        }
        request.error(errorDrawable)
        request.transition(DrawableTransitionOptions.withCrossFade(fadeDuration))

        // With a target size, the view height follows its aspect ratio, capped at 500dp.
        if (width > 0 && height > 0) {
            // The shorter side divided by the longer, so aspect never exceeds 1.
            val aspect = if (width > height) {
                height.toFloat() / width.toFloat()
            } else {
                width.toFloat() / height.toFloat()
            }
            // Capped at the screen width so the height scales with the width shown. For 800 by 400
            // on a 600-pixel screen: imageWidth 600, aspect 0.5, height 300.
            val imageWidth = minOf(
                BindingAdapters.getScreenWidth(context),
                width
            )
            // For 800 by 400 on a wider screen, 800 > 400 gives 800 × 0.5 = 400. For 300 by 600,
            // the result is 300 / 0.5 = 600.
            val layoutHeight = if (width > height) {
                imageWidth * aspect
            } else {
                imageWidth / aspect
            }
            // For 300 by 1200, the height of 1200 pixels drops to the 500 dp pixel value if that
            // is smaller.
            val rHeight = minOf(
                layoutHeight.roundToInt(),
                AppUtils.dpToPx(context, 500)
            )
            // The view must already have layout params.
            imageView.layoutParams.height = rHeight
        }

        // The request starts only here, after every option is applied.
        request.into(imageView)
    }

    /**
     * Scales bitmaps larger than 1024dp by 500dp down to fit within those bounds.
     */
    private class SizeConstraintTransformation(context: Context) : BitmapTransformation() {

        /**
         * Limits in pixels, computed once per instance from the context's density.
         */
        private val maxWidth: Int = AppUtils.dpToPx(context, 1024)

        private val maxHeight: Int = AppUtils.dpToPx(context, 500)

        /**
         * Mixes the fixed id bytes into Glide's disk cache key.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(idBytes)
        }


        /**
         * Every instance equals every other regardless of its limits, matching the constant hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is SizeConstraintTransformation
        }

        override fun hashCode(): Int {
            return ID.hashCode()
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Bitmaps within both limits pass through unchanged. One over either limit is
            // fit-centered within the limits, keeping its aspect ratio. outWidth and outHeight are
            // not used.
            return if (toTransform.width > maxWidth || toTransform.height > maxHeight) {
                TransformationUtils.fitCenter(pool, toTransform, maxWidth, maxHeight)
            } else toTransform
        }

        companion object {
            private const val ID = "SizeConstraintTransformation"

            private val idBytes = ID.toByteArray(DigestableKey.UTF_8)

            init {
                Paint(
                    Paint.DITHER_FLAG
                            or Paint.FILTER_BITMAP_FLAG
                )
            }
        }
    }

    companion object {
        fun create(url: String): ImageLoaders = load(url)

        fun from(url: String): ImageLoaders = load(url)

        /**
         * Each call returns a new loader with only url set.
         */
        fun load(url: String): ImageLoaders {
            val loader = ImageLoaders()
            loader.url = url
            return loader
        }

        fun load(drawable: Drawable): ImageLoaders {
            val loader = ImageLoaders()
            loader.drawable = drawable
            return loader
        }
    }
}
