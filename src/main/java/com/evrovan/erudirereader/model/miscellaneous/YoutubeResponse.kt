/*
 * Pairs a uid, empty by default, with a mutable list of YoutubeViewItem that holders can change in
 * place.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class YoutubeResponse(var uid: String = "", var items : MutableList<YoutubeViewItem>)
