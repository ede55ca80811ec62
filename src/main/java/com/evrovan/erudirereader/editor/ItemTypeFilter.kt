/*
 * A ContentItem predicate that accepts only items whose itemType equals 13.
 */
package com.evrovan.erudirereader.editor

import unnamed.ContentItem

private object ItemTypeFilter : (ContentItem) -> Boolean {
    override fun invoke(item: ContentItem): Boolean = item.itemType == 13
}
