/*
 * Collects the app's shared helpers in one object whose members Java calls as statics. It covers
 * image sizing and decoding math, stream and byte readers, small float-array routines and text
 * spans. It also binds star rows, badges and follow buttons, and runs the Firestore flows for
 * pins, ratings, feed grouping and unlocking content. Many helpers work alone. The shared state is
 * the AppContainer cache managers, two native-library load flags, and VoteLockStore keys: a
 * "<uid>_Pinned" or "<uid>_rated" key records that the server holds no pin or rating for that uid.
 * The pin and unpin flows change the local cache and post a model event before the server write,
 * and undo both when the write fails, so screens update at once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Pair
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.app.Erudire
import com.evrovan.erudirereader.base.BaseActivity
import com.evrovan.erudirereader.base.BaseRepository
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder
import com.evrovan.erudirereader.discussion.add_discussion.AddDiscussionActivity
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity
import com.evrovan.erudirereader.editor.previewing.PreviewActivity
import com.evrovan.erudirereader.exceptions.InsufficientEcoinsException
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity
import com.evrovan.erudirereader.home.MainActivity
import com.evrovan.erudirereader.model.audio.Narrator
import com.evrovan.erudirereader.model.base.BaseFirestoreModel
import com.evrovan.erudirereader.model.base.EditorBaseModel
import com.evrovan.erudirereader.model.comment.remote.CommentModel
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel
import com.evrovan.erudirereader.model.feed.remote.FeedPost
import com.evrovan.erudirereader.model.feed.remote.PollModel
import com.evrovan.erudirereader.model.feed.remote.UserPostModel
import com.evrovan.erudirereader.model.insight.remote.TopicsModel
import com.evrovan.erudirereader.model.library.local.BooksEntity
import com.evrovan.erudirereader.model.library.local.BooksEntity_
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel
import com.evrovan.erudirereader.model.library.remote.BooksModel
import com.evrovan.erudirereader.model.library.remote.RatingModel
import com.evrovan.erudirereader.model.miscellaneous.Constant
import com.evrovan.erudirereader.model.miscellaneous.FeedsGroupModel
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder
import com.evrovan.erudirereader.model.pin.local.PinnedEntity
import com.evrovan.erudirereader.model.pin.local.PinnedEntity_
import com.evrovan.erudirereader.model.pin.remote.Pinned
import com.evrovan.erudirereader.model.user.local.UserEntity_
import com.evrovan.erudirereader.model.user.remote.UserModel
import com.evrovan.erudirereader.model.user.remote.UserSettingModel
import com.evrovan.erudirereader.paths.insight.add_insight.CreateInsightActivity
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity
import com.evrovan.erudirereader.services.ExoMediaPlayerService
import com.evrovan.erudirereader.slide.addslide.slide_item.trim_video.trim_utils.TrimVideoOptions
import com.evrovan.erudirereader.users.profile.Profile
import com.evrovan.erudirereader.users.utils.UserEnergy
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import com.facebook.common.file.FileUtils.CreateDirectoryException
import com.facebook.common.file.FileUtils.FileDeleteException
import com.facebook.common.file.FileUtils.ParentDirNotFoundException
import com.facebook.common.file.FileUtils.RenameException
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.soloader.SoLoader
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.Transaction
import com.google.firebase.functions.FirebaseFunctions
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.CharacterIterator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.StringCharacterIterator
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import java.util.regex.Pattern
import androidx.core.app.ActivityOptionsCompat as AnimationOptions
import androidx.core.graphics.drawable.WrappedDrawable as WrappingDrawable
import androidx.fragment.app.FragmentManager as FragmentHost
import androidx.databinding.DataBindingUtil as BindingInflater
import androidx.lifecycle.ViewModelProvider as ModelProvider
import com.facebook.cache.common.CacheKey as ImageCacheKey
import com.facebook.cache.common.MultiCacheKey as MultiImageCacheKey
import com.facebook.common.logging.FLogDefaultLoggingDelegate as DefaultLogSink
import com.facebook.datasource.DataSource as ResultSource
import com.facebook.datasource.SimpleDataSource as SimpleResultSource
import com.facebook.drawee.drawable.ScaleTypeDrawable as ScaleTypeLayer
import com.facebook.drawee.drawable.ScalingUtils.ScaleType as ScaleMode
import com.facebook.drawee.drawable.VisibilityAwareDrawable as VisibilityAware
import com.facebook.drawee.drawable.VisibilityCallback
import com.facebook.drawee.generic.RoundingParams as CornerRounding
import com.facebook.imageformat.DefaultImageFormats as KnownFormats
import com.facebook.imagepipeline.common.ResizeOptions as TargetSize
import com.facebook.imagepipeline.common.RotationOptions as RotationConfig
import unnamed.AchivementFeedsLayoutBinding as AchievementBinding
import unnamed.AppLog as DebugLog
import unnamed.AvatarLoader as UserImageBinder
import unnamed.BookFeedLayoutBinding as BookFeedBinding
import unnamed.DurationMode as TrimType
import unnamed.EntityCountHelper as MapConverters
import unnamed.FeedGroupDescriptor as FeedGroupType
import unnamed.InsightFeedLayoutBinding as InsightFeedBinding
import unnamed.LevelUpFeedLayoutBinding as LevelUpBinding
import unnamed.PollFeedItemLayoutBinding as PollFeedItemBinding
import unnamed.PreferenceStore as PrefStore
import unnamed.PreferenceStore as ReaderPreferences
import unnamed.ProfileUpdatesFeedsBinding as ProfileUpdatesBinding
import unnamed.RateLayoutBinding as RatingViews
import unnamed.ReviewOptions as SheetLauncher
import unnamed.SecondDependency as FeatureKey

object AppUtils {

    /**
     * Set only after the static-webp library has loaded inside the WebpLock lock. A load that
     * throws leaves it false, so the next loadWebp call tries again.
     */
    @JvmField
    var webpLoaded = false

    /**
     * Follows the same rule as webpLoaded, for the native image transcoder guarded by
     * ImageTranscoderLock.
     */
    @JvmField
    var imageTranscoderLoaded = false

    /**
     * Tells whether an image, enlarged by 4/3 on each side, reaches the target; put the other way,
     * an image passes at three quarters of the target. With no options the target is 2048 on both
     * sides. Example: 600 × 450 against 800 × 600 scales to 800 × 600 and passes; 1500 × 1500 with
     * no options scales to 2000 and fails.
     */
    @JvmStatic
    fun fitsTarget(width: Int, height: Int, options: TargetSize?): Boolean {
        return if (options == null) {
            scaleByFourThirds(width) >= 2048 && scaleByFourThirds(height) >= 2048
        } else !(scaleByFourThirds(width) < options.width ||
                scaleByFourThirds(height) < options.height)
    }

    /**
     * Multiplying by 4/3 with integers.
     */
    @JvmStatic
    fun scaleByFourThirds(num: Int): Int {
        // Example: 300 gives 400, and 7 gives 9.33, which truncates to 9.
        return (num * (4f / 3f)).toInt()
    }

    /**
     * Pins x into lo..hi. lo is tested first, so when lo > hi a value below lo returns lo and
     * every other value returns hi. boxBlur uses it to repeat edge pixels past the borders.
     */
    @JvmStatic
    fun clampRange(x: Int, lo: Int, hi: Int): Int {
        var newValue = x
        if (newValue < lo) {
            newValue = lo
        } else if (newValue > hi) {
            newValue = hi
        }
        return newValue
    }

    /**
     * Scales the colour's alpha byte by alpha/255 and keeps the RGB bits. Adding alpha shr 7 (1
     * from 128 up) before the shift by 8 makes the division by 256 track a division by 255.
     * Example: alpha 128 on an opaque colour gives 255 × 129 shr 8 = 128. Alpha 255 returns the
     * colour as it is, and alpha 0 clears the alpha byte.
     */
    @JvmStatic
    fun blendAlpha(color: Int, alpha: Int): Int {
        if (alpha == 255) {
            return color
        }
        return if (alpha == 0) {
            color and 0x00ffffff
        } else color and 0x00ffffff or ((color ushr 24) * (alpha + (alpha shr 7)) shr 8 shl 24)
    }

    /**
     * Folds obj into a running hash with the factor 31. Example: hash 1 and obj 5 give 31 × 32 + 5
     * = 997. Int arithmetic wraps on overflow.
     */
    @JvmStatic
    fun hashCombine(hash: Int, obj: Int): Int {
        return 31 * (31 + hash) + obj
    }

    @JvmStatic
    fun isZeroOrMinusTwo(i: Int): Boolean {
        return i == 0 || i == -2
    }

    /**
     * Loads the static-webp native library through SoLoader at most once per process. The
     * class-level lock keeps two threads from loading it at the same time.
     */
    @JvmStatic
    fun loadWebp() {
        synchronized(WebpLock::class.java) {
            if (!webpLoaded) {
                SoLoader.loadLibrary("static-webp")
                webpLoaded = true
            }
        }
    }

    /**
     * Uses the same once-only pattern as loadWebp for native-imagetranscoder, with its own lock
     * and flag.
     */
    @JvmStatic
    fun loadImageTranscoder() {
        synchronized(ImageTranscoderLock::class.java) {
            if (!imageTranscoderLoaded) {
                SoLoader.loadLibrary("native-imagetranscoder")
                imageTranscoderLoaded = true
            }
        }
    }

    @JvmField
    var executor: ScheduledExecutorService? = null

    /**
     * Hides the soft keyboard through the window token of the focused view. With no focused view
     * nothing is hidden.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Names other parts' files call for the helpers of this object.
    @JvmStatic
    fun colorSpan(text: CharSequence, color: Int): SpannableString = colorSpannable(text, color)

    @JvmStatic
    fun openUrl(context: Context, url: String?) = openLink(context, url)

    @JvmStatic
    fun dpToPixel(context: Context, dps: Int): Int = dpToPx(context, dps)

    @JvmStatic
    fun postImagePath(post: UserPostModel): String = userPostImagePath(post)

    @JvmStatic
    fun canViewModel(model: BaseFirestoreModel?, context: Context): Boolean = canAccessModel(model, context)

    /** Runs [task] on the main thread, after what is already queued there. */
    @JvmStatic
    fun runOnMain(task: Runnable) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(task)
    }

    /** A paid item the user has not unlocked (canAccessModel false): the insight lists leave it out. */
    @JvmStatic
    fun shouldHide(model: BaseFirestoreModel?, context: Context): Boolean = !canAccessModel(model, context)

    /** canAccessModel with the app as the context. */
    @JvmStatic
    fun canAccessModel(model: BaseFirestoreModel?): Boolean = canAccessModel(model, Erudire.getAppContext())

    @JvmStatic
    fun getStars(h: RatingViews, enable: Boolean): MutableList<ImageView> = starViews(h, enable)

    @JvmStatic
    fun colorize(text: CharSequence, color: Int): SpannableString = colorSpannable(text, color)

    /** The book's average star rating (averageRating). */
    @JvmStatic
    fun getRating(book: BooksModel): Float = averageRating(book)

    /** Empties the stars (setStarsCount2) before they are filled again. */
    @JvmStatic
    fun resetStars(icons: List<ImageView>?, color: Int) = setStarsCount2(icons, color)

    @JvmStatic
    fun fillStars(icons: List<ImageView>, rating: Float) = setStarsCount(icons, rating)

    /** The feed types the user's settings let into the feed (enabledFeedTypes). */
    @JvmStatic
    fun achievementFeedTypes(context: Context): List<Int> = enabledFeedTypes(context)

    /** A picture saveBitmap stored (same directory and name), or null when there is none. */
    @JvmStatic
    fun loadBitmapFile(directoryName: String, imageName: String, context: Context): Bitmap? {
        // getDir creates the directory when it is missing, so this call can leave an empty
        // directory behind even when no picture exists.
        val file = File(ContextWrapper(context.applicationContext).getDir(directoryName, Context.MODE_PRIVATE), imageName)
        return if (file.exists()) android.graphics.BitmapFactory.decodeFile(file.path) else null
    }

    /** dps in pixels, unrounded (the image loaders round them themselves). */
    @JvmStatic
    fun contextDpToPxFloat(context: Context, dps: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.resources.displayMetrics)
    }

    @JvmStatic
    fun contextDpToPx(context: Context, dps: Int): Float = contextDpToPxFloat(context, dps.toFloat())

    /** A short toast. */
    @JvmStatic
    fun toastMessage(context: Context, message: CharSequence) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** A new document id in the collection, as Firestore generates it; nothing is written. */
    @JvmStatic
    fun newFirestoreDocId(collection: String): String = FirebaseFirestore.getInstance().collection(collection).document().id

    /** The text in bold (the editor screen's messages). */
    @JvmStatic
    fun bold(text: String?): SpannableString = boldSpannable(text)

    /** A short vibration that acknowledges a long press. */
    @JvmStatic
    fun vibrateShort(context: Context) = HelperMethodUtil.vibrateFor(context, 20)

    @JvmStatic
    fun formatTitle(title: String?): String? = HelperMethodUtil.formatTitle(title)

    /** Runs the task on the shared background executor. */
    @JvmStatic
    fun execute(task: Runnable) = HelperMethodUtil.getExecutor().execute(task)

    /**
     * The reader's text size level for a chapter's content (ContentEditorAdapter.applyStyle): the
     * size FontSizeBottomSheet saved (16, 20, 25 sp are levels 1, 2, 3; nothing saved is level 1).
     */
    @JvmStatic
    fun getContentStyle(chapter: BooksChaptersModel?): Int {
        // Reads the saved size from the font preference file, with 16 as the default. Sizes other
        // than 20 and 25 also map to level 1.
        val prefs = Erudire.getAppContext().getSharedPreferences("com.evrovan.erudirereader.fontPreference", Context.MODE_PRIVATE)
        return when (prefs.getInt("Font", 16)) {
            20 -> 2
            25 -> 3
            else -> 1
        }
    }

    /** A chapter row's status icon: a check once the chapter was read (viewed here), else none. */
    @JvmStatic
    fun bindChapter(statusIcon: ImageView, chapter: BooksChaptersModel?) {
        // A chapter counts as read when ViewTracker holds an entry for its uid. A null chapter
        // hides the icon.
        val read = chapter != null && ViewTracker.getInstance().findEntity(chapter.uid) != null
        statusIcon.visibility = if (read) View.VISIBLE else View.GONE
        if (read) statusIcon.setImageResource(R.drawable.ic_circle_check)
    }

    /** The chapter header's info line: its word count and when it was published. */
    @JvmStatic
    fun bindChapterInfo(view: TextView, chapter: BooksChaptersModel) {
        // The count text comes from the chapter's formattedCount with the unit "Word". The publish
        // date is preferred and the creation timestamp is the fallback. Without either date only
        // the count shows; otherwise a middle dot joins the count to a relative time such as "3
        // days ago".
        val words = chapter.formattedCount(chapter.contentWordCount.toLong(), "Word")
        val date = chapter.publishDate ?: chapter.timestamp
        view.text = if (date == null) words
        else words + " \u00B7 " + android.text.format.DateUtils.getRelativeTimeSpanString(date.time)
    }

    /**
     * Converts dps to pixels with the display density and truncates toward zero. Example: 3 dp at
     * density 2.625 is 7.875 px and returns 7.
     */
    @JvmStatic
    fun dpToPx(context: Context, dps: Int): Int {
        val r = context.resources
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(),
                r.displayMetrics
        )
        return px.toInt()
    }

    /**
     * True only when the connectivity service reports an active network that is connected. No
     * active network returns false.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Returns the MD5 of the file's bytes as lowercase hex, read in 1 KB chunks. use closes the
     * stream on every path, and a missing file throws FileNotFoundException to the caller.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun fileMd5(filename: String): String {
        val file = File(filename)

        BufferedInputStream(FileInputStream(file), 1024).use { `in` ->
            val diger = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(1024)
            do {
                // read returns the count it got, or -1 at the end of the stream. The loop stops
                // only at -1, and reads of zero bytes add nothing to the digest.
                val n = `in`.read(buffer)
                if (n > 0) {
                    diger.update(buffer, 0, n)
                }
            } while (n != -1)
            // BigInteger drops leading zeros, so the hex string is padded back to 32 characters.
            return BigInteger(1, diger.digest()).toString(16).padStart(32, '0')
        }
    }


    /** Opens a uri in the app that views it; a file shared through the app's provider is granted for reading. */
    @JvmStatic
    fun openUri(context: Context, uri: Uri?) {
        if (uri == null) return
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** Opens a web address in a custom tab; an empty or missing one opens nothing. */
    @JvmStatic
    fun openLink(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) openCustomTab(context, Uri.parse(url))
    }

    /**
     * Builds a custom-tab intent with a white toolbar, an accent secondary toolbar, slide
     * animations and a back-arrow close icon, then starts it with the uri as its data. A null uri
     * does nothing, and an exception thrown while starting the tab is swallowed, so nothing opens
     * in that case.
     */
    @JvmStatic
    fun openCustomTab(context: Context, url: Uri?) {
        url?.let {
            val builder = TabIntent.Builder()
            builder.colorSchemeBuilder.setToolbarColor(context.resources.getColor(R.color.white))
            builder.colorSchemeBuilder.setSecondaryToolbarColor(context.resources.getColor(R.color.colorAccent))

            // The enter animation goes in the builder's start bundle and is passed when the
            // activity starts. The exit animation travels as an intent extra for the tab to play
            // when it closes.
            builder.startAnimationBundle = AnimationOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle()
            val exitAnimation = AnimationOptions.makeCustomAnimation(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right).toBundle()
            builder.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimation)
            val backArrow = BitmapFactory.decodeResource(context.resources, R.drawable.ic_chevron_left_24dp)
            builder.intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", backArrow)
            val intent = builder.build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent.intent.putExtra("android.intent.extra.REFERRER",
                        Uri.parse("android-app://" + context.packageName))
            }

            try {
                intent.intent.data = url
                ColorResolver.startActivity(context, intent.intent, intent.startAnimationBundle)
            } catch (ex: Exception) {
                // do nothing
            }

        }
    }

    /**
     * Bolds the whole text. A null title gives an empty spannable rather than null, so callers can
     * set the result on a TextView directly.
     */
    @JvmStatic
    fun boldSpannable(title: String?): SpannableString {
        if (title == null) return SpannableString.valueOf("")
        val spannable = SpannableString(title)
        spannable.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Answers from the local pinned cache only, looking up the Pinned uid derived from modelUid.
     * With no signed-in user it returns false without reading the cache. checkPinnedState is the
     * method that fills the cache from the server.
     */
    @JvmStatic
    fun isPinned(modelUid: String): Boolean {
        val user = FirebaseAuth.getInstance().currentUser ?: return false

        val manager = AppContainer.getInstance().pinnedCacheManager
        val pinnedUid = manager.getStringValue(Pinned.generateUid(modelUid), PinnedEntity_.uid)
        return pinnedUid != null
    }

    /**
     * Finds the first run in the text that looks like a number and parses it with the number
     * format of LocaleProvider's locale. Text without such a run returns 0.0, as does a run the
     * format rejects. Example: "Chapter 12 of 30" gives 12.0. The pattern accepts commas and dots
     * in either role, so "1,234.5" parses to 1234.5 under a locale that groups digits with commas.
     */
    @JvmStatic
    fun parseFirstNumber(text: String): Double {
        try {
            val value = "[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?"
            val pattern = Pattern.compile(value, Pattern.MULTILINE)
            val matcher = pattern.matcher(text)
            if (matcher.find()) {
                val number = matcher.group(0)
                return NumberFormat.getNumberInstance(LocaleProvider.getLocale()).parse(number).toDouble()
            }
            return 0.0
        } catch (u: ParseException) {
            return 0.0
        }

    }

    /**
     * Drops a key from VoteLockStore. fetchMyRatings uses it with the "<uid>_rated" key once it
     * knows a rating exists.
     */
    @JvmStatic
    fun removeLocalMark(markedUid: String) {
        VoteLockStore.getInstance().remove(markedUid)
    }

    /**
     * Clears the "<uid>_Pinned" marker, which records that the model is known not to be pinned and
     * lets checkPinnedState skip the server read.
     */
    @JvmStatic
    fun removePinnedMarker(markedUid: String) {
        VoteLockStore.getInstance().remove("${markedUid}_Pinned")
    }

    /**
     * Resolves the activity behind the context and hides its keyboard. The !! throws
     * NullPointerException when HelperMethodUtil finds no activity.
     */
    @JvmStatic
    fun hideKeyboardFor(context: Context) {
        val activity = HelperMethodUtil.findHostActivity(context)!!
        hideKeyboard(activity)
    }

    /**
     * Builds the prepare intent for ExoMediaPlayerService. The media fields go in as flat extras,
     * and the narrator url and duration are null when there is no narrator. The owner's class is
     * sent as an extra. The owner's own intent extras are nested twice: as "bundle_extra" inside a
     * bundle sent as MEDIA_PLAYER_DATA.
     */
    @JvmStatic
    fun buildMediaPlayerIntent(owner: HostActivity, collection: String?, uid: String?, title: String?, description: String?,
                               narrator: Narrator?, art: String?): Intent {
        val intent = Intent(owner, ExoMediaPlayerService::class.java)
        val data = owner.intent.extras
        intent.action = "com.evrovan.erudirereader.ACTION_PREPARE"
        intent.putExtra("description", description)
        intent.putExtra("title", title)
        intent.putExtra("art", art)
        intent.putExtra("mediaUrl", narrator?.url)
        intent.putExtra("duration", narrator?.duration)
        intent.putExtra("com.evrovan.erudirereader.MEDIA_PLAYER_OWNER_ACTIVITY", owner.javaClass)
        intent.putExtra("collection", collection)
        intent.putExtra("uid", uid)
        val extras = Bundle()
        extras.putBundle("bundle_extra", data)
        intent.putExtra("com.evrovan.erudirereader.MEDIA_PLAYER_DATA", extras)
        return intent
    }

    /**
     * True when engineName starts with the prefix checked here. A null engineName gives false.
     */
    @JvmStatic
    fun isUnityEngine(): Boolean {
        return engineName?.startsWith("Unity.") ?: false
    }

    /**
     * Volatile, so a value set on one thread is seen by isUnityEngine on another thread without
     * locking.
     */
    @Volatile
    @JvmField
    var engineName: String? = null


    /**
     * For topics and books, returns false when the model is monetized with a mode equal to
     * sessionCount, or when its mode is 1; otherwise true. For a chapter the book's flags come
     * from the books cache, with monetized defaulting to true and applyToSubContents to false.
     * When the cache flag and BookUtils' book both say monetized, applyToSubContents makes the
     * result true only for a chapter that is not monetized itself, and without it the result is
     * false. A book that BookUtils finds not monetized gives true. Other types, and a cache flag
     * of false, give true.
     */
    @JvmStatic
    fun isMonetizedTarget(model: BaseFirestoreModel): Boolean {
        when (model) {
            is TopicsModel -> return !(model.isMonetized && model.monetizationMode == Erudire.sessionCount.toInt())
                    && model.monetizationMode != 1

            is BooksModel -> return !(model.isMonetized && model.monetizationMode == Erudire.sessionCount.toInt())
                    && model.monetizationMode != 1
            is BooksChaptersModel -> {
                val monetized = AppContainer.getInstance().booksCacheManager.getBooleanValue(model.getContextUid(), BooksEntity_.monetized, true)
                val applyToSubContents = AppContainer.getInstance().booksCacheManager.getBooleanValue(model.getContextUid(), BooksEntity_.applyToSubContents, false)

                if (monetized) {
                    if (isMonetizedModel(BookUtils.getInstance().getBook(model.getContextUid()))) {
                        return if (applyToSubContents) {
                            !model.isMonetized
                        } else false
                    } else {
                        return true
                    }
                }
            }
        }
        return true

    }

    /**
     * Looks only in the ratings cache, under RatingModel.getMyRatingUid(uid); fetchMyRatings fills
     * that cache from the server.
     */
    @JvmStatic
    fun hasMyRating(uid: String): Boolean {
        val cacheManager = AppContainer.getInstance().ratingCacheManager
        cacheManager.getStringValue(RatingModel.getMyRatingUid(uid), RatingProperties.uidProperty)?.let { return true }
        return false
    }

    /**
     * Sets the "<uid>_Pinned" marker. unpinModel sets it at once, and pinModelWithData sets it
     * when a pin write fails; in both cases it means the server holds no pin.
     */
    @JvmStatic
    fun addPinnedMarker(modelUid: String) {
        VoteLockStore.getInstance().add("${modelUid}_Pinned")
    }

    /**
     * Unknown is always off and Core is always on. Any other feature is on only when its own
     * remote flag is on and, checked recursively, its parent is on. The parent is found by
     * clearing the lowest non-zero byte of the code: 0x010203 has the parent 0x010200, whose
     * parent is 0x010000, whose parent is code 0. When the parent lookup returns the feature
     * itself, the chain stops there.
     */
    @JvmStatic
    fun isFeatureEnabled(feature: FeatureKey): Boolean {
        if (FeatureKey.Unknown == feature) {
            return false
        }
        if (FeatureKey.Core == feature) {
            return true
        }
        val code = feature.code
        val parent: FeatureKey
        if (code and 0xff > 0) {
            parent = FeatureKey.fromCode(code and 0xff.inv())
        } else if (code and 0xff00 > 0) {
            parent = FeatureKey.fromCode(code and 0xffff.inv())
        } else if (code and 0xff0000 > 0) {
            parent = FeatureKey.fromCode(code and 0xffffff.inv())
        } else {
            parent = FeatureKey.fromCode(0)
        }
        return if (parent == feature) {
            isFacebookFeatureEnabled(feature)
        } else {
            isFeatureEnabled(parent) && isFacebookFeatureEnabled(feature)
        }
    }

    /**
     * Records in the SDK's app-event preferences that the referrer was updated. apply writes
     * asynchronously, so the call does not block.
     */
    @JvmStatic
    fun setFacebookReferrerUpdated() {
        val sharedPreferences = SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
    }

    /**
     * Asks FeatureRegistry about the flag named "FBSDKFeature" followed by the feature's toString,
     * scoped to the SDK's application id, passing defaultState as the third argument.
     */
    @JvmStatic
    fun isFacebookFeatureEnabled(feature: FeatureKey): Boolean {
        val name = "FBSDKFeature" + feature.toString()

        // Features at ordinals 4 to 12 are off unless enabled remotely.
        val defaultState = when (feature.ordinal) {
            4, 5, 6, 7, 8, 9, 10, 11, 12 -> false
            else -> true
        }
        return FeatureRegistry.isEnabled(name, SdkContext.getApplicationId(), defaultState)
    }

    /**
     * Pairs the dependency with the key and registers the pair with FeatureRegistry.
     */
    @JvmStatic
    fun registerFeature(key: FeatureKey, dependency: FirstDependency) {
        val builder = DependencyPair(
                dependency,
                key)
        FeatureRegistry.register(builder)
    }


    /**
     * Returns a new array holding a and then b: [1, 2] and [3] give [1, 2, 3]. Neither input
     * changes.
     */
    @JvmStatic
    fun concatFloats(a: FloatArray, b: FloatArray): FloatArray {
        val input = FloatArray(a.size + b.size)
        System.arraycopy(a, 0, input, 0, a.size)
        System.arraycopy(b, 0, input, a.size, b.size)
        return input
    }

    /**
     * Weighted mean of the five star-count entries in the book's ratings map, where a missing
     * entry counts as 0. Example: two five-star ratings and one one-star rating give (10 + 1) / 3
     * ≈ 3.67. A totalRating of 0 returns 0, which setStarsCount treats as no rating. Each entry
     * must be a Long, because of the casts.
     */
    @JvmStatic
    fun averageRating(model: BooksModel): Float {
        val totalRating = model.totalRating

        if (totalRating == 0L) {
            return 0f
        }
        val ratings = model.ratings
        val s5 = (ratings["fiveStarCount"] ?: 0L) as Long
        val s4 = (ratings["fourStarCount"] ?: 0L) as Long
        val s3 = (ratings["threeStarCount"] ?: 0L) as Long
        val s2 = (ratings["twoStarCount"] ?: 0L) as Long
        val s1 = (ratings["oneStarCount"] ?: 0L) as Long
        return (2L * s2 + (3L * s3 + (4L * s4 + 5L * s5)) + s1) / ((s1 + s2 + s3 + s4 + s5) * 1.0f)
    }

    /**
     * In USD, the price is divided by the remote foreign_exchange_rate and rounded to two decimals
     * with '.' as the separator. It is then reparsed, so the text takes Double.toString form: 1500
     * at rate 1000 gives "1.5", and 2000 gives "2.0". In any other currency the raw price is
     * printed with no decimals and the default locale's grouping, so 1234567.0 gives "1,234,567"
     * in an English locale. Neither text includes a currency code.
     */
    @JvmStatic
    fun formatPrice(price: Double): String {
        val prefStore = PrefStore.get(Erudire.getAppContext())
        val preferredCurrency = prefStore.preferences.getString("defaultCurrency", "USD")
        return if (preferredCurrency == "USD") {
            val rate = RemoteConfig.getInstance().getDouble("foreign_exchange_rate")
            val formatter = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(java.util.Locale.ROOT))
            val amountString = formatter.format(price / rate)
            return java.lang.Double.parseDouble(amountString).toString()
        } else {
            val formatter = DecimalFormat("#,###,###,###")
            formatter.format(price)
        }
    }

    /**
     * Builds the feed list adapter. The factory lambda maps each view type to a layout and a view
     * holder, and the type provider set further down picks each row's view type. Holders receive
     * the owner's feed view model, fragment or lifecycle owner as each one needs. An unknown view
     * type yields a null holder. The empty state, the ad switch and the ad layouts are set before
     * the adapter is returned.
     */
    @JvmStatic
    fun createFeedAdapter(feedList: RecyclerView, emptyText: String?, owner: FeedHost): AdapterFactory<FeedPost> {
        val adapterBuilder = AdapterFactory<FeedPost>(feedList) { parent, viewType, adapter ->
            val feedHolder: BaseBindingHolder<*>?
            val inflater = owner.getFragment().layoutInflater
            when (viewType) {

                444 -> {
                    val binding: ViewDataBinding = BindingInflater.inflate(inflater,
                            R.layout.achivement_feeds_layout,
                            parent, false)
                    feedHolder = AchievementFeedViewHolder(
                            binding.getRoot(),
                            binding as AchievementBinding, owner.getFeedViewModel()
                    )
                }

                111 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.comment_feed_layout,
                            parent, false) as FeedRowBindingBase
                    feedHolder = CommentFeedViewHolder(binding,
                            owner.getFeedViewModel(), owner.getFragment(), owner
                    )
                }

                555 -> {
                    val binding: ViewDataBinding = BindingInflater.inflate(inflater,
                            R.layout.level_up_feed_layout,
                            parent, false)
                    feedHolder = LevelUpFeedViewHolder(
                            binding.getRoot(),
                            binding as LevelUpBinding
                    )
                }

                666 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.post_feed_item_layout,
                            parent, false) as FeedPostItemBinding
                    feedHolder = FeedPostViewHolder(
                            binding, owner.getFeedViewModel(), owner
                    )
                }

                777 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.poll_feed_item_layout,
                            parent, false) as PollFeedItemBinding
                    feedHolder = PollFeedViewHolder(binding,
                            owner.getFragment().viewLifecycleOwner, adapter, owner.getFeedViewModel()
                    )
                }

                88822 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.book_feed_layout,
                            parent, false) as BookFeedBinding
                    feedHolder = BookFeedViewHolder(binding,
                            owner.getFeedViewModel(), owner.getFragment(), owner
                    )
                }

                999922 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.insight_feed_layout,
                            parent, false) as InsightFeedBinding
                    feedHolder = InsightFeedViewHolder(binding,
                            owner.getFeedViewModel(), owner.getFragment(), owner
                    )
                }

                885 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.profile_updates_feeds,
                            parent, false) as ProfileUpdatesBinding
                    feedHolder = ProfileUpdateViewHolder(binding, owner.getFeedViewModel()
                    )
                }

                2222 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.suggested_slide_feed,
                            parent, false) as SuggestedSlideFeedBinding
                    feedHolder = SlideFeedViewHolder(binding,
                            owner.getFragment().viewLifecycleOwner, adapter, true
                    )
                }

                1111 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.suggested_user_feed,
                            parent, false) as SuggestedUserFeedBinding
                    // The suggested-users stub opens FindFriendsFragment unless Profile.checkGuest
                    // returns true.
                    binding.stub.setOnClickListener {
                        if (!Profile.checkGuest(owner.getFragment())) {
                            owner.openFragment(FindFriendsFragment::class.java, null)
                        }
                    }
                    feedHolder = SuggestedUsersFeedHolder(binding,
                            owner.getFragment().viewLifecycleOwner,
                            adapter, owner.getFeedViewModel()
                    )
                }

                // Three view types share the group layout and FeedsGroupViewHolder.
                122233, 142233, 133322 -> {
                    val binding = BindingInflater.inflate(inflater,
                            R.layout.group_feed_layout,
                            parent, false) as FeedsGroupItemBinding
                    feedHolder = FeedsGroupViewHolder(
                            binding, adapter
                    )
                }

                else -> feedHolder = null
            }
            feedHolder
        }
        val stateInfo = EmptyStateInfo("No Feed Available", emptyText
                ?: "No data available at the moment", R.drawable.ic_feeds_outline)
        val controller = adapterBuilder.adapter
        controller.emptyStateHelper = stateInfo
        // The reference's class outranks feedType: posts and questions use 666, polls 777, books
        // 88822, topics 999922 and comments 111. So a book feed item gets the book layout whatever
        // its feedType says. Any other reference falls back to the item's feedType.
        controller.setViewTypeProvider(ItemResolver<FeedPost> { position, adapter ->
            val dataObject = adapter.getItems()[position] as FeedPost
            val data = if (dataObject.reference is UserPostModel || dataObject.reference is QuestionModel) {
                666
            } else if (dataObject.reference is PollModel) {
                777
            } else if (dataObject.reference is BooksModel) {
                88822
            } else if (dataObject.reference is TopicsModel) {
                999922
            } else if (dataObject.reference is CommentModel) {
                111
            } else dataObject.feedType
            data
        })
        // Ads are switched on only when PremiumChecker reports that the user is not premium.
        // layoutIds lists the two ad layouts.
        val adFreeEnabled = !PremiumChecker.get(owner.getFragment().context).isPremium()
        adapterBuilder.adapter.setAdsEnabled(adFreeEnabled)
        adapterBuilder.adapter.layoutIds = intArrayOf(R.layout.ad_unified_large_itemsx2, R.layout.ad_unified_large_itemsx3)


        return adapterBuilder
    }

    /**
     * Opens the award bottom sheet with the user's uid. The model uid is put into the arguments
     * only when one is given, so the sheet receives no "uid" key otherwise.
     */
    @JvmStatic
    fun showAwardSheet(activity: BaseActivity, userUid: String?, modelUid: String?) {
        val bundle = Bundle()
        bundle.putString("userUid", userUid)
        modelUid?.let { bundle.putString("uid", it) }
        SheetLauncher.show(R.layout.award_bottom_sheet,
                true, activity, AwardSheetBinder(bundle))
    }


    /**
     * Opens the detail screen for the post's collection, casting the reference to that
     * collection's model. Insights are skipped when PreferenceHelper hides the content, and books
     * when BookUtils blocks adult content. A null post or any other collection opens nothing.
     */
    @JvmStatic
    fun openFeedReference(post: FeedPost?, owner: FeedHost) {
        if (post == null) return
        val collection = post.collection
        if (collection != null && collection == "DiscussionQA") {
            DiscussionDetailActivity.start(owner.getFragment().getBaseActivity(), post.reference as QuestionModel, null, null)
        } else if (collection != null && collection == "Insights") {
            if (!PreferenceHelper.isContentHidden(owner.getFragment().context, post.reference as TopicsModel)) {
                TopicDetailActivity.startWithModel(owner.getFragment().getBaseActivity(), post.reference as TopicsModel, null)
            }
        } else if (collection != null && collection == "Posts") {
            PostDetailActivity.startWithPost(owner.getFragment().getBaseActivity(), post.reference as UserPostModel, null)

        } else if (collection != null && collection == "Books") {
            if (!BookUtils.isAdultContentBlocked(owner.getFragment().context, post.reference as BooksModel)) {
                BookReviewActivity.openBookModel(owner.getFragment().getBaseActivity(), post.reference as BooksModel, true)
            }
        }
    }

    /**
     * Filters and groups a page of feed items in place and returns the same list. On the signed-in
     * user's own feed, items whose type the user's settings switch off are removed. Items of types
     * 444, 555 and 885 are then gathered by group key and user. A group of two or more replaces
     * its items with one FeedsGroupModel, while a lone item stays as it is. At the end the whole
     * list is sorted newest first by unixTimestamp.
     */
    @JvmStatic
    fun groupFeedPosts(dataList: MutableList<FeedPost>, ownerUid: String?, context: Context): List<FeedPost> {
        if (dataList.isEmpty()) return dataList
        val groupMap = HashMap<String, FeedsGroupModel>()
        val typesMap = HashMap<Int, FeedGroupType?>()
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Settings filtering applies only when ownerUid is the current user; other users'
            // feeds keep every type.
            if (HelperMethodUtil.isCurrentUser(ownerUid)) {
                if (!UserSettingModel.isProfileEnable(context) && item.feedType == 555) {
                    iterator.remove()
                    continue
                }

                if (!UserSettingModel.isProfileEnable(context) && item.feedType == 885) {
                    iterator.remove()
                    continue
                }

                if (!UserSettingModel.isAchievementEnable(context) && item.feedType == 444) {
                    iterator.remove()
                    continue
                }

                if (!UserSettingModel.isCommentEnable(context) && item.feedType == 111) {
                    iterator.remove()
                    continue
                }

                // This check runs before the posts check. With library updates off, a 666 item
                // that refers to a book is removed even when posts are on; with posts off, every
                // 666 item is removed.
                if (!UserSettingModel.isLibraryUpdateEnable(context) && item.feedType == 666 && item.reference is BooksModel) {
                    iterator.remove()
                    continue
                }

                if (!UserSettingModel.isPostEnable(context) && item.feedType == 666) {
                    iterator.remove()
                    continue
                }
            }

            // One renderer per type is created lazily and kept in typesMap, so the grouping pass
            // below can find it again by feedType.
            var type: FeedGroupType? = null
            when {
                item.feedType == 444 -> {
                    if (!typesMap.containsKey(444)) {
                        typesMap[444] = AchievementGroupRenderer()
                    }
                    type = Objects.requireNonNull(typesMap[444])
                }
                item.feedType == 555 -> {
                    if (!typesMap.containsKey(555)) {
                        typesMap[555] = LevelGroupFeedType()
                    }
                    type = Objects.requireNonNull(typesMap[555])
                }

                item.feedType == 885 -> {
                    if (!typesMap.containsKey(885)) {
                        typesMap[885] = ProfileGroupType()
                    }
                    type = Objects.requireNonNull(typesMap[885])
                }
            }

            // An item joins the group stored under its key only when that group belongs to the
            // same user. Otherwise a new group replaces the map entry, and the replaced group's
            // items are no longer tracked, so they stay ungrouped in the list. Items that join a
            // group stay in dataList until the pass below removes them.
            if (type != null) {
                val groupModel = groupMap[type.getGroupKey(item)]
                if (groupModel != null && item.userUid == groupModel.userUid) {
                    groupModel.groupItems.add(item)
                    continue
                } else {
                    val feedsGroupModel = FeedsGroupModel(item, type)
                    groupMap[type.getGroupKey(item)] = feedsGroupModel
                }

            }
        }

        // groupItems[0] supplies the feedType used to find the renderer, so each group must hold
        // at least one item. Duplicates are dropped through a HashSet, which loses the order. The
        // rest are sorted newest first, and the renderer builds the title from the group and its
        // size.
        for ((_, value) in groupMap) {
            val type = Objects.requireNonNull(typesMap[(value.groupItems[0] as FeedPost).feedType])
            val uniqueSet = HashSet(value.groupItems)
            value.groupItems.clear()
            value.groupItems.addAll(uniqueSet)
            val sortedList = ArrayList(value.groupItems)
            Collections.sort(sortedList) { p1, p2 -> java.lang.Long.compare(p2.unixTimestamp, p1.unixTimestamp) }
            value.groupItems = sortedList
            value.customTitle = type!!.buildGroupMessage(value, sortedList.size)
            // Only groups of two or more replace their items. A one-item group leaves its item
            // where it is and is dropped with the map.
            if (value.groupItems.size > 1) {
                for (item in value.groupItems)
                    dataList.remove(item)
                dataList.add(value)
            }
        }

        groupMap.clear()
        // Groups were appended at the end of the list; this sort places them among the other items
        // by their unixTimestamp.
        Collections.sort(dataList) { p1, p2 -> java.lang.Long.compare(p2.unixTimestamp, p1.unixTimestamp) }


        return dataList
    }

    /**
     * Runs FeedGroupTask for the model's uid over values in a CallbackAsyncTask. FeedGroupLoader
     * carries the model, the resources and the callback y.
     */
    @JvmStatic
    fun fetchGroupFeedPosts(values: List<*>, model: BaseFirestoreModel, y: Callback<FeedPost>, resources: Resources) {
        val uid = model.uid
        val loadTask = FeedGroupLoader(model, resources, y)
        val taskBody = FeedGroupTask(uid, loadTask)
        CallbackAsyncTask(taskBody).execute(values)
    }

    /**
     * A comment that changed (an EventBus post): the listed feed posts about it are rebuilt from it
     * and handed to [callback], which updates the row or drops it when the comment was deleted.
     */
    @JvmStatic
    fun applyCommentUpdate(items: List<FeedPost>, comment: CommentModel, callback: Callback<FeedPost>, resources: Resources) =
        applyPostUpdate(items, comment, callback, resources)

    /** As [applyCommentUpdate], for a post (or any model a feed post refers to) that changed. */
    @JvmStatic
    fun applyPostUpdate(items: List<FeedPost>, model: BaseFirestoreModel, callback: Callback<FeedPost>, resources: Resources) {
        // Iterates over a copy, so the callback may add rows to items or remove them without
        // breaking the loop. Matching is by the reference's uid, and each matching post is rebuilt
        // from the changed model before the callback sees it.
        for (post in ArrayList(items)) {
            if (post.reference?.uid == model.uid) {
                post.buildFeedPost(model, resources)
                callback.onResult(post)
            }
        }
    }

    /**
     * Decodes the whole image to read its width and height. Any failure, such as a uri that cannot
     * be opened or data that decodes to a null bitmap, gives 500 × 500 instead.
     */
    @JvmStatic
    fun imageSize(context: Context, uri: Uri): IntArray {
        try {
            val image = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(image)
            image!!.close()
            return intArrayOf(bitmap.width, bitmap.height)
        } catch (ex: Exception) {
        }

        return intArrayOf(500, 500)
    }

    /**
     * Returns the price of editor models and books; other models cost 0.0.
     */
    @JvmStatic
    fun modelPrice(model: BaseFirestoreModel): Double {
        return when (model) {
            is EditorBaseModel -> model.price
            is BooksModel -> model.price
            else -> 0.0
        }
    }

    /**
     * Converts the price to ecoins with the remote ecoinConversionRate and rounds half up.
     * Example: price 250 at rate 100 is 2.5 and returns 3. A model priced 0.0 costs 0.
     */
    @JvmStatic
    fun modelEcoinCost(model: BaseFirestoreModel): Long {
        val price = modelPrice(model)
        val unlockPrice = price / RemoteConfig.getInstance().getDouble("ecoinConversionRate")
        return Math.round(unlockPrice)
    }

    /**
     * Returns -1 for types other than editor models and books.
     */
    @JvmStatic
    fun monetizationMode(model: BaseFirestoreModel): Int {
        return when (model) {
            is EditorBaseModel -> model.monetizationMode
            is BooksModel -> model.monetizationMode
            else -> -1
        }
    }

    /**
     * Null and types other than editor models and books count as not monetized.
     */
    @JvmStatic
    fun isMonetizedModel(model: BaseFirestoreModel?): Boolean {
        var isMonetized = false
        when (model) {
            is EditorBaseModel -> isMonetized = model.isMonetized
            is BooksModel -> isMonetized = model.isMonetized
        }
        return isMonetized
    }

    /**
     * Copies the bounds, changing configurations, level, visibility and state from src to dest.
     * setVisible gets false as its restart flag, so animations are not restarted. Null drawables,
     * and dest being the same object as src, are left alone.
     */
    @JvmStatic
    fun copyDrawableState(dest: Drawable?, src: Drawable?) {
        if (src == null || dest == null || dest === src) {
            return
        }
        dest.bounds = src.bounds
        dest.changingConfigurations = src.changingConfigurations
        dest.level = src.level
        dest.setVisible(src.isVisible, false)
        dest.state = src.state
    }

    /**
     * Unpins optimistically. The pinned cache entry is deleted, a model event is posted and the
     * not-pinned marker is set before the server delete starts, so screens update at once. If the
     * delete fails, the saved cache entry is restored, the marker is cleared and the event is
     * posted again. Test content returns a completed task with no changes. The task returned is
     * the Firestore delete itself, with the listeners attached.
     */
    @JvmStatic
    fun <M : BaseFirestoreModel> unpinModel(model: M): Task<Void> {
        if (HelperMethodUtil.isTestContent(model)) {
            return BaseRepository.completed(null)
        }
        val source = TaskCompletionSource<Void>()

        val cacheManager = AppContainer.getInstance().pinnedCacheManager
        // cacheItem is read before the delete, so the failure listener can put it back.
        val cacheItem = cacheManager.getCacheData(Pinned.generateUid(model))
        cacheManager.deleteCache(cacheItem)
        ModelEvents.getInstance().post(model)
        addPinnedMarker(model.uid)
        val uploader = StorageUploader<Pinned>("Pinned")
        val pinnedUid = Pinned.generateUid(model)
        val deleteSource = TaskCompletionSource<Void>()
        val document = FirebaseFirestore.getInstance().collection(uploader.collection).document(pinnedUid)
        return document.delete()
                .addOnSuccessListener { deleteSource.trySetResult(null) }
                .addOnFailureListener { deleteSource.trySetException(it) }
                .addOnSuccessListener { source.trySetResult(null) }
                .addOnFailureListener { e ->
                    source.trySetException(e)
                    cacheItem?.let { cacheManager.addCacheData(it) }
                    removePinnedMarker(model.uid)
                    ModelEvents.getInstance().post(model)
                }
    }

    @JvmStatic
    fun addLocalMark(uid: String) {
        VoteLockStore.getInstance().add(uid)
    }

    /**
     * Appends a space and then a one-character span that draws the drawable centred, sized padding
     * × padding pixels. A null drawable appends nothing. The bounds are set on the drawable object
     * itself, so any other user of that drawable sees the new size too.
     */
    @JvmStatic
    fun appendDrawableSpan(drawable: Drawable?, padding: Int, ssb: SpannableStringBuilder) {
        if (drawable != null) {
            val spannableString = SpannableString(" ")
            drawable.setBounds(0, 0, padding, padding)
            spannableString.setSpan(
                    CenteredImageSpan(drawable),
                    spannableString.length - 1,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.append(" ")
            ssb.append(spannableString)
        }
    }

    /**
     * Applies only the properties the style has set. -1 for alpha, dither or filterBitmap means
     * unset, and for dither and filterBitmap any other non-zero value means true. The colour
     * filter is applied only when isColorFilterSet, so a null filter can be set on purpose.
     */
    @JvmStatic
    fun applyDrawableStyle(drawable: Drawable?, ib: DrawableStyle?) {
        if (drawable == null || ib == null) {
            return
        }
        if (ib.alpha != -1) {
            drawable.alpha = ib.alpha
        }

        if (ib.isColorFilterSet) {
            drawable.setColorFilter(ib.colorFilter)
        }

        if (ib.dither != -1) {
            drawable.setDither(ib.dither != 0)
        }

        if (ib.filterBitmap != -1) {
            drawable.setFilterBitmap(ib.filterBitmap != 0)
        }
    }

    /**
     * Maps the integer attribute to a scale type: -1 means none and returns null, and 0 to 8 pick
     * FIT_XY through FIT_BOTTOM_START. An absent attribute returns the default -2, which falls to
     * the else branch, so a missing attribute throws.
     */
    @JvmStatic
    fun readEnumFromArray(array: TypedArray, index: Int): ScaleMode? {
        return when (array.getInt(index, -2)) {
            -1 -> null
            0 -> ScaleMode.FIT_XY
            1 -> ScaleMode.FIT_START
            2 -> ScaleMode.FIT_CENTER
            3 -> ScaleMode.FIT_END
            4 -> ScaleMode.CENTER
            5 -> ScaleMode.CENTER_INSIDE
            6 -> ScaleMode.CENTER_CROP
            7 -> ScaleMode.FOCUS_CROP
            8 -> ScaleMode.FIT_BOTTOM_START
            else -> throw RuntimeException("XML attribute not specified!")
        }
    }

    /**
     * A resource id of 0 means the attribute was not set and returns null. Otherwise the drawable
     * is loaded through the context's resources.
     */
    @JvmStatic
    fun getDrawableFromArray(context: Context, imageArray: TypedArray, imageId: Int): Drawable? {
        val colorRes = imageArray.getResourceId(imageId, 0)
        return if (colorRes == 0) {
            null
        } else context.resources.getDrawable(colorRes)
    }

    /**
     * Compares the bytes one by one with the text's character codes, and the lengths must match.
     * Bytes are signed, so only byte values 0 to 127 can equal a character code.
     */
    @JvmStatic
    fun equalsBytes(bytes: ByteArray, text: String): Boolean {
        if (bytes.size != text.length) {
            return false
        }
        for (i in bytes.indices) {
            if (text[i].toInt() != bytes[i].toInt()) {
                return false
            }
        }
        return true
    }

    /**
     * Skips up to bytes bytes and returns how many were skipped, which is less than bytes only
     * when the stream ended. A negative count throws IllegalArgumentException through checkArg,
     * and a null stream throws NullPointerException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun skipFully(`in`: InputStream?, bytes: Long): Long {
        if (`in` == null)
            throw NullPointerException()
        checkArg(bytes >= 0)
        var remaining = bytes
        while (remaining > 0) {
            val skipped = `in`.skip(remaining)
            // skip may return fewer bytes than asked, so the loop repeats until the count is
            // reached.
            if (skipped > 0) {
                remaining -= skipped
                continue
            }
            // skipped == 0
            if (`in`.read() == -1) {
                // no remaining bytes to skip
                return bytes - remaining
            }
            // When skip returns 0, the read() above both probes for the end and consumes one byte,
            // so that byte counts toward the skip.
            remaining--
        }
        return bytes
    }

    /**
     * Reads length bytes into an Int, little-endian or big-endian. Example: bytes 0x01, 0x02 give
     * 0x0201 = 513 little-endian and 0x0102 = 258 big-endian. Reaching the end of the stream
     * throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(`in`: InputStream, length: Int, asLittleEndian: Boolean): Int {
        var value = 0
        for (i in 0 until length) {
            val b = `in`.read()
            if (b == -1) {
                // no remaining bytes
                throw IOException("no more bytes")
            }
            if (asLittleEndian) {
                value = value or (b and 0xff shl i * 8)
            } else {
                value = value shl 8
                value = value or (b and 0xff)
            }
        }
        return value
    }

    /**
     * Adds bias[j] to column j of each of the m × n rows of width k, in place, and returns the
     * same array. Example: [1, 2, 3, 4] with m·n = 2, k = 2 and bias [10, 20] becomes [11, 22, 13,
     * 24].
     */
    @JvmStatic
    fun matMulBias(
            a: FloatArray, bias: FloatArray, m: Int, n: Int, k: Int
    ): FloatArray {
        for (i in 0 until m * n) {
            for (j in 0 until k) {
                a[i * k + j] += bias[j]
            }
        }

        return a
    }

    /**
     * Returns the n × m transpose of a row-major m × n array. Example: [1, 2, 3, 4, 5, 6] with m =
     * 2 and n = 3 becomes [1, 4, 2, 5, 3, 6].
     */
    @JvmStatic
    fun matMulTranspose(
            a: FloatArray, m: Int, n: Int
    ): FloatArray {
        val result = FloatArray(m * n)

        for (i in 0 until m) {
            for (j in 0 until n) {
                result[j * m + i] = a[i * n + j]
            }
        }

        return result
    }

    /**
     * Takes a sliding-window maximum down the m rows of a row-major m × n array, per column,
     * giving m − windowSize + 1 rows. Example with n = 1 and window 2: [1, 3, 2] gives [3, 3].
     * Each result starts at zero and is maxed against it, so no output is below 0: [−1, −2] with
     * window 1 gives [0, 0].
     */
    @JvmStatic
    fun fadeSpanPlaceholder(
            a: FloatArray, m: Int, n: Int, windowSize: Int
    ): FloatArray {
        val newLength = m - windowSize + 1
        val result = FloatArray(newLength * n)

        for (i in 0 until n) {
            for (j in 0 until newLength) {
                for (offset in j until j + windowSize) {
                    val resultIndex = j * n + i
                    result[resultIndex] = Math.max(result[resultIndex], a[offset * n + i])
                }
            }
        }

        return result
    }

    /**
     * Slides a filter of filterHeight rows over each batch item's height × width input, always
     * across the full width, and writes one sum per output row h and output channel w. Input is
     * indexed [b][row][col], weight [fh][col][w] and output [b][h][w]. There are height −
     * filterHeight + 1 output rows, and filterWidth serves as the count of output channels.
     */
    @JvmStatic
    fun convolve(
            input: FloatArray,
            weight: FloatArray,
            batch: Int,
            height: Int,
            width: Int,
            filterHeight: Int,
            filterWidth: Int
    ): FloatArray {
        val output = FloatArray(batch * (height - filterHeight + 1) * filterWidth)
        for (b in 0 until batch) {
            for (w in 0 until filterWidth) {
                for (h in 0 until height - filterHeight + 1) {
                    var sum = 0f
                    for (fh in 0 until filterHeight) {
                        for (fw in 0 until width) {
                            val inputIndex =
                                    (fh + h) * width + b * height * width + fw
                            val weightIndex = fh * width * filterWidth + fw * filterWidth + w
                            sum += input[inputIndex] * weight[weightIndex]
                        }
                    }

                    val outIndex =
                            (height - filterHeight + 1) * filterWidth * b + h * filterWidth + w
                    output[outIndex] = sum
                }
            }
        }

        return output
    }

    /**
     * Reorders a row-major dim1 × dim2 × dim3 array into dim3 × dim2 × dim1, so element [i][j][k]
     * moves to [k][j][i]. Example with dims 2, 1, 2: [a, b, c, d] becomes [a, c, b, d].
     */
    @JvmStatic
    fun transposeTensor(a: FloatArray, dim1: Int, dim2: Int, dim3: Int): FloatArray {
        val retval = FloatArray(dim1 * dim2 * dim3)

        for (i in 0 until dim1) {
            for (j in 0 until dim2) {
                for (k in 0 until dim3) {
                    retval[k * dim1 * dim2 + j * dim1 + i] = a[j * dim3 + k + i * dim2 * dim3]
                }
            }
        }
        return retval
    }

    /**
     * Multiplies row-major a (dim1 × dim2) by b (dim2 × dim3), then adds c[j] to every entry of
     * column j, returning a new dim1 × dim3 array. Example: a = [1, 2], b = [3, 4] with dims 1, 2,
     * 1 and c = [1] gives [12].
     */
    @JvmStatic
    fun transpose2dMatMul(
            a: FloatArray, b: FloatArray, c: FloatArray, dim1: Int, dim2: Int, dim3: Int
    ): FloatArray {
        val retval = FloatArray(dim1 * dim3)
        for (i in 0 until dim1) {
            for (j in 0 until dim3) {
                val index = i * dim3 + j
                retval[index] = 0f
                for (k in 0 until dim2) {
                    retval[index] += a[i * dim2 + k] * b[k * dim3 + j]
                }
            }
        }
        for (i in 0 until dim1) {
            for (j in 0 until dim3) {
                retval[i * dim3 + j] += c[j]
            }
        }

        return retval
    }

    /**
     * Sets each negative value among the first count entries to 0, in place. Entries past count
     * are untouched.
     */
    @JvmStatic
    fun clampNegativeToZero(buffer: FloatArray, count: Int) {
        for (p in 0 until count) {
            if (buffer[p] < 0f) {
                buffer[p] = 0f
            }
        }
    }

    /**
     * A non-empty shareLink takes priority and opens PreviewActivity. Otherwise the type picks the
     * screen. Chapters return at once with a bundle built from the uid, plus the metadata when
     * present. Books also start a prefetch of the book, and unknown types open MainActivity. The
     * uid then goes into the extra named for its type, and non-empty metadata is added as
     * ANSWERS_EXTRA.
     */
    @JvmStatic
    fun buildDetailIntent(type: String, uid: String?, metadata: String?,
                          shareLink: String?, context: Context): Intent {
        val intent: Intent
        if (!TextUtils.isEmpty(shareLink) && shareLink != null)
            return PreviewActivity.createIntent(context, uid, type, metadata, shareLink)

        when (type) {
            "Posts" -> intent = Intent(context, PostDetailActivity::class.java)
            "DiscussionQA" -> intent = Intent(context, DiscussionDetailActivity::class.java)
            "Insights" -> intent = Intent(context, TopicDetailActivity::class.java)
            "BookChapters" -> {
                intent = Intent(context, ReadBookActivity::class.java)
                // Intent.putExtra returns the intent itself, so both branches return the
                // configured intent.
                return if (TextUtils.isEmpty(metadata)) {
                    intent.putExtra("bundle_extra",
                            ReadBookActivity.createChapterExtra(uid))

                } else {
                    intent.putExtra("bundle_extra",
                            ReadBookActivity.createAnswersBundle(uid, metadata))
                }
            }
            "Books" -> {
                intent = Intent(context, BookReviewActivity::class.java)
                intent.putExtra("BOOK_EXTRA", uid)
                BookUtils.prefetchBook(context, uid, false)
            }
            else -> intent = Intent(context, MainActivity::class.java)
        }
        when (type) {

            "Posts" -> intent.putExtra("POST_Extra", uid)
            "DiscussionQA" -> intent.putExtra("QA_EXTRA", uid)
            "Insights" -> intent.putExtra("INSIGHT_EXTRA", uid)

        }
        if (!TextUtils.isEmpty(metadata))
            intent.putExtra("ANSWERS_EXTRA", metadata)

        return intent
    }

    /**
     * Skips 7 bytes and checks the next three against a fixed signature. When they match, it
     * returns the two little-endian 16-bit values that follow, in stream order; a mismatch returns
     * null.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun webpDimensions(input: InputStream): Pair<Int, Int>? {
        input.skip(7)

        // Each read is masked to 0..255, so an end of stream (−1) reads as 255 and fails the
        // signature check.
        val signature1 = (input.read() and 255).toShort()
        val signature2 = (input.read() and 255).toShort()
        val signature3 = (input.read() and 255).toShort()
        if (!(signature1.toInt() == 157 && signature2.toInt() == 1 && signature3.toInt() == 42)) {
            // no signature found
            return null
        }

        return Pair(readUint16(input), readUint16(input))
    }

    /**
     * Replaces each "%s" in turn with the next argument. Arguments left over are appended in
     * square brackets, and placeholders left over stay as written. Examples: ("a %s b %s", 1)
     * gives "a 1 b %s", and ("x %s", 1, 2) gives "x 1 [2]". A null template becomes the text
     * "null".
     */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        val text = template.toString()

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(text.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            val placeholderStart = text.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(text.substring(templateStart, placeholderStart))
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(text.substring(templateStart))

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Throws IllegalArgumentException whose message is errorMessage's toString, "null" for null,
     * when expression is false.
     */
    @JvmStatic
    fun checkArgMessage(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    /**
     * Works as checkArgMessage does, but throws IllegalStateException.
     */
    @JvmStatic
    fun checkStateMessage(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    /** Throws throwable as it is when unchecked, else wrapped in a RuntimeException; never returns. */
    @JvmStatic
    fun wrapRuntime(throwable: Throwable): RuntimeException {
        if (throwable is RuntimeException) throw throwable
        if (throwable is Error) throw throwable
        throw RuntimeException(throwable)
    }


    /**
     * Pins optimistically. The not-pinned marker is cleared, a Pinned entry built from model and
     * data is added to the cache, and a model event is posted before the write. If the write
     * fails, the cache entry is removed, the event is posted again and the marker restored, and
     * the returned task fails with the same error. Test content returns a completed task with no
     * changes.
     */
    @JvmStatic
    fun <M : BaseFirestoreModel> pinModelWithData(model: M, data: Map<String, Any>): Task<Void> {
        if (HelperMethodUtil.isTestContent(model))
            return BaseRepository.completed(null)
        val source = TaskCompletionSource<Void>()

        removePinnedMarker(model.uid)
        val param = Pinned(model, data)
        AppContainer.getInstance().pinnedCacheManager.addCache(param)
        ModelEvents.getInstance().post(model)
        // A pin mission is tracked only for someone else's insight or book, and this happens
        // before the write completes.
        if (model.userUid != Erudire.getCurrentUserId()) {
            if (model.collection == "Insights") {
                MissionHelper.track("PIN_INSIGHT")
            } else if (model.collection == "Books") {
                MissionHelper.track("PIN_BOOK")
            }

        }

        if (HelperMethodUtil.isTestContent(model)) {
            return BaseRepository.completed(null)
        }
        // StorageUploader writes the entry to the "Pinned" collection. Its failure listener undoes
        // the optimistic steps above.
        val uploader = StorageUploader<Pinned>("Pinned")
        uploader.write(param)
                .addOnSuccessListener { source.trySetResult(null) }
                .addOnFailureListener { e ->
                    source.trySetException(e)
                    AppContainer.getInstance().pinnedCacheManager.deleteCache(param)
                    ModelEvents.getInstance().post(model)
                    addPinnedMarker(model.uid)
                }

        return source.task
    }

    /**
     * Brings the local pin state in line with the server. A cached pin only clears the marker.
     * With no cache entry and the marker set, nothing is read. Otherwise the Pinned document is
     * fetched: when it exists, an entry built from model.metadata is cached and the marker
     * cleared; when it does not, the marker is set so later calls skip the read. A null model or
     * uid, or test content, completes at once.
     */
    @JvmStatic
    fun <M : BaseFirestoreModel> checkPinnedState(model: M?): Task<Void> {
        if (model == null || model.uid == null || HelperMethodUtil.isTestContent(model)) {
            return BaseRepository.completed(null)
        }

        return Tasks.forResult<Void?>(null)
                .continueWithTask {
                    val source = TaskCompletionSource<Void>()
                    if (AppContainer.getInstance().pinnedCacheManager.getStringValue(Pinned.generateUid(model), PinnedEntity_.uid) == null) {
                        val uid = model.uid
                        // The marker means an earlier read or an unpin found no pin, so the server
                        // is not asked again until a pin clears it.
                        if (VoteLockStore.getInstance().contains(uid + "_Pinned")) {
                            return@continueWithTask BaseRepository.completed(null)
                        }

                        FirebaseFirestore.getInstance().collection("Pinned")
                                .document(Pinned.generateUid(model))
                                .get()
                                .addOnSuccessListener { documentSnapshot ->

                                    if (documentSnapshot.exists()) {
                                        val data = Pinned(model, model.metadata)
                                        AppContainer.getInstance().pinnedCacheManager.addCache(data)
                                        removePinnedMarker(model.uid)
                                    } else {
                                        addPinnedMarker(model.uid)
                                    }
                                    source.trySetResult(null)
                                }.addOnFailureListener { source.trySetException(it) }
                    } else {
                        removePinnedMarker(model.uid)
                        source.trySetResult(null)
                    }
                    source.task
                }
    }

    /**
     * Calls unpinModel for each model. The task succeeds when every delete succeeds and fails when
     * any fails. An empty list succeeds at once.
     */
    @JvmStatic
    fun <M : BaseFirestoreModel> whenAllModelsSaved(models: List<M>): Task<Void> {
        val source = TaskCompletionSource<Void>()
        val tasks = ArrayList<Task<Void>>()
        for (model in models) {
            tasks.add(unpinModel(model))
        }
        Tasks.whenAllSuccess<Void>(tasks)
                .addOnSuccessListener { source.trySetResult(null) }
                .addOnFailureListener { source.trySetException(it) }
        return source.task
    }

    /**
     * Loads the url at the view's current width and height, which are both 0 before layout.
     * loadImageInView does the same.
     */
    @JvmStatic
    fun loadImage(image: SimpleDraweeView, url: String?) {
        UserImageBinder.loadImage(image, url, image.width, image.height, false)
    }

    @JvmStatic
    fun loadImageInView(image: SimpleDraweeView, url: String?) {
        UserImageBinder.loadImage(image, url, image.width, image.height, false)
    }

    /**
     * Chooses the access badge, and hides it for a model that is not monetized. When the user can
     * access the model, their own content shows a crown for subscriber-only mode and a coin
     * otherwise. Someone else's content shows the key-unlock icon while a ViewTracker free pass is
     * active and unexpired, and the plain unlock icon otherwise. Without access, subscriber-only
     * mode shows a crown and other modes a padlock. A null model leaves the icon as it was.
     */
    @JvmStatic
    fun setBadgeIcon(icon: ImageView, model: BaseFirestoreModel?) {
        if (model == null) return

        if (!isMonetizedModel(model)) {
            icon.visibility = View.GONE
            return
        }
        if (canAccessModel(model, icon.context)) {
            if (HelperMethodUtil.isCurrentUser(if (model is BooksChaptersModel) model.ownerUid else model.userUid)) {
                icon.setImageResource(if (monetizationMode(model) == BaseFirestoreModel.SUBSCRIBER_ONLY) R.drawable.ic_crown else R.drawable.ic_coin)
            } else {
                val entity = ViewTracker.getInstance().findEntity(model.uid)
                icon.setImageResource(if (entity == null || !entity.isUseFreePass
                        || ViewTracker.isExpired(entity.fastPastExpiredTimestamp)) R.drawable.ic_unlock else R.drawable.ic_key_unlock)
            }
        } else {
            if (monetizationMode(model) == BaseFirestoreModel.SUBSCRIBER_ONLY) {
                icon.setImageResource(R.drawable.ic_crown)
            } else {
                icon.setImageResource(R.drawable.ic_padlock)
            }
        }
        icon.visibility = View.VISIBLE
    }

    /**
     * A negative rating leaves the icon untouched. Otherwise BadgeHelper draws the badge for that
     * level and the icon is shown.
     */
    @JvmStatic
    fun setRatingIcon(icon: ImageView, rating: Int) {
        if (rating < 0) return
        BadgeHelper.bindBadgeLevel(icon, rating, false)
        icon.visibility = View.VISIBLE
    }

    /**
     * Decodes a picture that saveBitmap stored in the private directory directoryName. Returns
     * null when the file cannot be opened or decoded.
     */
    @JvmStatic
    fun createBitmapFromFile(directoryName: String, fileName: String, context: Context): Bitmap? {
        val cw = ContextWrapper(context.applicationContext)
        val directory = cw.getDir(directoryName, Context.MODE_PRIVATE)
        val myimageFile = File(directory, fileName)
        var b: Bitmap? = null
        try {
            // The stream is closed after decoding. A missing file returns null.
            FileInputStream(myimageFile).use { fis ->
                b = BitmapFactory.decodeStream(fis)
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return b
    }

    /**
     * Writes the bitmap as PNG under imageName in the private directory, replacing any file of
     * that name; the quality 100 is ignored for PNG. Returns the directory's path, not the file's.
     * Errors are printed and swallowed, so the path is returned even when nothing was written.
     */
    @JvmStatic
    fun saveBitmap(imageName: String, directoryName: String, bitmap: Bitmap, con: Context): String {
        val cw = ContextWrapper(con.applicationContext)
        val directory = cw.getDir(directoryName, Context.MODE_PRIVATE)

        val myImageFile = File(directory, imageName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(myImageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return directory.absolutePath
    }

    /**
     * Styles the follow control from the follow-state map, keyed by user uid. Missing data of any
     * kind returns before any change. Otherwise the control is first reset to the Follow look,
     * then switched to the Following look when the state for the model's author says following. A
     * missing entry, or a state for a different user, leaves the Follow look.
     */
    @JvmStatic
    fun setFollowVisibility2(view: View, value: LiveData<Map<String, Event<FollowState<BaseFirestoreModel>>>>?, followViewModel: UserFollowViewModel?,
                             model: BaseFirestoreModel?) {
        if (value == null || value.value == null || model == null || followViewModel == null) return
        setFollowButton(view, followViewModel)
        val pair = value.value!![model.userUid] ?: return
        val state = pair.content as FollowState<*>
        if (state.model.userUid != model.userUid) return
        if (!state.following) {
            setFollowButton(view, followViewModel)
        } else {
            if (view is Button) {
                view.text = view.resources.getString(R.string.Following)
                view.setTextColor(view.resources.getColor(R.color.white))
                HelperMethodUtil.tintDrawable(view.background, view.resources.getColor(R.color.colorAccent))
            } else if (view is TextView) {
                view.text = view.resources.getString(R.string.Following)
                view.setTextColor(view.resources.getColor(R.color.disabledTextColor))
            } else if (view is ImageView) {
                view.setImageResource(R.drawable.ic_following)
                view.backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.contentBackground))
                view.setColorFilter(view.resources.getColor(R.color.disabledIconColor))
            }
        }
    }

    /**
     * Shows the view only when the map says the current user follows the model's author. It stays
     * hidden for the user's own content, when data is missing and when the map has no entry.
     */
    @JvmStatic
    fun setFollowVisibility(view: View, value: LiveData<Map<String, Boolean>>?, model: BaseFirestoreModel?) {
        if (value == null || model == null || value.value == null) {
            view.visibility = View.GONE
            return
        }
        if (HelperMethodUtil.isCurrentUser(model.userUid)) {
            view.visibility = View.GONE
            return
        }
        val isFollowing = value.value!![model.userUid]
        if (isFollowing == null) {
            view.visibility = View.GONE
        } else if (isFollowing) {
            view.visibility = View.VISIBLE
        } else view.visibility = View.GONE

    }

    /**
     * Restyles the control without setting its text, from the follow view model's state for the
     * model's author and from isRequested. Following and requested shows the pending colour, and
     * following without a request shows the muted following look. Not following shows the accent
     * plus icon; a Button there is tinted with the content background when requested and with the
     * view model's follow colour otherwise. Missing data, or a state for another user, changes
     * nothing. The value map is only checked for presence.
     */
    @JvmStatic
    fun setFollowStyle(view: View, value: LiveData<Map<String, Boolean>>?, model: BaseFirestoreModel?, followViewModel: UserFollowViewModel?) {
        if (followViewModel == null) return
        val map = followViewModel.getFollowStates()

        if (map == null || map.value == null || value == null || value.value == null || model == null) return

        val event = map.value!![model.userUid] ?: return
        val state = event.content as FollowState<*>
        if (state.model.userUid != model.userUid) return

        val canFollow = followViewModel.isRequested(model)
        if (state.following) {
            if (canFollow) {
                if (view is Button) {
                    HelperMethodUtil.tintDrawable(view.background, view.resources.getColor(R.color.pendingFollowColor))
                } else if (view is TextView) {
                    view.setTextColor(view.resources.getColor(R.color.pendingFollowColor))
                } else if (view is ImageView) {
                    view.setImageResource(R.drawable.ic_following)
                    view.setColorFilter(view.resources.getColor(R.color.disabledIconColor))
                    view.backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.pendingFollowColor))
                }
            } else {
                if (view is Button) {
                    HelperMethodUtil.tintDrawable(view.background, view.resources.getColor(R.color.colorAccent))
                } else if (view is TextView) {
                    view.setTextColor(view.resources.getColor(R.color.disabledTextColor))
                } else if (view is ImageView) {
                    view.setImageResource(R.drawable.ic_following)
                    view.setColorFilter(view.resources.getColor(R.color.disabledIconColor))
                    view.backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.contentBackground))
                }
            }
        } else {
            if (canFollow) {
                if (view is Button) {
                    HelperMethodUtil.tintDrawable(view.background, HelperMethodUtil.resolveThemeColor(view.context, R.attr.contentBackground))
                } else if (view is TextView) {
                    view.setTextColor(view.resources.getColor(R.color.colorAccent))
                } else if (view is ImageView) {
                    view.backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.colorAccent))
                    view.setColorFilter(view.resources.getColor(R.color.white))
                    view.setImageResource(R.drawable.ic_plus_24dp)
                }
            } else {
                if (view is Button) {
                    HelperMethodUtil.tintDrawable(view.background, followViewModel.getFollowColor(view.context))
                } else if (view is TextView) {
                    view.setTextColor(view.resources.getColor(R.color.colorAccent))
                } else if (view is ImageView) {
                    view.backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.colorAccent))
                    view.setColorFilter(view.resources.getColor(R.color.white))
                    view.setImageResource(R.drawable.ic_plus_24dp)
                }
            }
        }
    }

    /**
     * Restores the Follow look. A Button gets the text and the view model's colours, a TextView
     * gets the text in the accent colour, and an ImageView gets the plus icon on an accent
     * background. Button is tested before TextView because Button extends TextView.
     */
    @JvmStatic
    fun setFollowButton(view: View, followViewModel: UserFollowViewModel) {
        if (view is Button) {
            view.text = view.resources.getString(R.string.Follow)
            view.setTextColor(followViewModel.getFollowTextColor(view.context))
            HelperMethodUtil.tintDrawable(view.background, followViewModel.getFollowColor(view.context))
        } else if (view is TextView) {
            view.text = view.resources.getString(R.string.Follow)
            view.setTextColor(view.resources.getColor(R.color.colorAccent))
        } else if (view is ImageView) {
            view.setImageResource(R.drawable.ic_plus_24dp)
            view.backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.colorAccent))
            view.setColorFilter(view.resources.getColor(R.color.white))
        }
    }

    /**
     * Returns true for a TextView that is a password field, or whose text without whitespace
     * passes the Luhn check, or whose input type equals the person-name, postal-address or phone
     * constant, or that looks like an email by type or by text. Other TextViews, and all other
     * views, return false. The input type is compared whole against the variation constants, so a
     * type that also carries class or flag bits does not match them.
     */
    @JvmStatic
    fun isCreditCardField(view: View): Boolean {
        if (view is TextView) {
            if (view.inputType != InputType.TYPE_TEXT_VARIATION_PASSWORD
                    && view.transformationMethod !is PasswordTransformationMethod) {

                val rawNumber = ViewTextHelper.getText(view).replace("\\s".toRegex(), "")
                val luhnChecked = luhnCheck(rawNumber)

                if (!luhnChecked &&
                        view.inputType != InputType.TYPE_TEXT_VARIATION_PERSON_NAME &&
                        view.inputType != InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS &&
                        view.inputType != InputType.TYPE_CLASS_PHONE) {

                    var isEmailField = false
                    if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        isEmailField = true
                    } else {
                        val text = ViewTextHelper.getText(view)
                        if (text != null && text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                            isEmailField = true
                        }
                    }

                    if (!isEmailField) {
                        //neither a credit card, an email nor a password field
                        return false
                    }
                }
            }

            //credit card, email or password field
            return true
        }

        return false
    }

    /**
     * Luhn check for numbers of 12 to 19 digits.
     */
    private fun luhnCheck(cardNumber: String): Boolean {
        var isValid = false
        if (cardNumber.length >= 12 && cardNumber.length <= 19) {
            var sum = 0
            var digit = 0
            var addend = 0
            var timesTwo = false

            for (i in cardNumber.length - 1 downTo 0) {
                val c = cardNumber[i]

                // Any character that is not a digit fails the whole check, so callers strip
                // whitespace first.
                if (c < '0' || c > '9') {
                    return false
                }

                digit = c.toInt() - 48
                if (timesTwo) {
                    // Every second digit from the right is doubled, and a two-digit result becomes
                    // its digit sum: 7 doubles to 14, and 14 % 10 + 1 = 5.
                    addend = digit * 2
                    if (addend > 9) {
                        addend = addend % 10 + 1
                    }
                } else {
                    addend = digit
                }

                sum += addend
                timesTwo = !timesTwo
            }

            val modulus = sum % 10
            isValid = modulus == 0
        }
        return isValid
    }

    /**
     * Null-tolerant equality: two nulls are equal, and otherwise a's equals decides.
     */
    @JvmStatic
    fun equalsSafe(a: Any?, b: Any?): Boolean {
        return a === b || a != null && a == b
    }

    /**
     * Resets every star to an untinted outline (colour 0 means no filter), then fills the stars
     * from the book's average.
     */
    @JvmStatic
    fun setRatingFromBook(icons: List<ImageView>, book: BooksModel) {
        setStarsCount2(icons, 0)
        setStarsCount(icons, averageRating(book))
    }

    /**
     * Builds the book's disabled star row, resets it with selectedStars as the reset argument and
     * fills it from the average. Clearing the list afterwards empties only the local list, not the
     * views.
     */
    @JvmStatic
    fun setRatingFromBookNoop(h: RatingViews, book: BooksModel, selectedStars: Int) {
        val icons = starViews(h, false)
        setStarsCount2(icons, selectedStars)
        setStarsCount(icons, averageRating(book))
        icons.clear()
    }

    /** The star icons of a stars row (its ImageView children), prepared as starViews does. */
    @JvmStatic
    fun collectStarViews(layout: android.view.ViewGroup, enable: Boolean): MutableList<ImageView> {
        val ratingViews = ArrayList<ImageView>(5)
        for (index in 0 until layout.childCount) (layout.getChildAt(index) as? ImageView)?.let { ratingViews.add(it) }
        for (icon in ratingViews) {
            icon.isEnabled = enable
            if (icon.tag == null) icon.tag = false
        }
        return ratingViews
    }

    /** Shows the book's creators in a creators row's avatars; avatars beyond the creators are hidden. */
    @JvmStatic
    fun bindAvatars(avatars: List<ImageView>, book: BooksModel) {
        val creators: List<String> = book.creators ?: emptyList()
        for ((index, avatar) in avatars.withIndex()) {
            val uid = creators.getOrNull(index)
            if (uid == null) {
                avatar.visibility = View.GONE
                continue
            }
            avatar.visibility = View.VISIBLE
            if (avatar is SimpleDraweeView) UserImageBinder.loadGroupAvatar(UserUtils.getInstance().getUser(uid), avatar)
        }
    }

    /** The three creator avatars of a creators row. */
    @JvmStatic
    fun collectAvatarViews(row: CreatorListBindingBase, enable: Boolean): MutableList<ImageView> {
        val avatars = mutableListOf<ImageView>(row.creator1, row.creator2, row.creator3)
        for (avatar in avatars) avatar.isEnabled = enable
        return avatars
    }

    /**
     * Returns the five star views in order and sets their enabled state. A star without a tag gets
     * false, because onStarClicked casts each tag to Boolean to learn whether that star is filled.
     */
    @JvmStatic
    fun starViews(h: RatingViews, enable: Boolean): MutableList<ImageView> {
        val ratingViews = ArrayList<ImageView>(5)
        ratingViews.add(h.firstStar)
        ratingViews.add(h.secondStar)
        ratingViews.add(h.thirdStar)
        ratingViews.add(h.fourthStar)
        ratingViews.add(h.fifthStar)
        for (iconIndex in ratingViews.indices) {
            ratingViews[iconIndex].isEnabled = enable
            if (ratingViews[iconIndex].tag == null) ratingViews[iconIndex].tag = false
        }

        return ratingViews
    }

    /**
     * Fills stars for a rating from 0 to 5 after rounding it to one decimal. The whole part gives
     * full stars, and a fraction of .5 or more adds a half star after them. Example: 3.7 fills
     * stars 0 to 2 and half-fills star 3, while 3.2 fills three stars. The fill loop covers
     * 0..max, with max at least 0, so a rating under 1 such as 0.7 fills the first star. Ratings
     * of 0, −1 and above 5 change nothing. The stars are expected to have been reset first.
     */
    @JvmStatic
    fun setStarsCount(icons: List<ImageView>, rating: Float) {
        if (rating == -1f || rating == 0f || rating > 5) return

        val df = DecimalFormat("0.#", DecimalFormatSymbols.getInstance(java.util.Locale.ROOT))
        val compute = df.format(rating.toDouble()).toFloat().toInt()
        val max = Math.max(compute - 1, 0)
        for (i in 0..max) {
            setStar(icons[i], false)
        }
        val actualRating = df.format(rating.toDouble()).toFloat()
        if (actualRating >= 1.5) {
            if (actualRating < 2)
                setStar(icons[Math.min(max + 1, icons.size - 1)], true)
        }
        if (actualRating >= 2.5) {
            if (actualRating.toFloat() < 3f)
                setStar(icons[Math.min(max + 1, icons.size - 1)], true)
        }
        if (actualRating >= 3.5) {
            if (actualRating.toFloat() < 4f)
                setStar(icons[Math.min(max + 1, icons.size - 1)], true)
        }

        if (actualRating >= 4.5) {
            if (actualRating.toFloat() < 5f)
                setStar(icons[Math.min(max + 1, icons.size - 1)], true)
        }
    }

    /**
     * Draws a full or half star in the gold badge colour and tags the view true, the filled flag
     * that onStarClicked reads.
     */
    @JvmStatic
    fun setStar(view: ImageView, hasHalf: Boolean) {
        val color = view.context.resources.getColor(R.color.GoldBadges)
        val res = if (hasHalf)
            R.drawable.ic_star_half_black_24dp
        else
            R.drawable.ic_star_black_24dp
        view.setImageResource(res)

        view.setColorFilter(color)
        view.tag = true
    }

    /**
     * Resets each star to a visible outline tagged false. A non-zero colour tints the outline, and
     * 0 leaves it untinted. A null or empty list is ignored.
     */
    @JvmStatic
    fun setStarsCount2(icons: List<ImageView>?, color: Int) {
        if (icons == null || icons.isEmpty()) return
        for (view in icons) {
            view.visibility = View.VISIBLE
            view.setImageResource(R.drawable.ic_star_border_black_24dp)
            view.clearColorFilter()
            if (color != 0)
                view.setColorFilter(color)
            view.tag = false
        }
    }

    @JvmStatic
    fun setRatingFromBook2(icons: List<ImageView>, book: BooksModel, color: Int) {
        setStarsCount2(icons, color)
        setStarsCount(icons, averageRating(book))
    }

    /**
     * Example: user u1 and post p1 give "Users/u1/Posts/p1/image.png".
     */
    @JvmStatic
    fun userPostImagePath(post: UserPostModel): String {
        return "Users/" + post.userUid + "/Posts/" + post.uid + "/image.png"
    }

    /**
     * Returns the rating cached under RatingModel.getMyRatingUid for the book, or −1 when there is
     * none.
     */
    @JvmStatic
    fun myRatingValue(book: BooksModel): Int {
        val cacheManager = AppContainer.getInstance().ratingCacheManager
        val uid = RatingModel.getMyRatingUid(book.uid)
        val result = cacheManager.getCacheData(uid)
                ?: return -1

        return result.getRating()

    }

    /**
     * Decodes the image at about size dp wide, in two passes. The first pass reads only the
     * bounds. The second decodes with inSampleSize set to the largest power of two not above
     * longest side / target, and the result is then scaled to exactly the target width, keeping
     * the aspect ratio. Example for a target of 1000 px: a 4000 × 3000 image samples by 4 to 1000
     * × 750, and 3000 × 2000 samples by 2 to 1500 × 1000, then scales to 1000 × 666. Any failure
     * is logged and returns null.
     */
    @JvmStatic
    fun decodeScaleUri(context: Context, uri: Uri, size: Int): Bitmap? {
        try {
            val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    size.toFloat(),
                    context.resources.displayMetrics
            ).toInt()
            var image = context.contentResolver.openInputStream(uri)

            // Decode image size only
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inDither = true
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            BitmapFactory.decodeStream(image, null, options)
            image!!.close()

            // outWidth and outHeight stay −1 when the bounds pass cannot read the image, and that
            // case returns null.
            if (options.outWidth != -1 && options.outHeight != -1) {
                // Find the correct scale value. It should be a power of 2.
                val imageLength = if (options.outHeight > options.outWidth) options.outHeight else options.outWidth
                // This is integer division, so a longest side of 2999 against 1000 gives 2.
                val scale = if (imageLength > width) (imageLength / width).toDouble() else 1.0

                // Decode with inSampleSize
                options = BitmapFactory.Options()
                val highestOneBit = Integer.highestOneBit(Math.floor(scale).toInt())
                options.inSampleSize = if (highestOneBit == 0) 1 else highestOneBit
                options.inDither = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                image = context.contentResolver.openInputStream(uri)
                if (null != image) {
                    val bitmap = BitmapFactory.decodeStream(image, null, options)
                    image.close()
                    // The bitmap is scaled to exactly width, so a picture narrower than the target
                    // is enlarged, and a portrait one ends up taller than it is wide.
                    val ratio = bitmap!!.width.toFloat() / width
                    val height = bitmap.height / ratio
                    return Bitmap.createScaledBitmap(bitmap, width, height.toInt(), false)
                }
            }
            return null
        } catch (ex: Exception) {
            DebugLog.log()
            return null
        }

    }

    /**
     * Decides whether the user may open the model. Null denies and a model that is not monetized
     * allows. In the mode equal to sessionCount, a book with isApplyToSubContents set is allowed,
     * and so is the author. Anyone else needs an unexpired ViewTracker free pass or premium
     * status, and an expired pass is cleared here as a side effect. Mode 1 allows when that flag
     * is set or any ViewTracker entry exists for the uid. All other modes allow.
     */
    @JvmStatic
    fun canAccessModel(model: BaseFirestoreModel?, context: Context): Boolean {
        model ?: return false
        val isMonetized = AppUtils.isMonetizedModel(model)
        val applyPremiumSectionsOnly = if (model is BooksModel) model.isApplyToSubContents else false
        val monetizationMode = AppUtils.monetizationMode(model)
        return if (isMonetized) {
            if (model is BooksChaptersModel) {
                // The parent book is read from the books cache. A book that is not cached counts
                // as not monetized, which allows the chapter.
                val bookModel = AppContainer.getInstance().booksCacheManager.getCacheModel(
                        model.contextUid
                ) as BaseFirestoreModel?
                if (!isMonetizedModel(bookModel)) {
                    return true
                }
            }
            when (monetizationMode) {
                Erudire.sessionCount.toInt() -> if (!applyPremiumSectionsOnly) {
                    when {
                        HelperMethodUtil.isCurrentUser(model.userUid) -> true
                        else -> {
                            val viewLock = ViewTracker.getInstance().findEntity(model.uid)
                            when {
                                viewLock == null -> PremiumChecker.get(context).isPremium()
                                !viewLock.isUseFreePass -> PremiumChecker.get(context).isPremium()
                                ViewTracker.isExpired(viewLock.fastPastExpiredTimestamp) -> {
                                    ViewTracker.clearFreePass(viewLock)
                                    PremiumChecker.get(context).isPremium()
                                }
                                else -> true
                            }
                        }
                    }
                } else {
                    true
                }
                1 -> applyPremiumSectionsOnly || ViewTracker.getInstance().findEntity(model.uid) != null
                else -> true
            }
        } else {
            true
        }
    }

    /** A book counts as favourite when it is pinned. */
    @JvmStatic
    fun isFavourite(modelUid: String): Boolean = isPinned(modelUid)

    /** Deletes models that are marked for deletion on the server from their local caches. */
    @JvmStatic
    fun deleteModels(models: List<*>) {
        val container = AppContainer.getInstance()
        for (model in models) {
            // Elements of other types, and nulls, are skipped.
            when (model) {
                is BooksModel -> container.booksCacheManager.deleteCache(model)
                is BooksChaptersModel -> container.chaptersCacheManager.deleteCache(model)
                is TopicsModel -> container.topicCacheManager.deleteCache(model)
                is QuestionModel -> container.questionCacheManager.deleteCache(model)
                is CommentModel -> container.commentCacheManager.deleteCache(model)
                is UserPostModel -> container.userPostCacheManager.deleteCache(model)
            }
        }
    }

    @JvmStatic
    fun deleteMarked(models: List<*>) = deleteModels(models)

    /**
     * Validates copying count items from sourceOffset in a buffer of sourceSize to targetOffset in
     * a buffer of targetSize. The count and offsets must be non-negative and both ranges must fit,
     * else IllegalArgumentException is thrown.
     */
    @JvmStatic
    fun checkRect(sourceOffset: Int, targetSize: Int, targetOffset: Int, count: Int, sourceSize: Int) {
        checkArg(count >= 0)
        checkArg(sourceOffset >= 0)
        checkArg(targetOffset >= 0)
        checkArg(sourceOffset + count <= sourceSize)
        checkArg(targetOffset + count <= targetSize)
    }

    /**
     * Reads a little-endian unsigned 16-bit value: bytes 0x34, 0x12 give 0x1234 = 4660. The end of
     * the stream is not detected, and a −1 from read becomes 0xFF.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readUint16(`is`: InputStream): Int {
        val b0 = `is`.read().toByte()
        val b1 = `is`.read().toByte()
        return b0.toInt() and 255 or (b1.toInt() shl 8 and '\uff00'.toInt())
    }

    /**
     * Reads a little-endian unsigned 24-bit value from three bytes, each masked to 8 bits before
     * shifting: 0x01, 0x02, 0x03 give 0x030201.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readUint24(`is`: InputStream): Int {
        val b0 = (`is`.read() and 255).toByte()
        val b1 = (`is`.read() and 255).toByte()
        val b2 = (`is`.read() and 255).toByte()
        return b0.toInt() and 255 or (b1.toInt() shl 8 and '\uff00'.toInt()) or (b2.toInt() shl 16 and 16711680)
    }

    /**
     * Reads a little-endian 32-bit value. A fourth byte of 0x80 or more makes the result negative.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readInt32(`is`: InputStream): Int {
        val b0 = `is`.read().toByte()
        val b1 = `is`.read().toByte()
        val b2 = `is`.read().toByte()
        val b3 = `is`.read().toByte()
        return b0.toInt() and 255 or (b1.toInt() shl 8 and '\uff00'.toInt()) or (b2.toInt() shl 16 and 16711680) or (b3.toInt() shl 24 and -16777216)
    }

    /**
     * Discards four bytes and requires the next byte to equal a fixed signature value, returning
     * null otherwise. It then unpacks two 14-bit fields from the following four bytes and adds 1
     * to each: the first field is the low 14 bits and the second is the next 14. Example: a first
     * byte of 0x3F, with the second byte's low six bits zero, gives a first value of 64.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readWebpSize(`is`: InputStream): Pair<Int, Int>? {
        readInt32(`is`)
        val signature = (`is`.read() and 255).toByte()
        if (signature.toInt() != 47) {
            // no signature found
            return null
        }

        val bits0 = `is`.read().toByte()
        val bits1 = `is`.read().toByte()
        val bits2 = `is`.read().toByte()
        val bits3 = `is`.read().toByte()

        val width = 1 + (bits0.toInt() and 255 or (bits1.toInt() and 0x3F shl 8))
        val height = 1 + (bits1.toInt() and 192 shr 6 or (bits2.toInt() shl 2 and 1020) or (bits3.toInt() and 15 shl 10))

        return Pair(width, height)
    }

    /**
     * Encodes with the ASCII charset, so characters outside it become '?'. A null value throws
     * NullPointerException.
     */
    @JvmStatic
    fun asciiBytes(value: String?): ByteArray {
        if (value == null) {
            throw NullPointerException()
        }
        try {
            return value.toByteArray(charset("ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("ASCII not found!", e)
        }
    }

    /**
     * Makes sure the path exists as a directory. An existing regular file of that name is deleted
     * first, and mkdirs creates any missing parents. The isDirectory re-check accepts a directory
     * that appeared between the calls, and any other failure throws CreateDirectoryException.
     */
    @JvmStatic
    @Throws(CreateDirectoryException::class)
    fun ensureDirectory(directory: File) {
        if (directory.exists()) {
            if (directory.isDirectory) {
                return
            }
            if (!directory.delete()) {
                throw CreateDirectoryException(directory.absolutePath,
                        FileDeleteException(directory.absolutePath))
            }
        }
        if (!directory.mkdirs() && !directory.isDirectory) {
            throw CreateDirectoryException(directory.absolutePath)
        }
    }

    /**
     * Vibrates for 10 ms. From API 26 it uses a one-shot effect at the default amplitude (−1), and
     * before that the older duration call.
     */
    @JvmStatic
    fun Context.vibrate() {
        val vibrator: Vibrator? = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(10L, -1))
        } else {
            vibrator?.vibrate(10L)
        }
    }

    /**
     * Reads the duration metadata in milliseconds and truncates it to whole seconds: 90500 ms
     * gives 90. Missing metadata or any failure gives 0, and the retriever is released either way.
     */
    @JvmStatic
    fun videoDurationSeconds(context: Context, uri: Uri): Long {
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                val duration = java.lang.Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                return duration / 1000L
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        }
    }

    /**
     * Counts how many of total items remain from offset, capped at limit and never negative.
     * Example: offset 8, limit 5 and total 10 give 2; offset 12 gives 0.
     */
    @JvmStatic
    fun boundedRemaining(offset: Int, limit: Int, total: Int): Int {
        return Math.min(Math.max(0, total - offset), limit)
    }

    /**
     * Returns the same id that newFirestoreDocId does: a new id generated locally, with nothing
     * written.
     */
    @JvmStatic
    fun newDocumentId(collection: String): String {
        return FirebaseFirestore.getInstance().collection(collection).document().getId()
    }

    /**
     * Returns one SHA-1 key per underlying key of a multi-key, in its order, and otherwise a
     * one-item list. UTF-8 is always present on the platform, so the encoding exception only
     * passes through as an unchecked wrapper.
     */
    @JvmStatic
    fun cacheKeyHashes(key: ImageCacheKey): List<String> {
        try {
            val list: MutableList<String>
            if (key is MultiImageCacheKey) {
                val keys = key.cacheKeys
                list = ArrayList(keys.size)
                for (i in keys.indices) {
                    list.add(cacheKeySha1(keys[i]))
                }
            } else {
                list = ArrayList(1)
                list.add(cacheKeySha1(key))
            }
            return list
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Picks a uniformly random element; floor(random × size) stays in 0..size − 1. An empty list
     * throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun randomString(values: List<String>): String {
        return values[(Math.random() * values.size).toInt()]
    }

    /**
     * Example: current user u1 gives "Users/u1/Notifications".
     */
    @JvmStatic
    fun notificationsPath(): String {
        return "Users" + "/" + Erudire.getCurrentUserId() + "/" + "Notifications"
    }

    /**
     * Converts value dp to pixels, unrounded. 0 returns 0 without reading the display metrics.
     */
    @JvmStatic
    fun Context.toDp(value: Int): Float {
        return if (value == 0) {
            0.0f
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
        }
    }

    /**
     * Creates a new DefaultServiceProvider on each call; nothing is cached.
     */
    @JvmStatic
    fun createServiceProvider(): ServiceProvider {
        return DefaultServiceProvider()
    }

    /**
     * Rethrows Errors and RuntimeExceptions unchanged. Checked throwables and null return
     * normally, so the caller can wrap them.
     */
    @JvmStatic
    fun throwIfUnchecked(throwable: Throwable?) {
        if (throwable is Error) {
            throw throwable
        }
        if (throwable is RuntimeException) {
            throw throwable
        }
    }

    /**
     * Works as randomString does, for a list of any type.
     */
    @JvmStatic
    fun <M> randomItem(values: List<M>): M {
        return values[(Math.random() * values.size).toInt()]
    }

    /**
     * Hashes the key's uri string in UTF-8 with SHA-1 and encodes the digest in Base64 with the
     * '-' and '_' alphabet, no padding and no line breaks, so each result is 27 characters long.
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun cacheKeySha1(key: ImageCacheKey): String {
        val bytes = key.getUriString().toByteArray(charset("UTF-8"))
        try {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(bytes, 0, bytes.size)
            return Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns a data source that has already failed with throwable, for callers that must hand
     * back a source.
     */
    @JvmStatic
    fun <T> failedSource(throwable: Throwable): ResultSource<T> {
        val source = SimpleResultSource.create<T>()
        source.setFailure(throwable)
        return source
    }

    /**
     * Works as randomString does, for the vararg Int values.
     */
    @JvmStatic
    fun randomInt(vararg values: Int): Int {
        return values[(Math.random() * values.size).toInt()]
    }

    /**
     * For content uris the extension comes from the resolver's MIME type, so image/png gives
     * "png". For other uris it comes from the path, turned into a file uri.
     */
    @JvmStatic
    fun fileExtension(context: Context, uri: Uri): String {
        try {
            val extension: String?
            if (uri.scheme != null && uri.scheme == "content") {
                extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
            }
            // A missing extension, like an exception, gives "mp4" without a dot.
            return if (extension == null || extension.isEmpty()) "mp4" else extension
        } catch (e: Exception) {
            e.printStackTrace()
            return "mp4"
        }
    }

    /**
     * Deletes a directory's contents first, because File.delete fails on a directory that is not
     * empty, and then the file itself. Returns whether that last delete succeeded.
     */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            deleteContents(file)
        }
        return file.delete()
    }

    /**
     * Uses decimal units. Values under 1000 in size print as whole bytes, such as "512 B". Larger
     * values are divided by 1000 while they would still print as 1000.0 or more, stepping through
     * k, M, G, T, P and E. Example: 1234567 gives "1.2 MB", and 999999 gives "1.0 MB" rather than
     * "1000.0 kB" because the loop limit is 999950. String.format uses the default locale's
     * decimal mark.
     */
    @JvmStatic
    fun formatByteCount(bytes: Long): String {
        var value = bytes
        if (-1000L < value && value < 1000L) {
            return "$value B"
        }
        val iterator: CharacterIterator = StringCharacterIterator("kMGTPE")
        while (value <= -999950L || value >= 999950L) {
            value /= 1000L
            iterator.next()
        }
        return String.format("%.1f %cB", value / 1000.0, iterator.current())
    }

    /**
     * Returns the width and height stored in the video metadata. Null when the metadata is missing
     * or the uri cannot be read; the retriever is released in every case.
     */
    @JvmStatic
    fun videoDimensions(context: Context, uri: Uri): IntArray? {
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                val width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                val height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                return intArrayOf(width, height)
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Tints the view with the highlight's colour only when the highlight belongs to the same
     * author as the model. Otherwise the current tint stays.
     */
    @JvmStatic
    fun applyHighlightColor(view: ImageView, highlight: HighlightInfo?, model: BaseFirestoreModel?) {
        if (highlight != null && model != null && highlight.model.userUid == model.userUid) {
            val color = highlight.color
            view.clearColorFilter()
            view.setColorFilter(color)
        }
    }

    /**
     * Starts a description named by the instance's simple class name. Numbered anonymous-class
     * suffixes such as $1 become a bare $, and the name is cut after the last $ or, when there is
     * none, after the last dot. Example: a.b.Outer$Inner gives "Inner".
     */
    @JvmStatic
    fun describe(instance: Any): DescriptionBuilder {
        // In a regex replacement, "\\$" is a literal dollar sign.
        val className = instance.javaClass.name.replace("\\$[0-9]+".toRegex(), "\\$")
        var lastIndexOf = className.lastIndexOf('$')
        if (lastIndexOf == -1) {
            lastIndexOf = className.lastIndexOf('.')
        }
        lastIndexOf++
        val simpleName = className.substring(lastIndexOf)
        return DescriptionBuilder(simpleName, null)
    }

    /**
     * Colours the whole text with one foreground span. The bounds are exclusive, so text inserted
     * at either end is not coloured.
     */
    @JvmStatic
    fun colorSpannable(text: CharSequence, color: Int): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Walks the tree depth first, calling enterDirectory before a directory's children,
     * leaveDirectory after them and visitFile for each file. listFiles returns null for a
     * directory it cannot read, which is then entered and left with no children.
     */
    @JvmStatic
    fun walkFileTree(directory: File, visitor: DirectoryVisitor) {
        visitor.enterDirectory(directory)
        val files = directory.listFiles()
        if (files != null) {
            for (child in files) {
                if (child.isDirectory) {
                    walkFileTree(child, visitor)
                } else {
                    visitor.visitFile(child)
                }
            }
        }
        visitor.leaveDirectory(directory)
    }

    /** A task already failed with the error (a Throwable that is no Exception is wrapped). */
    @JvmStatic
    fun failedTask(error: Throwable): Task<Any?> =
        Tasks.forException(error as? Exception ?: RuntimeException(error))

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    /**
     * Always throws: an unchecked throwable as it is, a checked one wrapped in RuntimeException,
     * and null as NullPointerException. The return type lets callers write throw propagate(t).
     */
    @JvmStatic
    fun propagate(throwable: Throwable?): RuntimeException {
        if (throwable != null) {
            throwIfUnchecked(throwable)
            throw RuntimeException(throwable)
        }
        throw NullPointerException()
    }

    /**
     * Loads a topic image; a null or empty url does nothing. The large form drops corner rounding,
     * and an unmeasured view falls back to 400 × 120 dp when large and 100 × 100 dp otherwise. The
     * aspect ratio is set from the chosen size, and content that PreferenceHelper hides goes
     * through the blurred loader with 10 as the blur argument.
     */
    @JvmStatic
    fun loadInsightImage(view: SimpleDraweeView, url: String?, large: Boolean, model: TopicsModel) {
        if (url == null) {
            return
        }
        if (large && TextUtils.isEmpty(url)) {
            return
        }
        if (!large && TextUtils.isEmpty(url)) {
            return
        }
        if (large) {
            view.hierarchy.setRoundingParams(null as CornerRounding?)
        }
        val width: Int
        if (view.width != 0) {
            width = view.width
        } else {
            val context = view.context
            width = if (large) dpToPx(context, 400) else dpToPx(context, 100)
        }
        val height: Int
        if (view.height != 0) {
            height = view.height
        } else if (large) {
            height = dpToPx(view.context, 120)
        } else {
            height = dpToPx(view.context, 100)
        }
        view.aspectRatio = width * 1.0f / (height * 1.0f)
        if (PreferenceHelper.isContentHidden(view.context, model)) {
            UserImageBinder.loadBlurredImage(view, Uri.parse(url), width, height, false, 10)
        } else {
            UserImageBinder.loadImage(view, url, width, height, false)
        }
    }

    /**
     * Spells out a duration, leaving out zero parts after the first. Examples: 3725 gives "1 Hrs 2
     * Mins 5 Secs ", 3600 gives "1 Hrs ", 60 gives "1 Mins " and 0 gives "0 Secs ". The text
     * always ends with a space.
     */
    @JvmStatic
    fun formatDurationWords(seconds: Long): String {
        val hours = seconds / 3600L
        val remainder = seconds - 3600L * hours
        val minutes = remainder / 60L
        val secs = remainder - 60L * minutes
        val empty = ""
        return if (hours != 0L)
            StringBuilder().append(hours).append(" Hrs ").append(if (minutes != 0L) "$minutes Mins " else "")
                    .append(if (secs != 0L) "$secs Secs " else empty).toString()
        else if (minutes != 0L)
            StringBuilder().append(minutes).append(" Mins ").append(if (secs != 0L) "$secs Secs " else empty).toString()
        else
            "$secs Secs "
    }

    /**
     * Packs the video uri and fixed trim options (mode MIN_MAX_DURATION, segment 1 to 30, output
     * path fileName) into a bundle. The segment set here passes the segment checks, while a null
     * uri throws NullPointerException and an empty one IllegalArgumentException.
     */
    @JvmStatic
    fun trimVideoBundle(videoUri: String?, fileName: String?): Bundle {
        val options = TrimVideoOptions()
        // mode is set to DEFAULT and later replaced by MIN_MAX_DURATION; the later value is the
        // one the checks and the bundle see.
        options.mode = TrimType.DEFAULT
        options.segmentTimes = longArrayOf(1L, 30L)
        options.outputPath = fileName
        options.mode = TrimType.MIN_MAX_DURATION
        if (videoUri == null) {
            throw NullPointerException("VideoUri cannot be null.")
        }
        if (videoUri.isEmpty()) {
            throw IllegalArgumentException("VideoUri cannot be empty")
        }
        val trimType = options.mode ?: throw NullPointerException("TrimType cannot be null")
        if (options.minDuration < 0L) {
            throw IllegalArgumentException("Cannot set min duration to a number < 1")
        }
        if (options.fixedDuration < 0L) {
            throw IllegalArgumentException("Cannot set fixed duration to a number < 1")
        }
        if (trimType == TrimType.MIN_MAX_DURATION && options.segmentTimes == null) {
            throw IllegalArgumentException("Used trim type is TrimType.MIN_MAX_DURATION.Give the min and max duration")
        }
        val minToMax = options.segmentTimes
        if (minToMax != null) {
            if (minToMax[0] < 0L || minToMax[1] < 0L) {
                throw IllegalArgumentException("Cannot set min to max duration to a number < 1")
            }
            if (minToMax[0] > minToMax[1]) {
                throw IllegalArgumentException("Minimum duration cannot be larger than max duration")
            }
            if (minToMax[0] == minToMax[1]) {
                throw IllegalArgumentException("Minimum duration cannot be same as max duration.Use Fixed duration")
            }
        }
        val bundle = Bundle()
        bundle.putString("trim_video_uri", videoUri)
        bundle.putParcelable("trim_video_option", options)
        return bundle
    }

    /** A book row's cover: [loadBookCover]. */
    @JvmStatic
    fun bindBook(cover: SimpleDraweeView, book: BooksModel?) = loadBookCover(cover, book)

    /** A book row's action button opens the book. */
    @JvmStatic
    fun bindBook(button: com.google.android.material.button.MaterialButton, book: BooksModel?) {
        // The host activity is looked up when the button is tapped. With a null book, or no
        // activity, the tap does nothing.
        button.setOnClickListener {
            val host = HelperMethodUtil.findHostActivity(button)
            if (book != null && host is android.app.Activity) BookReviewActivity.openBook(host, book.uid, false)
        }
    }

    /** A book row's small icon: the book's access badge ([setBadgeIcon]). */
    @JvmStatic
    fun bindBook(icon: ImageView, book: BooksModel?) = setBadgeIcon(icon, book)

    /** A user's level badge (BadgeHelper's level drawables); a level below 0 (no user) shows none. */
    @JvmStatic
    fun setLevelBadge(badge: ImageView, level: Int) {
        if (level < 0) badge.visibility = View.GONE else BadgeHelper.bindBadgeLevel(badge, level, false)
    }

    /** A user's avatar picture. */
    @JvmStatic
    fun loadUserAvatar(avatar: SimpleDraweeView, user: UserModel?) {
        if (user != null) UserImageBinder.loadAvatar(user, avatar)
    }

    /**
     * Sets a placeholder, also used as the failure image, chosen by the book's colour or, when the
     * colour is 0, by its uid. The cover image is preferred over the featured image. The load is
     * capped at 100 × 200 dp and goes through the blurred loader, with 25 as the blur argument
     * when adult content is blocked and 0 otherwise.
     */
    @JvmStatic
    fun loadBookCover(view: SimpleDraweeView, model: BooksModel?) {
        if (model == null) {
            return
        }
        val featuredImage: String?
        if (model.coverImage == null) {
            featuredImage = model.featuredImage
        } else {
            featuredImage = model.coverImage
        }
        val hidden = BookUtils.isAdultContentBlocked(view.context, model)
        val drawable: BitmapDrawable
        if (model.color == 0) {
            drawable = CoverPlaceholders.getInstance().forUid(model.uid)
        } else {
            drawable = CoverPlaceholders.getInstance().forColor(model.color)
        }
        view.hierarchy.setPlaceholderImage(drawable)
        view.hierarchy.setFailureImage(drawable)
        // A book without a cover (or featured image) keeps its placeholder.
        if (featuredImage == null) return
        val width = Math.min(view.width, dpToPx(view.context, 100))
        val height = Math.min(view.height, dpToPx(view.context, 200))
        if (hidden) {
            UserImageBinder.loadBlurredImage(view, Uri.parse(featuredImage), width, height, false, 25)
        } else {
            UserImageBinder.loadBlurredImage(view, Uri.parse(featuredImage), width, height, false, 0)
        }
    }

    /**
     * Float form of toDp: converts value dp to pixels, and 0 stays 0.
     */
    @JvmStatic
    fun Context.toDp(value: Float): Float {
        var result = 0.0f
        if (value != 0.0f) {
            result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
        }
        return result
    }

    /**
     * Picks a decode sample size for an encoded image. The ratio is the larger of target/image for
     * the two sides, with the sides swapped for 90° and 270° rotations when rotation is enabled;
     * without a usable target it stays 1. A ratio above 2/3 keeps sample 1. Below it, JPEG uses
     * powers of two and other formats whole numbers. The size then grows until the longest side
     * divided by it fits the maximum bitmap size, taken from the target when one is given. An
     * invalid image returns 1.
     */
    @JvmStatic
    fun determineSampleSize(rotation: RotationConfig, target: TargetSize?, image: EncodedImageData, maxBitmapSize: Int): Int {
        if (!EncodedImageData.isValid(image)) {
            return 1
        }
        checkArg(EncodedImageData.isValid(image))
        var sampleSize = 1
        var divisor = 2
        var ratio = 1.0f
        if (target != null && target.height > 0 && target.width > 0) {
            image.ensureMetadata()
            if (image.width != 0) {
                image.ensureMetadata()
                if (image.height != 0) {
                    val rotationAngle: Int
                    if (!rotation.rotationEnabled()) {
                        rotationAngle = 0
                    } else {
                        image.ensureMetadata()
                        rotationAngle = image.rotationAngle
                        checkArg(rotationAngle == 0 || rotationAngle == 90 || rotationAngle == 180 || rotationAngle == 270)
                    }
                    val swapped = rotationAngle == 90 || rotationAngle == 270
                    val imageWidth: Int
                    if (swapped) {
                        image.ensureMetadata()
                        imageWidth = image.height
                    } else {
                        image.ensureMetadata()
                        imageWidth = image.width
                    }
                    val imageHeight: Int
                    if (swapped) {
                        image.ensureMetadata()
                        imageHeight = image.width
                    } else {
                        image.ensureMetadata()
                        imageHeight = image.height
                    }
                    val widthRatio = target.width.toFloat() / imageWidth
                    val heightRatio = target.height.toFloat() / imageHeight
                    ratio = Math.max(widthRatio, heightRatio)
                    val args = arrayOf<Any>(target.width, target.height, imageWidth, imageHeight, widthRatio, heightRatio, ratio)
                    // Logs the inputs only when the log delegate allows level 2 (verbose).
                    if ((Logs.delegate as DefaultLogSink).isLoggable(2)) {
                        val sink = Logs.delegate
                        val message = Logs.format("Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
                                *args)
                        (sink as DefaultLogSink).log(2, "DownsampleUtil", message)
                    }
                }
            }
        }
        image.ensureMetadata()
        if (image.imageFormat == KnownFormats.JPEG) {
            // For JPEG, starting at 2, the size doubles until (4/3) / next ≤ ratio; 0.33333334… is
            // one third as a float. Ratio 0.25: next 4 gives 0.333 > 0.25, so the size becomes 4;
            // next 8 gives 0.167, and it stops at 4. Ratio 0.5: next 4 gives 0.333 ≤ 0.5, so the
            // size stays 2.
            if (!(ratio > 0.6666667f)) {
                sampleSize = 2
                while (true) {
                    val doubled = sampleSize * 2
                    val inverse = 1.0 / doubled
                    if (inverse * 0.3333333432674408 + inverse <= ratio) {
                        break
                    }
                    sampleSize = doubled
                }
            }
        } else if (!(ratio > 0.6666667f)) {
            // For other formats, the first divisor d from 2 with 1/(d² − d)/3 + 1/d ≤ ratio gives
            // the size d − 1. Ratio 0.5: d = 2 gives 0.667 and d = 3 gives 0.389, so the size is
            // 2.
            while (true) {
                val value = divisor.toDouble()
                if (1.0 / (Math.pow(value, 2.0) - value) * 0.3333333432674408 + 1.0 / value <= ratio) {
                    sampleSize = divisor - 1
                    break
                }
                divisor++
            }
        }
        image.ensureMetadata()
        val height = image.height
        image.ensureMetadata()
        val maxDimension = Math.max(height, image.width)
        val maxSize = if (target != null) target.maxBitmapSize.toFloat() else maxBitmapSize.toFloat()
        // The longest side is divided as an Int before the comparison. Example: 5000 at size 2 is
        // 2500; against a maximum of 2048, a JPEG's size doubles to 4, and another format's rises
        // to 3 (5000 / 3 = 1666).
        while (maxDimension / sampleSize > maxSize) {
            image.ensureMetadata()
            if (image.imageFormat == KnownFormats.JPEG) {
                sampleSize *= 2
                continue
            }
            sampleSize++
        }
        return sampleSize
    }

    /**
     * Attaches the clickable span to the whole text. The TextView needs a movement method such as
     * LinkMovementMethod for taps to reach the span.
     */
    @JvmStatic
    fun clickableSpannable(text: String, span: ClickableSpan): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** The book page's stats row: its chapters, ratings, reposts and gifts, each a short text in the colour given. */
    @JvmStatic
    fun bindStats(statsView: com.google.android.flexbox.FlexboxLayout, book: BooksModel, color: Int) {
        // Old stat views are removed first, so binding the row again does not duplicate them.
        statsView.removeAllViews()
        // Gives each stat 4 dp of padding on both sides, converted through dpToPixel.
        val padding = dpToPixel(statsView.context, 4)
        val stats = listOf(book.chapters to "chapters", book.ratingsCount to "ratings",
            book.repostCount to "reposts", book.giftCount to "gifts")
        for ((count, label) in stats) {
            val text = TextView(statsView.context)
            text.text = "$count $label"
            text.setTextColor(color)
            text.setPadding(padding, 0, padding, 0)
            statsView.addView(text)
        }
    }

    /** The book page's name for [clickableSpannable] (its summary's expand and collapse links). */
    @JvmStatic
    fun clickableText(text: String, span: ClickableSpan): SpannableString = clickableSpannable(text, span)

    /**
     * Works as randomString does, for a list of Booleans.
     */
    @JvmStatic
    fun randomBoolean(values: List<Boolean>): Boolean {
        return values[(Math.random() * values.size).toInt()]
    }

    /**
     * True when bytes begins with prefix. An empty prefix matches any array, a longer prefix never
     * does, and a null for either throws NullPointerException.
     */
    @JvmStatic
    fun startsWith(bytes: ByteArray?, prefix: ByteArray?): Boolean {
        if (bytes == null) {
            throw NullPointerException()
        }
        if (prefix == null) {
            throw NullPointerException()
        }
        if (prefix.size > bytes.size) {
            return false
        }
        for (i in prefix.indices) {
            if (bytes[i] != prefix[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Shows a short toast from any context; the extension form of toastMessage.
     */
    @JvmStatic
    fun Context.toast(message: CharSequence) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Deletes each child recursively and returns false when any delete failed. The
     * non-short-circuit and keeps deleting the other children after a failure. A path that is not
     * a directory, or cannot be read, lists as null and returns true.
     */
    @JvmStatic
    fun deleteContents(directory: File): Boolean {
        val files = directory.listFiles()
        var deleted = true
        if (files != null) {
            for (child in files) {
                deleted = deleted and deleteRecursively(child)
            }
        }
        return deleted
    }

    /** [text] as a link that runs [span] when tapped. */
    @JvmStatic
    fun linkSpan(text: String, span: android.text.style.ClickableSpan): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(span, 0, text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** The book page's read button: "Continue" for a book read before, else "Read now" (as setReadButton). */
    @JvmStatic
    fun setBookButtonText(button: TextView, continueReading: Boolean) {
        button.text = button.resources.getString(if (continueReading) R.string.CONTINUE else R.string.read_now)
    }

    /**
     * The button is enabled only for a published book. The text follows this order: a button
     * tagged "bookmarkTag" shows the bookmarks label, status 0 shows "Coming Soon", and a host in
     * selection mode shows "Insert". Otherwise it shows Continue or Read now, depending on whether
     * ViewTracker has an entry for the book. The selection-mode check casts the host to
     * BaseActivity. A null book leaves the button as it is.
     */
    @JvmStatic
    fun setReadButton(button: Button, model: BooksModel?) {
        if (model == null) {
            return
        }
        button.isEnabled = model.isPublish
        if (button.tag != null && button.tag == "bookmarkTag") {
            button.text = button.resources.getString(R.string.view_bookmarks)
        } else if (model.status == 0) {
            button.text = "Coming Soon"
        } else if ((HelperMethodUtil.findHostActivity(button.context) as BaseActivity).isSelectionMode()) {
            button.text = "Insert"
        } else {
            val uid = model.uid
            if (ViewTracker.getInstance().findEntity(uid) != null) {
                button.text = button.resources.getString(R.string.CONTINUE)
            } else {
                button.text = button.resources.getString(R.string.read_now)
            }
        }
    }

    /**
     * Deletes target, then renames source onto it. On failure it throws RenameException, with the
     * cause chosen from what it finds: the target still present (its delete failed), source's
     * parent missing, or source missing. When none of these holds, the cause is null.
     */
    @JvmStatic
    @Throws(RenameException::class)
    fun rename(source: File?, target: File?) {
        if (source == null) {
            throw NullPointerException()
        }
        if (target == null) {
            throw NullPointerException()
        }
        target.delete()
        if (source.renameTo(target)) {
            return
        }
        var cause: IOException? = null
        if (!target.exists()) {
            if (source.parentFile.exists()) {
                if (!source.exists()) {
                    cause = FileNotFoundException(source.absolutePath)
                }
            } else {
                cause = ParentDirNotFoundException(source.absolutePath)
            }
        } else {
            cause = FileDeleteException(target.absolutePath)
        }
        throw RenameException("Unknown error renaming " + source.absolutePath + " to " + target.absolutePath, cause)
    }

    /**
     * Box blur applied horizontally and then vertically, [iterations] times.
     */
    @JvmStatic
    fun boxBlur(bitmap: Bitmap, iterations: Int, radius: Int) {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // divideTable turns a channel sum over the window into its rounded average without
        // dividing. Each value 1 to 255 fills diameter slots in a row starting at radius + 1, so
        // index s holds (s + radius) / diameter. With radius 1 (diameter 3), sums 2 to 4 map to 1
        // and sums 5 to 7 map to 2, while sums 0 and 1 stay 0.
        var tableIndex = radius + 1
        val diameter = tableIndex + radius
        val divideTable = IntArray(diameter * 256)
        for (value in 1..255) {
            for (k in 0 until diameter) {
                divideTable[tableIndex] = value
                tableIndex++
            }
        }
        // One buffer as long as the longer side holds a blurred row or column until it is copied
        // back, so the window never reads pixels written in the same pass.
        val buffer = IntArray(Math.max(width, height))
        for (pass in 0 until iterations) {
            var row = 0
            while (row < height) {
                val rowStart = width * row
                // row is advanced here, so rowEnd is the last index of the row that starts at
                // rowStart.
                row++
                val rowEnd = row * width - 1
                val half = diameter shr 1
                var red = 0
                var green = 0
                var blue = 0
                var alpha = 0
                // Keeps a running sum over diameter pixels. From x = half on, the window −half..x
                // covers diameter pixels; its average is written for pixel x − half and the
                // leftmost pixel is subtracted. Indices are clamped into the row, so the edge
                // pixels repeat past the borders.
                for (x in -half until width + half) {
                    val color = pixels[clampRange(rowStart + x, rowStart, rowEnd)]
                    red += color shr 16 and 0xff
                    green += color shr 8 and 0xff
                    blue += color and 0xff
                    alpha += color ushr 24
                    if (x >= half) {
                        buffer[x - half] = (divideTable[alpha] shl 24) or (divideTable[red] shl 16) or
                                (divideTable[green] shl 8) or divideTable[blue]
                        val trailing = pixels[clampRange(x - (diameter - 1) + rowStart, rowStart, rowEnd)]
                        red -= trailing shr 16 and 0xff
                        green -= trailing shr 8 and 0xff
                        blue -= trailing and 0xff
                        alpha -= trailing ushr 24
                    }
                }
                System.arraycopy(buffer, 0, pixels, rowStart, width)
            }
            // The vertical pass repeats this for each column, stepping position by width and
            // clamping within the column's first and last index.
            for (column in 0 until width) {
                val lastIndex = (height - 1) * width + column
                val halfOffset = (diameter shr 1) * width
                val trailOffset = (diameter - 1) * width
                var red = 0
                var green = 0
                var blue = 0
                var alpha = 0
                var out = 0
                var position = column - halfOffset
                while (position <= lastIndex + halfOffset) {
                    val color = pixels[clampRange(position, column, lastIndex)]
                    red += color shr 16 and 0xff
                    green += color shr 8 and 0xff
                    blue += color and 0xff
                    alpha += color ushr 24
                    if (position - halfOffset >= column) {
                        buffer[out] = (divideTable[alpha] shl 24) or (divideTable[red] shl 16) or
                                (divideTable[green] shl 8) or divideTable[blue]
                        out++
                        val trailing = pixels[clampRange(position - trailOffset, column, lastIndex)]
                        red -= trailing shr 16 and 0xff
                        green -= trailing shr 8 and 0xff
                        blue -= trailing and 0xff
                        alpha -= trailing ushr 24
                    }
                    position += width
                }
                var target = column
                for (y in 0 until height) {
                    pixels[target] = buffer[y]
                    target += width
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    /**
     * Writes two lowercase hex digits per byte, formatting bytes as unsigned: [0x0A, 0xFF] gives
     * "0aff".
     */
    @JvmStatic
    fun hexString(bytes: ByteArray): String {
        val buffer = StringBuffer()
        for (i in bytes.indices) {
            buffer.append(String.format("%02x", bytes[i]))
        }
        return buffer.toString()
    }

    /**
     * Resolves a colour resource through ColorResolver for this context.
     */
    @JvmStatic
    fun Context.colorFrom(color: Int): Int {
        return ColorResolver.getColor(this, color)
    }

    /**
     * Sets the drawable's invalidation callback and, for a visibility-aware drawable, its
     * visibility callback. A null drawable is ignored, and passing nulls detaches both callbacks.
     */
    @JvmStatic
    fun setDrawableCallbacks(drawable: Drawable?, callback: Drawable.Callback?, visibilityCallback: VisibilityCallback?) {
        if (drawable != null) {
            drawable.callback = callback
            if (drawable is VisibilityAware) {
                drawable.setVisibilityCallback(visibilityCallback)
            }
        }
    }

    /**
     * The view's tag remembers the last loaded image url, so binding the same user again skips the
     * reload. A view not yet measured (0 × 0) also queues a sized load after layout, besides the
     * immediate load. A null user clears the avatar and leaves the tag as it was.
     */
    @JvmStatic
    fun loadUserImage(view: SimpleDraweeView, model: UserModel?) {
        if (model != null) {
            val tag: String?
            if (view.tag != null) {
                tag = view.tag as String
            } else {
                tag = null
            }
            if (tag != null && tag == model.userImage) {
                return
            }
            if (view.width == 0 && view.height == 0) {
                view.post {
                    UserImageBinder.loadAvatar(model.userImage, model.username, model.isSubscribed, view, false,
                            view.width, view.height)
                }
            }
            UserImageBinder.loadAvatar(model, view)
            view.tag = model.userImage
        } else {
            UserImageBinder.clearAvatar(view)
        }
    }

    /** The topic rows' name for [unpinAll] (as [whenAllModelsSaved]: each model is unpinned). */
    @JvmStatic
    fun <M : BaseFirestoreModel> whenAllSaved(vararg models: M): Task<Void> = unpinAll(*models)

    /**
     * Vararg form of whenAllModelsSaved: unpins each model and succeeds when every unpin succeeds.
     */
    @JvmStatic
    fun <M : BaseFirestoreModel> unpinAll(vararg models: M): Task<Void> {
        val source = TaskCompletionSource<Void>()
        val tasks = ArrayList<Task<Void>>()
        for (model in models) {
            tasks.add(unpinModel(model))
        }
        Tasks.whenAllSuccess<Void>(tasks)
                .addOnSuccessListener { source.trySetResult(null) }
                .addOnFailureListener { source.trySetException(it) }
        return source.task
    }

    /**
     * Reads until length bytes are stored from offset or the stream ends, and returns the count
     * read, which is below length only at the end. A negative length throws
     * IndexOutOfBoundsException, and null arguments throw NullPointerException. The stream checks
     * offset against the buffer size.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(`in`: InputStream?, buffer: ByteArray?, offset: Int, length: Int): Int {
        if (`in` == null) {
            throw NullPointerException()
        }
        if (buffer == null) {
            throw NullPointerException()
        }
        if (length < 0) {
            throw IndexOutOfBoundsException("len is negative")
        }
        var total = 0
        // read may return fewer bytes than asked even before the end, so the loop repeats.
        while (total < length) {
            val read = `in`.read(buffer, offset + total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        return total
    }

    /**
     * Updates an up-vote or down-vote icon from a vote event, only when the event is for this
     * model. A vote shows the filled icon, tinted accent for up and red for down; no vote shows
     * the untinted outline. A null event or model changes nothing.
     */
    @JvmStatic
    fun setVoteIcon(view: ImageView, event: Event<VoteState<BaseFirestoreModel>>?, upVote: Boolean, model: BaseFirestoreModel?) {
        if (event != null && model != null) {
            if (event.content.model.uid != model.uid) {
                return
            }
            val state = event.content
            val accentColor = ColorResolver.getColor(view.context, R.color.colorAccent)
            val redColor = ColorResolver.getColor(view.context, R.color.mat_red)
            if (model.uid == state.model.uid) {
                view.clearColorFilter()
                if (upVote) {
                    if (state.upVoted) {
                        view.setImageResource(R.drawable.ic_up_vote_filled)
                        view.setColorFilter(accentColor)
                    } else {
                        view.setImageResource(R.drawable.ic_up_vote_outline)
                        view.clearColorFilter()
                    }
                } else if (state.downVoted) {
                    view.setImageResource(R.drawable.ic_down_vote_filled)
                    view.setColorFilter(redColor)
                } else {
                    view.setImageResource(R.drawable.ic_down_vote_outline)
                    view.clearColorFilter()
                }
            }
        }
    }

    /** Puts each argument in place of the next "%s" of the template; arguments left over follow in brackets. */
    @JvmStatic
    fun format(template: String, args: Array<Any?>): String {
        val builder = StringBuilder()
        var start = 0
        var index = 0
        while (index < args.size) {
            val at = template.indexOf("%s", start)
            if (at < 0) break
            builder.append(template, start, at).append(args[index++].toString())
            start = at + 2
        }
        builder.append(template, start, template.length)
        if (index < args.size) {
            builder.append(args.drop(index).joinToString(", ", " [", "]"))
        }
        return builder.toString()
    }

    /** Whether the image is at least as large as the size hint in both directions. */
    @JvmStatic
    fun canFitSize(image: ImageSource, sizeHint: SizeHint): Boolean =
        image.width >= sizeHint.width && image.height >= sizeHint.height

    /** The reference, or a NullPointerException with the message if it is null. */
    @JvmStatic
    fun <T> requireNonNullMessage(reference: T?, message: Any?): T {
        if (reference == null) {
            throw NullPointerException(message.toString())
        }
        return reference
    }

    /**
     * Throws IllegalArgumentException without a message when expression is false; skipFully,
     * checkRect and determineSampleSize rely on it.
     */
    @JvmStatic
    fun checkArg(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Searches depth first for the first ScaleTypeDrawable, looking through wrapped drawables and
     * through each layer of a LayeredDrawable in order. Returns null when there is none.
     */
    @JvmStatic
    fun findScaleLayer(drawable: Drawable?): ScaleTypeLayer? {
        if (drawable == null) {
            return null
        }
        if (drawable is ScaleTypeLayer) {
            return drawable
        }
        if (drawable is WrappingDrawable) {
            return findScaleLayer(drawable.getWrappedDrawable())
        }
        if (drawable is LayeredDrawable) {
            val count = drawable.layers.size
            for (i in 0 until count) {
                val layer = findScaleLayer(drawable.getLayer(i))
                if (layer != null) {
                    return layer
                }
            }
        }
        return null
    }

    /**
     * Takes the size from the model's metadata, where a number may arrive as Long, as Firestore
     * numbers do, or as Int, and a missing value counts as 0. It then passes that size to
     * loadSizedImage.
     */
    @JvmStatic
    fun loadMetadataImage(view: SimpleDraweeView, url: String?, model: BaseFirestoreModel, limitHeight: Boolean, listener: UserImageBinder.Callback?) {
        val width = model.metadata[Constant.Width]
        val height = model.metadata[Constant.Height]
        loadSizedImage(view, url,
                if (width == null) 0 else if (width is Long) width.toInt() else (width as Int),
                if (height == null) 0 else if (height is Long) height.toInt() else (height as Int),
                limitHeight, listener)
    }

    /** [loadMetadataImage] for a row that only wants the decoded picture (a post's image). */
    @JvmStatic
    fun loadModelImage(view: SimpleDraweeView, url: String?, model: BaseFirestoreModel, limitHeight: Boolean, listener: UserImageBinder.BitmapListener) {
        loadMetadataImage(view, url, model, limitHeight, object : UserImageBinder.Callback {
            override fun getContext(): Context = view.context
            override fun onBitmapLoaded(bitmap: Bitmap) = listener.onBitmapLoaded(bitmap)
        })
    }

    /**
     * With no size (both 0), loads at 400 × 300 dp and leaves the aspect ratio alone. Otherwise
     * limitHeight caps the height at 600 dp and the view's aspect ratio is set from the result.
     * Example: 1080 × 1920 at density 3 with limitHeight caps the height at 1800, giving ratio
     * 0.6. A null url is passed on as an empty string. With a listener, the decoded bitmap is
     * reported as well.
     */
    @JvmStatic
    fun loadSizedImage(view: SimpleDraweeView, url: String?, width: Int, height: Int, limitHeight: Boolean, listener: UserImageBinder.Callback?) {
        var targetWidth = width
        var targetHeight = height
        if (targetWidth == 0 && targetHeight == 0) {
            targetWidth = dpToPx(view.context, 400)
            targetHeight = dpToPx(view.context, 300)
        } else {
            if (limitHeight) {
                targetHeight = Math.min(targetHeight, dpToPx(view.context, 600))
            }
            view.aspectRatio = targetWidth * 1.0f / (targetHeight * 1.0f)
        }
        val safeUrl = url ?: ""
        if (listener != null) {
            UserImageBinder.loadImageWithListener(view, safeUrl, targetWidth, targetHeight, listener, true, true)
        } else {
            UserImageBinder.loadImageUri(view, Uri.parse(safeUrl), targetWidth, targetHeight, true, true)
        }
    }

    @JvmStatic
    fun formatClock(seconds: Long): String {
        val hours = seconds / 3600L
        val remainder = seconds - 3600L * hours
        val minutes = remainder / 60L
        val secs = remainder - 60L * minutes
        var text = ""
        // Hours show when not zero, padded below 10. Example: 3725 gives "01:02:05", and 125 gives
        // "02:05".
        if (hours != 0L) {
            text = (if (hours < 10L) "0" else "") + hours + ":"
        }
        val withMinutes = (if (minutes < 10L) text + "0" else text) + minutes + ":"
        return (if (secs < 10L) withMinutes + "0" else withMinutes) + secs
    }

    /**
     * Lists the feed types the settings allow. 777 is always included; 444, 111, 666, and 555 with
     * 885 follow their settings. 666 is added once when either posts or library updates are on.
     */
    @JvmStatic
    fun enabledFeedTypes(context: Context): List<Int> {
        val list = ArrayList<Int>()
        list.add(777)
        if (UserSettingModel.isAchievementEnable(context)) {
            list.add(444)
        }
        if (UserSettingModel.isCommentEnable(context)) {
            list.add(111)
        }
        if (UserSettingModel.isPostEnable(context)) {
            list.add(666)
        }
        if (UserSettingModel.isProfileEnable(context)) {
            list.add(555)
            list.add(885)
        }
        if (UserSettingModel.isLibraryUpdateEnable(context) && !list.contains(666)) {
            list.add(666)
        }
        return list
    }

    /**
     * Opens the host's model, or prompts to unlock it. With access, or as its author: when
     * UserEnergy is on, the energy view model's observers are replaced and the host's ready action
     * watches an ad for energy, opening the model when a result arrives; otherwise the host
     * proceeds at once. Without access, the mode equal to sessionCount offers a free pass and
     * other modes offer an ecoin purchase, and the unlock view model's loading, error and unlocked
     * events are forwarded to the host. A host with no model does nothing.
     */
    @JvmStatic
    fun handleUnlock(host: UnlockHost) {
        val model = host.getModel() ?: return
        val canAccess = canAccessModel(model, Erudire.getAppContext())
        var observeUnlock = true
        if (canAccess || HelperMethodUtil.isCurrentUser(if (model is BooksChaptersModel) model.ownerUid else model.userUid)) {
            if (UserEnergy.isEnabled()) {
                val activity = host.getActivity()
                val energyViewModel = ModelProvider(activity).get(UserEnergy.EnergyViewModel::class.java)
                // Observers from an earlier call are removed first, so repeated calls do not stack
                // callbacks on the same activity.
                energyViewModel.getEnergy().removeObservers(host.getActivity())
                energyViewModel.getErrors().removeObservers(host.getActivity())
                energyViewModel.getResult().removeObservers(host.getActivity())
                energyViewModel.getErrors().observe(host.getActivity()) { event ->
                    if (!event.handled) {
                        host.showError(host.getActivity(), event.getContentIfNotHandled())
                    }
                }
                energyViewModel.getEnergy().observe(host.getActivity()) { host.onEnergyChanged(it) }
                energyViewModel.getResult().observe(host.getActivity()) { event ->
                    if (!event.handled && event.getContentIfNotHandled() != null) {
                        host.open(host.getModel())
                    }
                }
                host.setOnReady(Runnable { energyViewModel.watchAdForEnergy { host.getActivity() } })
            } else {
                host.proceed()
            }
        } else {
            var unlockAction: Runnable? = null
            if (monetizationMode(model) == Erudire.sessionCount.toInt()) {
                // Free passes are counted from the cached user record. With none left, the host
                // shows the no-pass message and no unlock observers are attached.
                val freePasses = AppContainer.getInstance().userCacheManger
                        .getLongValue(Erudire.getCurrentUserId(), UserEntity_.freePasses)
                if (freePasses > 0L) {
                    host.showFreePassPrompt(freePasses, Runnable {
                        val activity = host.getActivity()
                        val unlockViewModel = ModelProvider(activity).get(UnlockViewModel::class.java)
                        unlockViewModel.hostActivity = activity
                        // isBusy stops a second tap from starting another unlock while one runs;
                        // setBusy is set only after the network check passes.
                        if (!unlockViewModel.isBusy()) {
                            if (unlockViewModel.getHostActivity().isNetworkAvailable()) {
                                unlockViewModel.setBusy()
                                // The chain prepares the unlock, spends the free pass on the model
                                // and reports success or failure to the view model.
                                Tasks.forResult<Void?>(null).continueWithTask { UnlockViewModel.prepareUnlock(it) }
                                        .continueWithTask { UnlockViewModel.useFreePass(model, it) }
                                        .addOnSuccessListener { unlockViewModel.onFreePassUsed(model, it) }
                                        .addOnFailureListener { unlockViewModel.onFreePassFailed(it) }
                            } else {
                                unlockViewModel.showMessage(unlockViewModel.getHostActivity().resources.getString(R.string.network_problem))
                            }
                        }
                    })
                } else {
                    host.showNoFreePasses()
                    observeUnlock = false
                }
            } else {
                unlockAction = Runnable {
                    val activity = host.getActivity()
                    val unlockViewModel = ModelProvider(activity).get(UnlockViewModel::class.java)
                    unlockViewModel.hostActivity = activity
                    if (!unlockViewModel.isBusy()) {
                        if (unlockViewModel.getHostActivity().isNetworkAvailable()) {
                            // Two balance checks run: the wallet balance here, then the cached
                            // user ecoins. The first shows a message, and the second fails the
                            // task with InsufficientEcoinsException.
                            if (EcoinWallet.getBalance() - modelEcoinCost(model) < 0L) {
                                unlockViewModel.showMessage(unlockViewModel.getHostActivity().resources.getString(R.string.InsufficientCoins))
                            } else {
                                unlockViewModel.setBusy()
                                val source = TaskCompletionSource<Void>()
                                val task: Task<Void>
                                if (AppContainer.getInstance().userCacheManger.getLongValue(Erudire.getCurrentUserId(), UserEntity_.ecoins)
                                        < modelEcoinCost(model)) {
                                    source.trySetException(InsufficientEcoinsException())
                                    task = source.task
                                } else {
                                    val amount = modelPrice(model)
                                    val userUid = Erudire.getCurrentUserId()
                                    Preconditions.checkNotNull(userUid, "userUid must not be null")
                                    // The unlockContentWithEcoin callable receives the content's
                                    // collection, uids, title, share link, a gift flag of false
                                    // and the price from modelPrice. EcoinWallet completes source
                                    // from the result or the error.
                                    FirebaseFunctions.getInstance().getHttpsCallable("unlockContentWithEcoin")
                                            .call(MetadataBuilder<Any>().addData("contentSource", model.collection)
                                                    .addData("contextUid", model.contextUid)
                                                    .addData("shareLink", model.shareLink)
                                                    .addData("gift", false)
                                                    .addData("contextUserUid", model.userUid)
                                                    .addData("contentUid", model.uid).addData("title", model.title)
                                                    .addData(Constant.Amount, amount).build())
                                            .addOnSuccessListener { result -> EcoinWallet.onUnlockSuccess(model, userUid, source, result) }
                                            .addOnFailureListener { e -> EcoinWallet.onUnlockFailure(source, e) }
                                    task = source.task
                                }
                                task.addOnSuccessListener { unlockViewModel.onEcoinUnlocked(model, it) }
                                        .addOnFailureListener { unlockViewModel.onEcoinUnlockFailed(it) }
                            }
                        } else {
                            unlockViewModel.showMessage(unlockViewModel.getHostActivity().resources.getString(R.string.network_problem))
                        }
                    }
                }
                host.showEcoinPrompt(modelEcoinCost(model), unlockAction)
            }
            if (observeUnlock) {
                val activity = host.getActivity()
                ModelProvider(activity).get(UnlockViewModel::class.java).getLoading().observe(host.getActivity()) { event ->
                    host.setLoading(event.content as Boolean)
                }
                val activity1 = host.getActivity()
                ModelProvider(activity1).get(UnlockViewModel::class.java).getErrors().observe(host.getActivity()) { event ->
                    if (!event.handled) {
                        host.showError(host.getActivity(), event.getContentIfNotHandled())
                    }
                }
                val activity2 = host.getActivity()
                ModelProvider(activity2).get(UnlockViewModel::class.java).getUnlocked().observe(host.getActivity()) { event ->
                    if (!event.handled) {
                        host.onUnlocked(event.getContentIfNotHandled())
                    }
                }
                // With the autoUnlock preference on, the ecoin unlock runs at once instead of
                // waiting for the prompt. The free-pass path leaves unlockAction null, so it never
                // runs automatically.
                if (unlockAction != null && ReaderPreferences.get(host.getActivity()).preferences.getBoolean("autoUnlock", false)) {
                    unlockAction.run()
                }
            }
        }
    }

    /**
     * Returns the reference, or throws NullPointerException when it is null; the overload below
     * adds a message.
     */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) {
            throw NullPointerException()
        }
        return reference
    }

    /**
     * bits is divided by 8 before the multiplication, so only whole bytes per item count: 32 bits
     * × 10 gives 40, and 12 bits × 10 gives 10.
     */
    @JvmStatic
    fun bytesFor(bits: Int, count: Long): Long {
        return bits / 8 * count
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: Any?): T {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    /**
     * Checks the image against the target with fitsTarget, swapping width and height for 90° and
     * 270° rotations so the displayed orientation is compared. A null image is never big enough.
     */
    @JvmStatic
    fun isImageBigEnough(image: EncodedImageData?, target: TargetSize?): Boolean {
        if (image == null) {
            return false
        }
        image.ensureMetadata()
        val rotationAngle = image.rotationAngle
        if (rotationAngle != 90 && rotationAngle != 270) {
            image.ensureMetadata()
            val width = image.width
            image.ensureMetadata()
            return fitsTarget(width, image.height, target)
        }
        image.ensureMetadata()
        val height = image.height
        image.ensureMetadata()
        return fitsTarget(height, image.width, target)
    }

    /**
     * Reads the document at path from the given source and maps it to type. A missing document
     * completes with null rather than failing, and read errors fail the task.
     */
    @JvmStatic
    fun <T : BaseFirestoreModel> fetchDocument(type: Class<T>, path: String, source: Source): Task<T> {
        return Tasks.forResult<Void?>(null).continueWithTask {
            val completion = TaskCompletionSource<T>()
            FirebaseFirestore.getInstance().document(path).get(source).addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    completion.trySetResult(snapshot.toObject(type))
                } else {
                    completion.trySetResult(null)
                }
            }.addOnFailureListener { completion.trySetException(it) }
            completion.task
        }
    }

    /**
     * Stores the book's ratings map on the entity as text through MapConverters and returns the
     * same entity.
     */
    @JvmStatic
    fun applyBookRatings(model: BooksModel, entity: BooksEntity): BooksEntity {
        entity.rating = MapConverters.convertMapToString(model.ratings)
        return entity
    }

    /**
     * For each book that is not test content, fetches the rating stored under
     * RatingModel.getMyRatingUid. The server is skipped when the rating is already cached or the
     * "<uid>_rated" marker says there is none. A rating found is cached and the marker cleared,
     * and a missing document sets the marker. The task succeeds once each lookup succeeds. Every
     * element must be a BooksModel.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun fetchMyRatings(books: List<*>, task: Task<*>?): Task<Void> {
        val iterator = books.iterator()
        val tasks = ArrayList<Task<Void>>()
        while (iterator.hasNext()) {
            val model = iterator.next() as BooksModel
            if (HelperMethodUtil.isTestContent(model)) {
                continue
            }
            tasks.add(Tasks.forResult<Void?>(null).continueWithTask {
                val ratingSource = TaskCompletionSource<Void>()
                // A cached rating means the "no rating" marker no longer holds, so it is cleared.
                if (hasMyRating(model.uid)) {
                    removeLocalMark(model.uid + "_rated")
                    ratingSource.trySetResult(null)
                    return@continueWithTask ratingSource.task
                }
                val ratedKey = model.uid + "_rated"
                if (VoteLockStore.getInstance().contains(ratedKey)) {
                    ratingSource.trySetResult(null)
                    return@continueWithTask ratingSource.task
                }
                FirebaseFirestore.getInstance().collection("Rating").document(RatingModel.getMyRatingUid(model.uid)).get()
                        .addOnSuccessListener { snapshot ->
                            if (!snapshot.exists()) {
                                ratingSource.trySetResult(null)
                                val missingKey = model.uid + "_rated"
                                VoteLockStore.getInstance().add(missingKey)
                            } else {
                                val rating = snapshot.toObject(RatingModel::class.java)
                                AppContainer.getInstance().ratingCacheManager.addCache(rating)
                                ratingSource.trySetResult(null)
                                removeLocalMark(model.uid + "_rated")
                            }
                        }.addOnFailureListener { ratingSource.trySetException(it) }
                ratingSource.task
            })
        }
        val source = TaskCompletionSource<Void>()
        Tasks.whenAllSuccess<Any>(tasks)
                .addOnSuccessListener { source.trySetResult(null) }
                .addOnFailureListener { source.trySetException(it) }
        return source.task
    }

    /**
     * Builds the feed item's bottom-sheet menu, adding an item with a null title when its
     * condition fails. Edit is for the user's own 666 posts. Write-about and share need a type
     * other than 111, a reference share link and no selection mode. Copy text is for comments,
     * delete for the user's own comments, posts and questions, not-interested for feed mode 0, and
     * report for other users' posts. Mute is added only when the user follows the author and the
     * mute settings allow that activity type.
     */
    @JvmStatic
    fun showFeedMenu(fragmentHost: FragmentHost, context: Context, post: FeedPost, config: FeedMenuConfig, owner: FeedHost?) {
        val activity = HelperMethodUtil.findHostActivity(context) as BaseActivity
        val items = ArrayList<BottomSheetItemBinder>()
        val noTitle: String? = null
        items.add(BottomSheetItemBinder(if (post.feedType == 666 && HelperMethodUtil.isCurrentUser(post.userUid))
            activity.resources.getString(R.string.Edit) else null, R.drawable.ic_edit))
        items.add(BottomSheetItemBinder(if (post.feedType != 111 && post.reference.shareLink != null
                && !activity.isSelectionMode()) activity.resources.getString(R.string.write_about_reference) else null,
                R.drawable.ic_outline_create_24, activity.resources.getString(R.string.Reference_Description)))
        items.add(BottomSheetItemBinder(if (post.feedType != 111 && post.reference.shareLink != null
                && !activity.isSelectionMode()) activity.resources.getString(R.string.share) else null, R.drawable.ic_share))
        items.add(BottomSheetItemBinder(if (post.feedType == 111)
            activity.resources.getString(R.string.copy_text) else null, R.drawable.ic_content_copy_24dp))
        items.add(BottomSheetItemBinder(if ((post.reference is CommentModel || post.reference is UserPostModel
                        || post.reference is QuestionModel) && HelperMethodUtil.isCurrentUser(post.userUid))
            activity.resources.getString(R.string.delete) else null,
                R.drawable.ic_delete_outline))
        if (!HelperMethodUtil.isCurrentUser(post.userUid) && owner != null) {
            val followViewModel = UserFollowViewModel.get(activity, config.getFollowKey())
            followViewModel.load(post.reference)
            val isFollowing = followViewModel.isFollowing(post.reference)
            // Types 444, 555 and 885 map to ProfileUpdate and 666 to a type taken from the
            // collection; other types get no mute entry.
            val activityType: String?
            if (post.feedType != 444 && post.feedType != 555 && post.feedType != 885) {
                if (post.feedType == 666) {
                    activityType = when (post.collection) {
                        "Insights" -> "InsightUpdate"
                        "Books" -> "LibraryUpdate"
                        "DiscussionQA" -> "DiscussionUpdate"
                        else -> "Post"
                    }
                } else {
                    activityType = null
                }
            } else {
                activityType = "ProfileUpdate"
            }
            if (activityType != null && isFollowing && ActivityMuteSettings(post.userUid).isEnabled(activityType, activityType == "Post")) {
                items.add(BottomSheetItemBinder(activity.resources.getString(R.string.mute_activity),
                        "Don't show related activity from " + post.reference.username,
                        R.drawable.ic_speaker_silent_outline_with_a_cross))
            }
        }
        if (config.getFeedMode() == 0) {
            items.add(BottomSheetItemBinder(if (post.feedType == 666 && !HelperMethodUtil.isCurrentUser(post.userUid)
                    && owner != null) activity.resources.getString(R.string.not_interested) else null,
                    R.drawable.ic_baseline_not_interested_24))
        }
        items.add(BottomSheetItemBinder(if (!HelperMethodUtil.isCurrentUser(post.userUid))
            activity.resources.getString(R.string.report) else noTitle, R.drawable.ic_report_black_24dp))
        BottomSheetMenu.show(fragmentHost, { position, binder, itemContext ->
            onFeedMenuItemSelected(post, owner, config, fragmentHost, position, binder, itemContext)
        }, items)
    }

    /**
     * Dispatches by comparing the chosen item's title with the string resources, so each menu
     * title must match its resource exactly. Editing opens the matching create screen, as a
     * fragment when an owner is given and as an activity otherwise. Always returns true, also when
     * no title matched.
     */
    @JvmStatic
    fun onFeedMenuItemSelected(post: FeedPost, owner: FeedHost?, config: FeedMenuConfig, fragmentHost: FragmentHost, position: Int,
                               binder: BottomSheetItemBinder, context: Context): Boolean {
        val activity = HelperMethodUtil.findHostActivity(context) as BaseActivity
        val reference = post.reference
        if (binder.title == context.resources.getString(R.string.Edit)) {
            // Edit targets: 3 for books, 2 for posts, 1 for insights and 0 for questions; any
            // other collection does nothing.
            val target = when (reference.collection) {
                "Books" -> 3
                "Posts" -> 2
                "Insights" -> 1
                "DiscussionQA" -> 0
                else -> -1
            }
            if (target == 0) {
                if (owner != null) {
                    owner.openFragment(CreateQuestionFragment::class.java, reference)
                } else {
                    AddDiscussionActivity.start(activity, reference as QuestionModel)
                }
                return true
            }
            if (target == 1) {
                if (owner != null) {
                    owner.openFragment(CreateInsightFragment::class.java, reference)
                } else {
                    CreateInsightActivity.launchForResult(activity, reference as TopicsModel)
                }
                return true
            }
            if (target == 2) {
                if (owner != null) {
                    owner.openFragment(CreatePostFragment::class.java, reference)
                } else {
                    CreatePostActivity.startForResult(reference as UserPostModel, activity)
                }
                return true
            }
            if (target == 3) {
                if (owner != null) {
                    owner.openFragment(CreateBookFragment::class.java, reference)
                } else {
                    AddChapterActivity.start(activity, reference as BooksModel)
                }
                return true
            }
        } else if (binder.title == context.resources.getString(R.string.not_interested)) {
            if (owner != null && config.markNotInterested(post)) {
                owner.removePost(post)
            }
        } else if (binder.title == context.resources.getString(R.string.report)) {
            if (post.user != null) {
                // For types other than 666 the post's user is reported, converted to a model; a
                // 666 post reports its reference.
                ReportDialog.newInstance(if (post.feedType != 666) post.user.convert(post.user) else reference)
                        .show(fragmentHost, "ReportDialog")
            }
        } else if (binder.title == context.resources.getString(R.string.share)) {
            // A 666 post shares the post's share link once the reference's link is found
            // non-empty; other types copy the user's share link.
            if (post.feedType == 666) {
                if (!TextUtils.isEmpty(post.reference.shareLink)) {
                    ShareHelper.shareLink(activity, post.shareLink)
                }
            } else if (post.user != null) {
                HelperMethodUtil.copyToClipboard(context, post.user.shareLink, true)
            }
        } else if (binder.title == context.resources.getString(R.string.copy_text)) {
            HelperMethodUtil.copyToClipboard(context, (post.reference as CommentModel).prettyComment, true)
        } else if (binder.title == context.resources.getString(R.string.write_about_reference)) {
            if (post.feedType == 666) {
                if (owner != null) {
                    owner.openFragment(CreatePostFragment::class.java,
                            MetadataBuilder<Any>().addData("shareLink", reference.shareLink)
                                    .addData("userUid", reference.userUid).build())
                } else {
                    CreatePostActivity.startWithShareLink(reference.shareLink, reference.uid, activity)
                }
            } else if (post.user != null) {
                if (owner != null) {
                    owner.openFragment(CreatePostFragment::class.java,
                            MetadataBuilder<Any>().addData("shareLink", post.user.shareLink)
                                    .addData("userUid", post.user.uid).build())
                } else {
                    CreatePostActivity.startWithShareLink(post.user.shareLink, post.user.uid, activity)
                }
            }
        } else if (binder.title == context.getString(R.string.delete)) {
            HelperMethodUtil.confirmDelete(activity, reference, FeedDeleteCallback(owner, config, post))
        } else if (binder.title == context.getString(R.string.mute_activity)) {
            if (activity.isNetworkAvailable()) {
                val muteSettings = ActivityMuteSettings(post.userUid)
                // Each collection turns off one kind of update, and any other collection turns off
                // post updates. The change is saved behind a loading dialog when an owner can host
                // one.
                val target = when (post.collection) {
                    "Books" -> 0
                    "Users" -> 3
                    "Insights" -> 1
                    "DiscussionQA" -> 2
                    else -> -1
                }
                if (target != 0) {
                    if (target != 1) {
                        if (target != 2) {
                            if (target != 3) {
                                muteSettings.setPostUpdates(false)
                            } else {
                                muteSettings.setProfileUpdates(false)
                            }
                        } else {
                            muteSettings.setDiscussionUpdates(false)
                        }
                    } else {
                        muteSettings.setInsightUpdates(false)
                    }
                } else {
                    muteSettings.setLibraryUpdates(false)
                }
                if (owner != null) {
                    val dialog = HelperMethodUtil.attachLoadingDialog(owner.getFragment().viewLifecycleOwner, "Updating...", false)
                    dialog.show(fragmentHost, "CustomProgressDialog")
                    muteSettings.save().addOnSuccessListener(owner.getFragment().requireActivity()) { dialog.dismiss() }
                            .addOnFailureListener(owner.getFragment().requireActivity()) { dialog.dismiss() }
                } else {
                    muteSettings.save()
                }
            } else {
                Toast.makeText(activity, activity.resources.getString(R.string.network_problem), Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    /**
     * Runs a BatchPlan inside a Firestore transaction, in two phases. Firestore requires every
     * read in a transaction to come before any write, so the first loop only reads, resolving
     * counters and dropping updates to documents that do not exist into a new plan, and the second
     * loop only writes. The hook may change the plan before it is read. An empty resolved plan
     * writes nothing. The method returns null in every case.
     */
    @JvmStatic
    @Throws(FirebaseFirestoreException::class)
    fun runTransaction(hook: TransactionHook?, plan: BatchPlan, firestore: FirebaseFirestore, transaction: Transaction): Void? {
        val resolved = BatchPlan()
        hook?.onTransaction(transaction, plan)
        for (operation in plan.operations) {
            val type = operation.type
            if (type == BatchPlan.OpType.INCREMENT) {
                applyCounter(resolved, transaction.get(firestore.document(operation.path)), operation.path, operation.field, 1L, true)
                continue
            }
            if (type == BatchPlan.OpType.INCREMENT_BY) {
                applyCounter(resolved, transaction.get(firestore.document(operation.path)), operation.path, operation.field, operation.value as Long, true)
                continue
            }
            if (type == BatchPlan.OpType.DECREMENT) {
                applyCounter(resolved, transaction.get(firestore.document(operation.path)), operation.path, operation.field, 1L, false)
                continue
            }
            if (type == BatchPlan.OpType.DECREMENT_BY) {
                applyCounter(resolved, transaction.get(firestore.document(operation.path)), operation.path, operation.field, operation.value as Long, false)
                continue
            }
            // UPDATE and UPDATE_MAP are kept only when the document exists, because a transaction
            // update on a missing document fails the whole transaction.
            if (type == BatchPlan.OpType.UPDATE) {
                if (transaction.get(firestore.document(operation.path)).exists()) {
                    resolved.update(operation.path, operation.field, operation.value)
                }
                continue
            }
            if (type == BatchPlan.OpType.UPDATE_MAP) {
                if (transaction.get(firestore.document(operation.path)).exists()) {
                    val path = operation.path
                    val value = operation.value
                    val mapOperation = unnamed.Operation(BatchPlan.OpType.UPDATE_MAP, path, null)
                    mapOperation.value = value
                    resolved.operations.add(mapOperation)
                }
                continue
            }
            val writeType = BatchPlan.OpType.WRITE
            // WRITE and DELETE need no read. WRITE's path names a collection, not a document.
            if (type == writeType) {
                val path = operation.path
                val value = operation.value as BaseFirestoreModel
                val writeOperation = unnamed.Operation(writeType, path, null)
                writeOperation.value = value
                resolved.operations.add(writeOperation)
                continue
            }
            val deleteType = BatchPlan.OpType.DELETE
            if (type == deleteType) {
                val path = operation.path
                val deleteOperation = unnamed.Operation(deleteType, path, null)
                resolved.operations.add(deleteOperation)
            }
        }
        val operations = resolved.operations
        if (operations.size == 0) {
            return null
        }
        DebugLog.log()
        for (operation in operations) {
            val type = operation.type
            if (type == BatchPlan.OpType.UPDATE) {
                transaction.update(firestore.document(operation.path), operation.field, operation.value)
                continue
            }
            if (type == BatchPlan.OpType.UPDATE_MAP) {
                val document = firestore.document(operation.path)
                val data = operation.value as Map<String, Any>
                transaction.update(document, data)
                continue
            }
            if (type == BatchPlan.OpType.WRITE) {
                val uid = (operation.value as BaseFirestoreModel).uid
                val document: DocumentReference
                // A model without a uid gets a new document id, written back into the model so
                // callers see the id used.
                if (TextUtils.isEmpty(uid)) {
                    document = firestore.collection(operation.path).document()
                    (operation.value as BaseFirestoreModel).uid = document.getId()
                } else {
                    document = firestore.collection(operation.path).document(uid)
                }
                val value = operation.value
                // WRITE always overwrites the whole document.
                Preconditions.checkNotNull(value, "Provided data must not be null.")
                transaction.set(document, value!!)
                continue
            }
            if (type == BatchPlan.OpType.DELETE) {
                val document = firestore.document(operation.path)
                transaction.delete(document)
            }
        }
        return null
    }

    /**
     * Adds amount to the field's current value, or subtracts it, and records an UPDATE in plan. A
     * document that does not exist records nothing, and a missing field or empty text counts as 0.
     * A value whose text is not a whole number, such as a stored 5.0 printed as "5.0", is left
     * unchanged. Example: "5" with amount 2 and a decrement gives 3.
     */
    @JvmStatic
    fun applyCounter(plan: BatchPlan, snapshot: DocumentSnapshot, path: String, field: String, amount: Long, increment: Boolean) {
        val exists = snapshot.exists()
        if (!exists) {
            DebugLog.log()
            return
        }
        DebugLog.log()
        var current = 0L
        var invalid = false
        val raw = snapshot.get(field)
        if (raw != null) {
            try {
                val text: String
                if (TextUtils.isEmpty(raw.toString())) {
                    text = "0"
                } else {
                    text = raw.toString()
                }
                current = java.lang.Long.parseLong(text)
            } catch (e: NumberFormatException) {
                invalid = true
            }
        }
        if (!invalid) {
            val newValue: Long
            if (increment) {
                newValue = current + amount
            } else {
                newValue = current - amount
            }
            plan.update(path, field, newValue)
        }
    }

    /**
     * Handles a tap on star index when Profile.checkGuest returns false, and reports the chosen
     * count to callback. Tapping an empty star at index 2 fills stars 0 to 2 and reports 3;
     * tapping a filled star at index 2 keeps only stars 0 and 1 and reports 2. On the first star,
     * an empty one is filled and 1 is reported. A filled one with three or more stars lit leaves
     * only it and reports 1; with one or two lit it leaves only it and reports −1.
     */
    @JvmStatic
    fun onStarClicked(callback: Callback<Int>, stars: List<ImageView>, index: Int, view: View) {
        if (!Profile.checkGuest(HelperMethodUtil.findHostActivity(view.context))) {
            var selected = index
            var result = -1
            if (selected != 0) {
                // The tag is the filled flag that setStar and setStarsCount2 keep; it is read
                // before the reset below clears it.
                val tag = stars[selected].tag as Boolean
                setStarsCount2(stars, 0)
                if (tag) {
                    for (i in 0 until selected) {
                        setStar(stars[i], false)
                    }
                } else {
                    for (i in 0..selected) {
                        setStar(stars[i], false)
                    }
                }
                if (tag) {
                    selected--
                    selected = Math.max(selected, 0)
                }
                result = selected + 1
            } else if (stars[0].tag != null) {
                if (stars[0].tag as Boolean) {
                    var count = -1
                    for (star in stars) {
                        if (star.tag as Boolean) {
                            count++
                        }
                    }
                    if (count > 1) {
                        setStarsCount2(stars, 0)
                        setStar(stars[0], false)
                        result = 1
                    } else {
                        setStarsCount2(stars, 0)
                        setStar(stars[0], false)
                    }
                } else {
                    setStar(stars[0], false)
                    result = selected + 1
                }
            } else {
                result = selected + 1
            }
            callback.onResult(result)
        }
    }
}
