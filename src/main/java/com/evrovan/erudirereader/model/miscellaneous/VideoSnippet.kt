/*
 * Bundles a title, a description and a Thumbnail; every argument is required.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class VideoSnippet(var title : String, var description : String, var thumbnails: Thumbnail)
