/*
 * Robolectric test of CaseVideoActivity opened from an actor's recent cases. It checks the case
 * title in the player's title bar, the video path the player is given once start is clicked, and
 * that the back button closes the screen.
 */
package com.valrolio.wish.ui.activity.made;

import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.clickRow;
import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.valrolio.wish.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseVideoActivityTest {

    @Test
    public void aRecentCaseOfTheActorPlaysUnderItsTitle() {
        ActorDetailActivity actor = ActorDetailActivityTest.open("3");
        // For actor 3 the recent cases are ids 4 then 5, so row 1 opens case 5, matching the video
        // path checked below.
        clickRow(actor.mCases, 1);
        CaseVideoActivity a = started(CaseVideoActivity.class);
        TestServer.waitFor(() -> a.mVideo.getTitleTextView().getText().length() > 0);
        assertEquals("考试加油", a.mVideo.getTitleTextView().getText().toString());

        a.mVideo.getStartButton().performClick();
        // The player widget's first child is the platform VideoView, whose shadow records the path
        // it was given.
        VideoView player = (VideoView) a.mVideo.getChildAt(0);
        assertTrue(shadowOf(player).getVideoPath().endsWith("/files/video/case_5.mp4"));

        // The player's own back button closes the whole activity.
        a.mVideo.getBackButton().performClick();
        assertTrue(a.isFinishing());
    }
}
