package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's deep links: a base link (the "tag", e.g. https://novella.example/Discuss) with the
 * link's values as query parameters (DeepLinkHelper reads them back with getQueryParameter).
 */
public final class DeepLinkUri {

    private DeepLinkUri() {
    }

    public static class UriBuilder {
        public final String base;
        public final Map<String, String> params = new LinkedHashMap<>();

        public UriBuilder(String base) {
            this.base = base;
        }

        public Uri toUri() {
            Uri.Builder builder = Uri.parse(base).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            return builder.build();
        }
    }
}
