package com.evrovan.erudirereader.exceptions;

/**
 * Tells that the user already holds an active subscription, so no new one is authorized.
 */
public class AlreadySubscribedException extends Exception {
}
