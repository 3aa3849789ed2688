/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the GSYVideoPlayer library is not served
 * by any registry here). Playback is handed to android.widget.VideoView (MediaPlayer), so
 * onPrepared and onAutoComplete come from the real player. The views are built in code: the video,
 * a cover area (setThumbImageView) shown until playback starts, a title, back and fullscreen
 * buttons, and a start button that starts, pauses and resumes. Tapping a playing video pauses it.
 * Not supported: the stream cache (setUp's cacheWithPlay), fullscreen, and the swipe gestures that
 * setIsTouchWiget turns on in the library.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_AUTO_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    private VideoView mVideoView;
    private FrameLayout mThumbImageViewLayout;
    private View mThumbImageView;
    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;
    private ImageView mStartButton;

    private VideoAllCallBack mVideoAllCallBack;
    private String mUrl;
    private String mTitle;
    private int mCurrentState = STATE_NORMAL;
    private int mCurrentPosition;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(context);
        mVideoView.setVisibility(INVISIBLE);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(12);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(pad, pad, pad, pad);
        addView(mBackButton, new LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP);
        titleParams.leftMargin = dp(48);
        addView(mTitleTextView, titleParams);

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(pad, pad, pad, pad);
        addView(mFullscreenButton, new LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.END));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mStartButton, new LayoutParams(dp(64), dp(64), Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        // A tap on a playing video pauses it here; the library's player instead shows or hides its
        // control bars on a tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == STATE_PLAYING) {
                    clickStartIcon();
                }
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mCurrentState == STATE_PREPARING) {
                    setState(STATE_PLAYING);
                }
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentPosition = 0;
                setState(STATE_AUTO_COMPLETE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled here so that VideoView shows no dialog of its own.
                setState(STATE_ERROR);
                return true;
            }
        });

        setState(STATE_NORMAL);
    }

    /**
     * Sets the source. cacheWithPlay is accepted but not used: VideoView streams without a cache.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** The library turns swipe gestures on or off with this; the stand-in has no swipe gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Puts a view (e.g. a cover image) in the area shown until playback starts. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            mCurrentPosition = mCurrentState == STATE_PLAYING ? mVideoView.getCurrentPosition() : 0;
            mVideoView.pause();
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            // The surface, and with it the MediaPlayer, may have gone while paused; VideoView
            // reopens the source and applies the seek and start once it is prepared again.
            mVideoView.seekTo(mCurrentPosition);
            mVideoView.start();
            setState(STATE_PLAYING);
        }
    }

    /** Stops playback and frees the MediaPlayer; the player goes back to its cover. */
    public void release() {
        mVideoView.stopPlayback();
        mVideoView.setVisibility(INVISIBLE);
        mCurrentPosition = 0;
        setState(STATE_NORMAL);
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case STATE_NORMAL:
            case STATE_AUTO_COMPLETE:
            case STATE_ERROR:
                startPlay();
                break;
            case STATE_PLAYING:
                mCurrentPosition = mVideoView.getCurrentPosition();
                mVideoView.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                onVideoResume();
                break;
            default:
                break;
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        mVideoView.setVisibility(VISIBLE);
        mVideoView.setVideoPath(mUrl);
        mVideoView.start();
        setState(STATE_PREPARING);
    }

    private void setState(int state) {
        mCurrentState = state;
        boolean showingVideo = state == STATE_PLAYING || state == STATE_PAUSE;
        mThumbImageViewLayout.setVisibility(showingVideo ? INVISIBLE : VISIBLE);
        // The start button is hidden while playing and keeps the play icon; the library's player
        // shows it with a pause icon over a playing video while its controls are up.
        mStartButton.setVisibility(state == STATE_PLAYING || state == STATE_PREPARING ? INVISIBLE : VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
