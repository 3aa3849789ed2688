package com.valrolio.wish.event;

import com.valrolio.wish.upload.MediaType;

/**
 * An upload task finished; message holds the uploaded file URLs.
 */
public class UploadEndEvent {
    public final MediaType result;
    public final String message;

    public UploadEndEvent(MediaType result, String message) {
        this.result = result;
        this.message = message;
    }
}
