/*
 * Declares EmbedItem as a subtype of BaseItem that adds no members.
 */
package unnamed

interface EmbedItem : BaseItem
