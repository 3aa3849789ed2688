package com.valrolio.wish.event;

import com.valrolio.wish.upload.MediaType;

/**
 * An upload task finished; message holds the uploaded file URLs.
 */
public class UploadEndEvent {
    /**
     * Lets listeners tell apart events from tasks of different media types.
     */
    public final MediaType type;
    public final String message;

    public UploadEndEvent(MediaType type, String message) {
        this.type = type;
        this.message = message;
    }
}
