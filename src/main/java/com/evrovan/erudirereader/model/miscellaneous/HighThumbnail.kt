/*
 * Has the same three mutable fields as DefaultThumbnail but is a separate type, so their instances
 * never compare equal.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class HighThumbnail(var url: String = "", var width: Int = 0, var height: Int = 0)
