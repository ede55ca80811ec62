package com.evrovan.erudirereader.exceptions;

/**
 * A shared link pointed at a document that is missing or marked for deletion.
 */
public class DocumentNotFoundException extends Exception {
    public DocumentNotFoundException(String message) {
        super(message);
    }
}
