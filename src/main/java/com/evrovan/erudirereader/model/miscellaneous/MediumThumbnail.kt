/*
 * Has the same url, width and height shape as the other thumbnail types, with the same empty and
 * zero defaults.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class MediumThumbnail(var url: String = "", var width: Int = 0, var height: Int = 0)
