package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Reads the device's preinstall file (JSON: {"apps": {"<package>": {"$preinstall_campaign": ..,
 * "$preinstall_partner": ..}}}) and keeps this app's campaign and partner in the link settings.
 */
public class PreinstallTask implements Runnable {
    public final String path;
    public final Branch branch;
    public final Context context;

    public PreinstallTask(String path, Branch branch, Context context) {
        this.path = path;
        this.branch = branch;
        this.context = context;
    }

    @Override
    public void run() {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            JSONObject apps = new JSONObject(out.toString("UTF-8")).optJSONObject("apps");
            JSONObject ours = apps == null ? null : apps.optJSONObject(context.getPackageName());
            if (ours == null) return;
            for (Iterator<String> keys = ours.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.equals("$preinstall_campaign")) branch.prefs.setString("bnc_preinstall_campaign", ours.getString(key));
                else if (key.equals("$preinstall_partner")) branch.prefs.setString("bnc_preinstall_partner", ours.getString(key));
            }
        } catch (Exception ignored) {
            // An unreadable or malformed file leaves the settings as they were.
        }
    }
}
