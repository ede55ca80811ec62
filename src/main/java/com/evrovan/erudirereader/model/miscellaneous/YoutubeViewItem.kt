/*
 * The id is read-only after construction, while snippet and contentDetails stay reassignable; all
 * three are required.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class YoutubeViewItem(val id: String, var snippet: VideoSnippet, var contentDetails : VideoDetails)
