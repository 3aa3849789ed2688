/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (the GSYVideoPlayer library is not served by any
 * registry here); only the callbacks the app uses. url is the played address and objects holds the
 * title, as in the library.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
