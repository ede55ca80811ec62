/*
 * Singleton updater that marks a cached entity as the first highlight in place. The argument must
 * be a HighlightEntity, or the cast throws.
 */
package unnamed;

import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity;

public final class FirstHighlightUpdater implements EntityUpdater {
   public static final FirstHighlightUpdater INSTANCE = new FirstHighlightUpdater();

   @Override
   public final CacheEntity updateValue(CacheEntity cacheEntity)  {
      HighlightEntity highlight = (HighlightEntity)cacheEntity;
      highlight.setFirstHighlight(true);
      return cacheEntity;
   }

   private FirstHighlightUpdater() {}
}
