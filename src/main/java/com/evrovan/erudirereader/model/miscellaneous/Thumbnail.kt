/*
 * Groups the three thumbnail size types; none has a default, so callers must pass all three.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class Thumbnail(var default: DefaultThumbnail, var medium: MediumThumbnail, var high: HighThumbnail)
