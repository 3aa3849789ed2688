/*
 * Carries only the media type of the upload task that failed.
 */
package com.valrolio.wish.event;

import com.valrolio.wish.upload.MediaType;

public class UploadFailEvent {
    public final MediaType type;

    public UploadFailEvent(MediaType type) {
        this.type = type;
    }
}
