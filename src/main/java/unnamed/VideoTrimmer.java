/*
 * Trims a video to a span given in whole seconds and re-encodes it as H.264 into the app's
 * external downloads folder, returning the outcome as a Play services Task. trimVideo resolves a
 * file path for the source and builds the output name. It then picks a bitrate with
 * calculateBitrate and an output format with buildMediaFormat, and starts a transform. The
 * listener adds and removes ids in activeTrims and settles the task with the output file URI, an
 * error, or a cancellation. deleteFile removes a file by path.
 */
package unnamed;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.slide.addslide.slide_item.trim_video.trim_utils.CompressOption;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TransformationListener;
import com.linkedin.android.litr.TransformationOptions;
import com.linkedin.android.litr.analytics.TrackTransformationInfo;
import com.linkedin.android.litr.io.MediaRange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class VideoTrimmer {

    /**
     * Built on the application instance, so every trim started by this object runs through one
     * transformer.
     */
    public final MediaTransformer transcoder;

    /**
     * Ids of transforms that have started and not yet completed, failed or been cancelled; only
     * the listener in trimVideo changes it.
     */
    public List<String> activeTrims = new ArrayList<>();

    public VideoTrimmer() {
        transcoder = new MediaTransformer(Erudire.getInstance());
    }

    /**
     * startTime and endTime are whole seconds and progressCallback may be null; the task is
     * returned at once and settles later.
     */
    public Task<String> trimVideo(String uri, String trimmedIdentifier, String trimmedVideoId, long startTime, long endTime,
                                  Callback<Float> progressCallback) {
        Uri originalFileUri = Uri.parse(uri);
        // The resolved path is used only for the output extension and the dimensions; the
        // transform and the bitrate read the original uri.
        originalFileUri = Uri.parse(PathResolver.getPath(Erudire.getInstance(), originalFileUri));

        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();

        // Building the source on the token lets onCancelled settle the task as cancelled by
        // cancelling that token.
        TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>(cancellationTokenSource.getToken());

        final String parentPath = Objects.requireNonNull(Erudire.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getPath();
        // A null or empty identifier leaves the plain prefix, so all such trims with the same
        // extension share one output file name.
        final String fileNamePrefix = trimmedIdentifier == null || trimmedIdentifier.isEmpty() ? "trimmed_video_" : StringUtils2.concat("trimmed_video_", trimmedIdentifier);
        File trimmedVideoFile = new File(StringUtils2.newBuilder(parentPath).append(File.separator)
                .append(fileNamePrefix).append(".").append(AppUtils.fileExtension(Erudire.getInstance(), originalFileUri)).toString());

        // Both ends go from seconds to the microseconds the range takes; for 2 to 5 s this gives
        // 2000000 and 5000000.
        MediaRange trimRange = new MediaRange(TimeUnit.MILLISECONDS.toMicros(startTime * 1000L), TimeUnit.MILLISECONDS.toMicros(1000L * endTime));

        try {

            int size = 100;

            TransformationOptions options = new TransformationOptions.Builder()
                    .setGranularity(size).setSourceMediaRange(trimRange).build();
            // Example: 2 to 5 s gives 3, the duration used to size the bitrate.
            long durationSeconds = endTime - startTime;
            int bitrate = calculateBitrate(Erudire.getInstance(), Uri.parse(uri), durationSeconds);

            MediaFormat mediaFormat = buildMediaFormat(originalFileUri, new CompressOption(bitrate), Erudire.getInstance());

            transcoder.transform(
                    trimmedVideoId,
                    Uri.parse(uri), trimmedVideoFile.getPath(),
                    mediaFormat,
                    null,
                    new TransformationListener() {
                        @Override
                        public void onStarted(String id) {
                            activeTrims.add(id);
                        }

                        @Override
                        public void onProgress(String id, float progress) {
                            if (progressCallback != null) {
                                progressCallback.onResult(progress);
                            }
                        }

                        @Override
                        public void onCompleted(String id, List<TrackTransformationInfo> trackStatus) {
                            activeTrims.remove(id);
                            // The result is the output file's file-scheme URI string; trySetResult
                            // does not throw if the task is already settled.
                            taskCompletionSource.trySetResult(trimmedVideoFile.toURI().toString());
                        }

                        @Override
                        public void onCancelled(String id, List<TrackTransformationInfo> trackStatus) {
                            activeTrims.remove(id);
                            // Cancelling the token moves the task to the cancelled state, because
                            // the completion source was created with it.
                            cancellationTokenSource.cancel();
                        }

                        @Override
                        public void onError(String id, Throwable e, List<TrackTransformationInfo> trackStatus) {
                            activeTrims.remove(id);
                            taskCompletionSource.trySetException(new Exception(e));
                        }

                    }, options
            );
        } catch (Exception e) {
            // Failures while reading the bitrate, building the format or starting the transform
            // fail the task instead of reaching the caller.
            taskCompletionSource.trySetException(e);
        }

        return taskCompletionSource.getTask();
    }


    /**
     * Takes a plain file path, not a URI; returns false for null, a missing file or a failed
     * delete.
     */
    public static boolean deleteFile(String uri) {
        boolean deleted = false;

        if (uri != null) {
            File file = new File(uri);
            if (file.exists()) {
                deleted = file.delete();
            }
        }

        return deleted;
    }

    /**
     * Falls back to 2000000 (buildMediaFormat's default output bitrate) when the bitrate cannot be
     * read. Files of 6000000 bytes or more are reduced by 50% to 76% of the source bitrate,
     * stopping at the first step whose scaled size fits 6000000, then 320000 is added.
     */
    public static int calculateBitrate(Context app, Uri fileUri, long durationSeconds) {
        int bitrate;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(app, fileUri);
            bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception e) {
            e.printStackTrace();
            bitrate = 2000000;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        int compressAttempt = 0;
        int finalBitrate = 0;
        //linear bitrate compression
        if (MediaFileUtils.getFileSize(app, fileUri) >= 6000000L) {
            // Example: from 4000000, step 50 gives 2000000 and step 60 gives 1600000; if no step
            // fits, the last one (76) gives 960000 after 27 attempts.
            for (int i = 50; i < 77; i++) {
                finalBitrate = bitrate - (int) ((i / 100f) * bitrate);
                compressAttempt++;
                if (AppUtils.bytesFor(finalBitrate, durationSeconds) <= 6000000L)
                    break;
            }

            StringUtils2.concatBuilder("final bitrate compressed after ", compressAttempt, " attempt ").append(AppUtils.formatByteCount(AppUtils.bytesFor(finalBitrate, durationSeconds))).toString();
            AppLog.log();
            // Example: stopping at step 50 from 4000000 gives 2000000 + 320000 = 2320000. Files
            // under 6000000 bytes keep the bitrate that was read.
            bitrate = 320000 + finalBitrate;
        }

        return bitrate;
    }

    /**
     * Returns null for a null option. The first branch runs only when the option gives no bitrate
     * or size and a frame rate of 30; it writes 2000000 bps, 30 fps and key-frame interval 5.
     */
    public static MediaFormat buildMediaFormat(Uri originalFileUri, CompressOption compressOption, Context app) {
        if (compressOption == null) return null;
        int bitrate = 0, frameRate = 0;
        if (compressOption.getBitrate() <= 0 && compressOption.getFrameRate() == 30
                && compressOption.getHeight() <= 0 && compressOption.getWidth() <= 0) {
            // The dimensions come from the resolved path; a null result throws here instead of
            // producing a format.
            int[] size = AppUtils.videoDimensions(app, originalFileUri);

            Objects.requireNonNull(size);
            int originalFileWidth = size[0];
            int originalFileHeight = size[1];

            int outWidth = 0;
            int outHeight = 0;

            if (originalFileWidth > 800) {
                // Example: 1920x1080 becomes 960x540, while 800x600 is kept because only widths
                // above 800 are halved.
                outWidth = originalFileWidth / 2;
                outHeight = originalFileHeight / 2;
            } else {
                outWidth = originalFileWidth;
                outHeight = originalFileHeight;
            }

            MediaFormat videoFormat = new MediaFormat();
            videoFormat.setString(MediaFormat.KEY_MIME, "video/avc");
            videoFormat.setInteger(MediaFormat.KEY_WIDTH, outWidth);
            videoFormat.setInteger(MediaFormat.KEY_HEIGHT, outHeight);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            return videoFormat;
        } else {
            // Read even when the option gives a size, but needed only when a width or height is
            // missing.
            int[] resolution = AppUtils.videoDimensions(app, originalFileUri);

            int outWidth = compressOption.getWidth();
            int outHeight = compressOption.getHeight();

            // If either given dimension is missing, both are replaced by the source-derived size.
            if (outWidth <= 0 || outHeight <= 0) {
                Objects.requireNonNull(resolution);
                int originalFileWidth = resolution[0];
                int originalFileHeight = resolution[1];
                if (originalFileWidth > 800) {
                    outWidth = originalFileWidth / 2;
                    outHeight = originalFileHeight / 2;
                } else {
                    outWidth = originalFileWidth;
                    outHeight = originalFileHeight;
                }
            }

            // frameRate and bitrate are still 0 here, so both always take the option's values,
            // whatever those are.
            if (frameRate <= 0) {
                frameRate = compressOption.getFrameRate();
            }

            if (bitrate <= 0) {
                bitrate = compressOption.getBitrate();
            }

            MediaFormat videoFormat = new MediaFormat();
            videoFormat.setString(MediaFormat.KEY_MIME, "video/avc");
            videoFormat.setInteger(MediaFormat.KEY_WIDTH, outWidth);
            videoFormat.setInteger(MediaFormat.KEY_HEIGHT, outHeight);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            return videoFormat;
        }
    }
}
