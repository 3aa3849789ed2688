package com.valrolio.wish.helper;

import java.util.Locale;

public class FfmpegCommands {
    public static String[] buildMixCommand(String audioFile, String musicFile, String targetPath) {
        String command = String.format(
                "ffmpeg -i %s -i %s -filter_complex amix=inputs=2:duration=first -strict -2 %s",
                audioFile, musicFile, targetPath);
        // Splitting on spaces breaks any path that contains a space into separate arguments.
        return command.split(" ");
    }

    /**
     * When audioNot is true, both streams are copied. Otherwise only the video is copied and the
     * audio is encoded again.
     */
    public static String[] buildCopyCommand(String video, String voice, boolean audioNot, String targetPath) {
        String command;
        if (audioNot) {
            command = "ffmpeg -i %s -i %s -codec copy -y %s";
        } else {
            command = "ffmpeg -i %s -i %s -vcodec copy -y %s";
        }
        command = String.format(Locale.getDefault(), command, video, voice, targetPath);
        return command.split(" ");
    }
}
