package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The on-device models of the app-events SDK: fetched from the Graph API, stored (as JSON, under
 * "models") for when the fetch fails, and registered by use case.
 */
public final class ModelRegistry {
    public static final Map<String, ModelDefinition> models = new ConcurrentHashMap<>();
    public static final SharedPreferences preferences =
            SdkContext.getApplicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE);

    private ModelRegistry() {
    }

    /** The app's model definitions keyed by use case, or null when the request gives nothing. */
    public static JSONObject fetchModels() {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "use_case,version_id,asset_uri,rules_uri,thresholds");
        GraphRequest request = GraphRequest.newGraphPathRequest(null, "app/model_asset", null);
        request.setParameters(parameters);
        JSONObject response = request.executeAndWait().getJSONObject();
        if (response == null) {
            return null;
        }
        JSONObject models = new JSONObject();
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                JSONObject model = new JSONObject();
                model.put("version_id", entry.getString("version_id"));
                model.put("use_case", entry.getString("use_case"));
                model.put("thresholds", entry.getJSONArray("thresholds"));
                model.put("asset_uri", entry.getString("asset_uri"));
                if (entry.has("rules_uri")) {
                    model.put("rules_uri", entry.getString("rules_uri"));
                }
                models.put(entry.getString("use_case"), model);
            }
            return models;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The model a stored definition describes, or null when a required field is missing. */
    public static ModelDefinition parseModel(JSONObject json) {
        try {
            JSONArray thresholdsJson = json.getJSONArray("thresholds");
            float[] thresholds = new float[thresholdsJson.length()];
            for (int i = 0; i < thresholds.length; i++) {
                thresholds[i] = Float.parseFloat(thresholdsJson.getString(i));
            }
            return new ModelDefinition(json.getString("use_case"), Integer.parseInt(json.getString("version_id")),
                    json.getString("asset_uri"), json.optString("rules_uri", null), thresholds);
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }
}
