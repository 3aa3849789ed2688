/*
 * Kinds of upload; UploadTask sets image, video or audio from the picked media.
 */
package com.valrolio.wish.uploadcore;

public enum UploadType {
    avatar,
    cover,
    image,
    video,
    audio,
}
