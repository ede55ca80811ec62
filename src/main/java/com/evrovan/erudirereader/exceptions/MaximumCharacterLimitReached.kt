package com.evrovan.erudirereader.exceptions

/**
 * Thrown with a fixed message about the character limit being exceeded.
 */
class MaximumCharacterLimitReached() : Exception("Sorry, 4000 characters limit exceeded.")
