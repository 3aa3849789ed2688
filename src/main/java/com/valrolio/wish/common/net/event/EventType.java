package com.valrolio.wish.common.net.event;

/**
 * Constant names become Event messages, so renaming a constant changes those messages.
 */
public enum EventType {
    /**
     * The upload token was rejected or the upload failed.
     */
    QINIUTOKEN,
}
