package com.evrovan.erudirereader.exceptions;

/**
 * The reader has fewer ecoins than a purchase or unlock costs.
 */
public class InsufficientEcoinsException extends Exception {
    public InsufficientEcoinsException() {
        super("Insufficient ecoins");
    }
}
