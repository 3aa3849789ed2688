/*
 * Uploads a list of picked media files one after another through UploadManager2 and reports
 * progress, the resulting URLs or a failure over the event bus. run computes each file's share of
 * 100, uploads and counts each file, then posts one UploadEndEvent whose URL depends on the task's
 * MediaType. The upload callbacks write into shared fields: onSuccess fills the URL strings by
 * request type, and onProgress turns the file fraction into an overall percentage. Any exception
 * stops the loop and posts UploadFailEvent instead.
 */
package com.valrolio.wish.upload;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.UploadEndEvent;
import com.valrolio.wish.event.UploadFailEvent;
import com.valrolio.wish.event.UploadProgressEvent;
import com.valrolio.wish.uploadcore.UploadCallback;
import com.valrolio.wish.uploadcore.UploadManager2;
import com.valrolio.wish.uploadcore.UploadRequest;
import com.valrolio.wish.uploadcore.UploadType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 音频/视频/录音上传任务,把上传任务独立出来放到这里处理。
 */
public class UploadTask implements Runnable {

    /**
     * Tags every posted event and decides in dispatchResult which collected URL string is sent.
     */
    private MediaType type;
    /**
     * 要上传的媒体列表，有可能是单个文件，也可能是多个文件.
     * */
    protected List<LocalMedia> mediaList;

    /**
     * 图片的Url集合
     * */
    private String imageUrls = "";
    /**
     * 视频的url
     * */
    private String videoUrl = "";
    /**
     * 录音的URLs
     * */
    private String audioUrl = "";

    /**
     * 上传的进度. 这里进度其实是使用的数量，还没有使用文件大小, 只有一个文件的时候，数量的进度，就等于实际大小的进度
     * */
    private int progress = 0;
    /**
     * 每当一个上传完成，增加的进度. 以总数为100，计算每一个文件的进度。
     * */
    private int perItemPercent = 0;
    /**
     * 上传完成的个数
     * */
    private int completedCount = 0;

    /**
     * The list must be non-empty, or run fails at the division and posts the fail event.
     */
    public UploadTask(List<LocalMedia> mediaList, MediaType type) {
        this.mediaList = mediaList;
        this.type = type;
    }

    //--------------------------------------------------------------------------------------------
    //      逻辑方法
    //--------------------------------------------------------------------------------------------
    @Override
    public void run() {
        try {
            // Integer division: 3 files give 33 each, so multi-file progress tops out at 99; an
            // empty list throws ArithmeticException, which is caught below.
            this.perItemPercent = 100 / this.mediaList.size();
            for (LocalMedia media : this.mediaList) {
                uploadMedia(media);
                // Counted only after uploadFile returns, so onProgress for the current file sees
                // only the files finished before it.
                this.completedCount++;
            }
            // Reads the URL fields after the loop, so it posts whatever onSuccess has set by then.
            dispatchResult();
        } catch (Exception e) {
            //发送上传失败的事件
            EventBusHelper.getInstance().post(new UploadFailEvent(type));
        }
    }

    /**
     * 上传当前选中的媒体文件
     *
     * @param media 文件对象
     */
    protected void uploadMedia(LocalMedia media) throws Exception {
        // Image is the fallback; only the picker's video and audio choose models switch the
        // request type.
        UploadRequest request = new UploadRequest(UploadType.image);
        if (media.getChooseModel() == com.luck.picture.lib.config.PictureMimeType.ofVideo()) {
            request = new UploadRequest(UploadType.video);
        } else if (media.getChooseModel() == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
            request = new UploadRequest(UploadType.audio);
        }
        uploadFile(new File(media.getRealPath()), request);
    }

    /**
     * 上传文件
     *
     * @param file    文件
     * @param request 请求实体
     * */
    protected void uploadFile(File file, UploadRequest request) throws Exception {
        // A null or missing file throws here, which ends run's loop and posts the fail event.
        if (file == null || !file.exists()) {
            throw new NullPointerException("file not found");
        }
        // A failed upload aborts the batch with the fail event instead of sending an empty result.
        boolean uploaded = UploadManager2.getInstance()
                .upload(file, request, new UploadCallback() {
                    @Override
                    public void onError(@Nullable Exception ex) {
                        if (ex != null) {
                            Log.e("upload", "onFail::" + ex.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String fileName) {
                        // Joins the host with the name the provider reports.
                        String netUrl = "http://img.example/" + fileName;
                        switch (request.type) {
                            case video:
                                // A video's URL is copied into imageUrls too, overwriting what it
                                // held.
                                videoUrl = netUrl;
                                imageUrls = videoUrl;
                                break;
                            case audio:
                                audioUrl = netUrl;
                                break;
                            case image:
                                // Images are joined with commas in upload order, so two files give
                                // first,second.
                                if (TextUtils.isEmpty(imageUrls)) {
                                    imageUrls = netUrl;
                                } else {
                                    imageUrls += "," + netUrl;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onProgress(double process) {
                        // With one file the progress is posted directly, 0.5 becoming 50. With
                        // several files it counts the finished ones; for example 2 done at 33
                        // each plus half of the third gives 82.
                        if (mediaList.size() == 1) {
                            EventBusHelper.getInstance().post(new UploadProgressEvent(type, (int) (100 * process)));
                            Log.e("upload", "process1::" + process);
                        }else {
                            progress = (int) (completedCount * perItemPercent + process * perItemPercent);
                            EventBusHelper.getInstance().post(new UploadProgressEvent(type, progress));
                            Log.e("upload", "process::" + progress);
                        }
                    }
                })
                .execute();
        // Turning a false result into an exception sends it to run's catch, the same path a
        // missing file takes.
        if (!uploaded) {
            throw new Exception("upload failed");
        }
    }

    /**
     * Picks the URL by the task's type, not by each file's type: video_my sends videoUrl, audio
     * sends audioUrl, and photo_info_header or any other value sends the comma-joined imageUrls.
     */
    private void dispatchResult() {
        switch (this.type) {
            case video_my:
                EventBusHelper.getInstance().post(new UploadEndEvent(type, videoUrl));
                break;
            case audio:
                EventBusHelper.getInstance().post(new UploadEndEvent(type, audioUrl));
                break;
            case photo_info_header:
            default:
                EventBusHelper.getInstance().post(new UploadEndEvent(type, imageUrls));
        }
    }
}
