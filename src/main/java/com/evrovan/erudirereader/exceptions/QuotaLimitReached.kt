package com.evrovan.erudirereader.exceptions

/**
 * An exception with a fixed message saying the free quota is used up.
 */
class QuotaLimitReached() : Exception("You have exhausted your free quota")
