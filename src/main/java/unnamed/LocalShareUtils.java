/*
 * Static helpers for local sharing: a small JSON description of this device, a feature check
 * against cached app settings, release of NSD service registrations by key, and QR code rendering
 * of a user id. registeredListeners holds registration listeners by key, and unregisterService
 * releases a listener through the system NsdManager and then forgets its key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalShareUtils {
    /**
     * This is a plain static HashMap with no synchronization of its own.
     */
    public static HashMap<String, NsdManager.RegistrationListener> registeredListeners = new HashMap<>();
    @NonNull
    public static String deviceInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws, the exception is swallowed and the JSON built so far is returned,
            // at least an empty object.
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("model", Build.MODEL);
        } catch (JSONException ignored) {

        }
        return jsonObject.toString();
    }
    public static boolean isNsdEnabled() {
        // Reads only the settings already cached for the app id, with no network query. When
        // nothing is cached, the result is false.
        FetchedAppSettings state = FetchedAppSettingsManager.getAppSettingsWithoutQuery(SdkContext.getApplicationId());
        int sdkVersion = Build.VERSION.SDK_INT;
        return state != null && state.getSmartLoginOptions().contains(SmartLoginOption.Enabled);
    }

    public static void unregisterService(String key){
        // An unknown key finds no listener, so the call does nothing.
        NsdManager.RegistrationListener registrationListener = registeredListeners.get(key);
        if (registrationListener != null){
            NsdManager nsdManager = (NsdManager) SdkContext.getApplicationContext().getSystemService(Context.NSD_SERVICE);
            try {
                // NsdManager throws IllegalArgumentException for a listener it does not hold. That
                // is logged, and the key is removed either way, so a repeat call for the same key
                // does nothing.
                nsdManager.unregisterService(registrationListener);
            }catch (IllegalArgumentException e){
                LocaleProvider.logError("y95",e);
            }
            registeredListeners.remove(key);
        }
    }

    public static Bitmap createQrCode(String userId){
        Map<EncodeHintType, Object> hintsMap = new EnumMap<>(EncodeHintType.class);
        // Sets the quiet zone around the code to 2 modules.
        hintsMap.put(EncodeHintType.MARGIN, 2);
        Bitmap resultBitmap = null;
        try {
            BitMatrix encode = new QRCodeWriter().encode(userId, BarcodeFormat.QR_CODE,
                    200,
                    200, hintsMap);
            // The size is read from the matrix rather than assumed to be 200, so the bitmap
            // matches what the writer produced.
            int width = encode.getWidth();
            int height = encode.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Uses row-major order: pixel (x, y) is at y * width + x. For example, (5, 3) in a
                // 200-wide matrix is index 605, which matches setPixels with stride width.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = encode.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException ignored) {
        }
        // An encoding failure leaves resultBitmap null, so callers get null rather than an
        // exception.
        return resultBitmap;
    }

}
