package unnamed;

import android.content.Context;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gathers what the app's store needs (the model bytes from MyObjectBox, its entity infos and the
 * database directory) and opens it through io.objectbox.BoxStoreBuilder.
 */
public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    public final byte[] model;
    public final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    public String name;
    public File directory;
    public File baseDirectory;
    public Object context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public static String dbName(String name) {
        return name != null ? name : DEFAULT_NAME;
    }

    /** The store lives under the app's files directory, in "objectbox". */
    public BoxStoreBuilder androidContext(Object context) {
        this.context = ((Context) context).getApplicationContext();
        this.baseDirectory = new File(((Context) context).getFilesDir(), DEFAULT_NAME);
        return this;
    }

    public BoxStore build() {
        io.objectbox.BoxStoreBuilder storeBuilder = new io.objectbox.BoxStoreBuilder(model);
        if (directory != null) {
            storeBuilder.directory(directory);
        } else {
            if (baseDirectory != null) {
                storeBuilder.baseDirectory(baseDirectory);
            }
            storeBuilder.name(dbName(name));
        }
        for (EntityInfo<?> entityInfo : entityInfoList) {
            storeBuilder.entity(entityInfo);
        }
        return storeBuilder.build();
    }
}
