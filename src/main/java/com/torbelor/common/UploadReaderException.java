/*
 * Checked exception for malformed multipart input or for calls made in the wrong parser state.
 */
package com.torbelor.common;

public class UploadReaderException extends Exception {
    public UploadReaderException() {
    }

    public UploadReaderException(String s) {
        super(s);
    }
}
