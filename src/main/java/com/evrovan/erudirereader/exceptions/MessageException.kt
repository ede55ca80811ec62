package com.evrovan.erudirereader.exceptions

/**
 * An exception whose message is exactly the string given to the constructor.
 */
class MessageException(override val message: String) : Exception(message)
