/*
 * Process-wide store of BitmapDrawables keyed by string and filled lazily. On a miss, the key
 * index supplies the id and value stored under the key, its provider loads a drawable from them,
 * and the drawable is converted to a bitmap, wrapped and kept for later calls.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class BitmapDrawableCache {
   public static BitmapDrawableCache instance;
   public KeyedCache<String, BitmapDrawable> cache = new KeyedCache<>();
   public ResourceKeyIndex keyIndex = new ResourceKeyIndex(true);

   /**
    * Synchronized on the class, so concurrent first calls still create only one instance.
    */
   public static synchronized BitmapDrawableCache getInstance() {
      if (instance == null) {
         instance = new BitmapDrawableCache();
      }

      return instance;
   }

   /**
    * Recreates the cache if the public field was set to null; it locks this instance, which is a
    * different lock from the one getInstance uses.
    */
   public final KeyedCache<String, BitmapDrawable> getCache() {
      synchronized (this) {
         if (cache == null) {
            cache = new KeyedCache<>();
         }

         return cache;
      }
   }

   public BitmapDrawable getDrawable(String input) {
      // Reads the entries map directly, so a stored null and a missing key are treated alike and
      // both trigger a load.
      BitmapDrawable drawable = getCache().entries.get(input);
      if (drawable == null) {
         Resources resources = Erudire.getInstance().getResources();
         ResourceKeyIndex keyIndex = this.keyIndex;
         int id = keyIndex.keyStore.getId((Object) input);
         String value = keyIndex.keyStore.getValue(input);
         // The provider must be a DrawableSources.Loader; any other provider type throws
         // ClassCastException here.
         Bitmap bitmap = HelperMethodUtil.drawableToBitmap(((DrawableSources.Loader) keyIndex.provider).getDrawable(value, id));
         drawable = new BitmapDrawable(resources, bitmap);
         // The lookup and the put are not locked together, so two threads that miss on the same
         // key may both load it, and the later put wins.
         this.getCache().put(input, drawable);
      }

      return drawable;
   }
}
