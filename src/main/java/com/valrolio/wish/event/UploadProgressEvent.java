package com.valrolio.wish.event;

import com.valrolio.wish.upload.MediaType;

/**
 * Progress of a one-file upload task, 0 to 100.
 */
public class UploadProgressEvent {
    public final MediaType type;
    /**
     * A percentage from 0 to 100, not a byte count.
     */
    public final int progress;

    public UploadProgressEvent(MediaType type, int progress) {
        this.type = type;
        this.progress = progress;
    }
}
