package com.brivaza.downloader.exceptions;

/**
 * A wrong download request, told by its message.
 */
public class MessageException extends RuntimeException {
    public MessageException(String message) {
        super(message);
    }
}
