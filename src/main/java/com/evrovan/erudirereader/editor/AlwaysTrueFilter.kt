/*
 * A ContentItem predicate that accepts every item unconditionally.
 */
package com.evrovan.erudirereader.editor

import unnamed.ContentItem

private object AlwaysTrueFilter : (ContentItem) -> Boolean {
    override fun invoke(item: ContentItem): Boolean = true
}
