/*
 * Checks that the ffmpeg command builders return argument arrays, so paths containing spaces stay
 * single elements. It covers the mix command, which mixes two inputs over the first one's
 * duration, and the copy command with its flag argument false.
 */
package com.valrolio.wish.helper;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class FfmpegCommandsTest {

    @Test
    public void pathsWithSpacesStayOneArgumentEach() {
        assertArrayEquals(new String[]{"ffmpeg", "-i", "/sdcard/my voice.aac", "-i", "/sdcard/bg music.mp3",
                        "-filter_complex", "amix=inputs=2:duration=first", "-strict", "-2", "/sdcard/out mix.aac"},
                FfmpegCommands.buildMixCommand("/sdcard/my voice.aac", "/sdcard/bg music.mp3", "/sdcard/out mix.aac"));
        assertArrayEquals(new String[]{"ffmpeg", "-i", "/sdcard/a b.mp4", "-i", "/sdcard/c d.aac", "-vcodec", "copy", "-y", "/sdcard/e f.mp4"},
                FfmpegCommands.buildCopyCommand("/sdcard/a b.mp4", "/sdcard/c d.aac", false, "/sdcard/e f.mp4"));
    }
}
