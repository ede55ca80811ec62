/*
 * Wraps one mutable html string that is empty by default; the class body is empty.
 */
package com.evrovan.erudirereader.model.miscellaneous

data class ResponseHtml(var html: String = "") {
}
