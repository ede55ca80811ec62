/*
 * A String mapper that returns its input unchanged.
 */
package com.evrovan.erudirereader.editor

private object IdentityStringMapper : (String) -> String {
    override fun invoke(value: String): String = value
}
