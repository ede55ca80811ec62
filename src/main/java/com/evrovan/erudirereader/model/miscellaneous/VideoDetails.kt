/*
 * Holds a duration as a string, with no default value.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class VideoDetails(var duration: String)
