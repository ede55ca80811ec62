/*
 * Holds a url string with width and height, which default to empty and zero.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class DefaultThumbnail(var url: String = "", var width: Int = 0, var height: Int = 0)
