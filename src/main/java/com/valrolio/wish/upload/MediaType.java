package com.valrolio.wish.upload;

/**
 * 上传任务的类型
 * */
public enum MediaType {
    /**
     * 头像/封面/相册封面
     * */
    photo_info_header,
    /**
     * 我的视频
     * */
    video_my,
    /**
     * 音频.声音
     * */
    audio,
}
