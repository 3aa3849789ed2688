package com.valrolio.wish.helper;

public class FfmpegCommands {
    public static String[] buildMixCommand(String audioFile, String musicFile, String targetPath) {
        // Each path is one argument, so a path that contains a space stays whole.
        return new String[]{"ffmpeg", "-i", audioFile, "-i", musicFile,
                "-filter_complex", "amix=inputs=2:duration=first", "-strict", "-2", targetPath};
    }

    /**
     * When copyAudio is true, both streams are copied. Otherwise only the video is copied and the
     * audio is encoded again.
     */
    public static String[] buildCopyCommand(String video, String voice, boolean copyAudio, String targetPath) {
        String codec;
        if (copyAudio) {
            codec = "-codec";
        } else {
            codec = "-vcodec";
        }
        return new String[]{"ffmpeg", "-i", video, "-i", voice, codec, "copy", "-y", targetPath};
    }
}
