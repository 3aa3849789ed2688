/*
 * Describes a video template received as JSON, where Gson annotations map server keys and boolean
 * flags onto fields, and passes it between Android components as a Parcelable. Its getters build
 * fixed file names for each processing step (text-to-speech audio, extracted audio and video,
 * transformed audio, mixes and results) under a working directory keyed by the template's id.
 * getMyResultMp4 keys its folder by temp_id instead. The Parcel writer and reader share one field
 * order, including a presence byte before each nullable Integer.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.base.App;
import com.valrolio.wish.util.VideoMediaUtils;
import com.valrolio.wish.base.gson.adapter.BooleanJsonAdapter;
import com.valrolio.wish.base.gson.adapter.BooleanJsonAdapter2;
import com.valrolio.wish.net.model.BaseObject;

/**
 * 视频模板实体类
 */
public class TempVideoModel implements BaseObject, Parcelable {

    public String id;
    public String temp_id;
    /**
     * Boxed Integer so that an absent value can stay null; it is parcelled behind a presence byte.
     */
    public Integer scene_id;
    public Integer style_id;
    private String ori_video_addr;//原始视频地址
    public String video_addr;//视频地址
    public String cover_img;
    /**
     * The JSON key descr fills title.
     */
    @SerializedName("descr")
    public String title;
    private String content;
    public String used_num;//使用次数
    public String like_num;//收藏次数
    public int forward_num;//转发次数
    @SerializedName("free")
    private int is_free = 1;//是否免费
    /**
     * The key buy_status is converted to a boolean by BooleanJsonAdapter, whose rules are defined
     * there.
     */
    @JsonAdapter(BooleanJsonAdapter.class)
    @SerializedName("buy_status")
    public boolean is_buy;//是否购买
    /**
     * The key zan_status is converted to a boolean by BooleanJsonAdapter2.
     */
    @JsonAdapter(BooleanJsonAdapter2.class)
    @SerializedName("zan_status")
    public boolean is_like;//是否点赞

    public long price;//价格

    public int sort;//顺序
    public String duration;//模板时长

    /**
     * Comma-separated node list; getInsertNode splits it, and the entry count selects the file
     * returned by getMixAudioResult.
     */
    private String insert_audio_node;//插入语音节点
    public String voice_name;//语音名称
    public int video_frame_rate;//视频帧率

    public int volume;//音量

    public float speech_rate ;
    public int pitch_rate ;

    public String add_time;//添加时间
    public String update_time;//修改时间

    public String full_name;
    public String nickname;

    public int video_status;
    public String share_title;//分享时候需要的标题

    private String ttsAudioPath;//TTS结果
    private String tempVideoPath;//模板视频路径
    private String extractAudio;//提取的音频文件
    private String extractVideo;//提取的视频文件
    private String transformAudio;//变调之后的音频
    private String resultMp4;//合成之后的视频
    private String mixBgAudio;//与背景音乐混合之后音频
    private String addBgMp4;//添加背景音乐的视频

    public String getMyResultMp4() {
        // Unlike the other path getters, this folder is keyed by temp_id rather than id, so when
        // the two differ it sits in a different folder.
        return VideoMediaUtils.getOrCreateDir(App.getContext(), "temp/" + temp_id) + "result.mp4";
    }

    public String getMixAudioResult() {
        // Picks the mix file numbered by the node count; with insert_audio_node "3,8,15" there are
        // 3 nodes, giving mix3.mp3 in the mix subfolder.
        return getMixAudio(getInsertNode().length);
    }

    public String getTtsAudioPath() {
        return getTempPath() + "tts.mp3";
    }

    public String getAddBgMp4() {
        return getTempPath() + "addedbg.mp4";
    }

    public String getMixAudio(int i) {
        // The file name is "mix" plus the index, for example mix2.mp3 for 2, inside the directory
        // for temp/<id>/mix.
        return getTempPath("mix") + "mix" + i + ".mp3";
    }

    //合成语音节点
    public String[] getInsertNode() {
        // Splits without a null check, so insert_audio_node must be set before this or
        // getMixAudioResult is called.
        return insert_audio_node.split(",");
    }

    public String getResultMp4() {
        return getTempPath() + "result.mp4";
    }

    public String getExtractVideo() {
        return getTempPath() + "extractVideo.mp4";
    }

    public String getExtractAudio() {
        return getTempPath() + "extractAudio.aac";
    }

    public String getTempVideoPath() {
        return getTempPath() + "temp.mp4";
    }

    public String getTransformAudio() {
        return getTempPath() + "transformAudio.mp3";
    }

    public String getMixBgAudio() {
        return getTempPath("mix") + "mixBg.mp3";
    }

    public boolean isFree() {
        return is_free == 1;
    }
    public String getShareNum() {
        // String concatenation turns the int count into text; for example, 12 becomes "12".
        return forward_num + "";
    }

    public String getTempPath(){
        // Passes "temp/" plus id to VideoMediaUtils.getOrCreateDir, and callers append file names
        // directly to the result; a null id makes the folder name "temp/null".
        return VideoMediaUtils.getOrCreateDir(App.getContext(), "temp/" + id);
    }
    public String getTempPath(String path) {
        return VideoMediaUtils.getOrCreateDir(App.getContext(), "temp/" + id+"/"+path);
    }

    public TempVideoModel() {
    }

    /**
     * Sets only id, which is all the path getters keyed by id need.
     */
    public TempVideoModel(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.temp_id);
        // A flag byte precedes each nullable Integer: 0 means null and no int follows, 1 means an
        // int follows; the reader checks the same byte before reading.
        if (this.scene_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.scene_id);
        }
        if (this.style_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.style_id);
        }
        dest.writeString(this.ori_video_addr);
        dest.writeString(this.video_addr);
        dest.writeString(this.cover_img);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.used_num);
        dest.writeString(this.like_num);
        dest.writeInt(this.forward_num);
        // is_free is parcelled as its raw int, so values other than 0 and 1 survive the round
        // trip.
        dest.writeInt(this.is_free);
        dest.writeByte(this.is_buy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
        dest.writeLong(this.price);
        dest.writeInt(this.sort);
        dest.writeString(this.duration);
        dest.writeString(this.insert_audio_node);
        dest.writeString(this.voice_name);
        dest.writeInt(this.video_frame_rate);
        dest.writeInt(this.volume);
        dest.writeFloat(this.speech_rate);
        dest.writeInt(this.pitch_rate);
        dest.writeString(this.add_time);
        dest.writeString(this.update_time);
        dest.writeString(this.full_name);
        dest.writeString(this.nickname);
        dest.writeInt(this.video_status);
        dest.writeString(this.share_title);
        dest.writeString(this.ttsAudioPath);
        dest.writeString(this.tempVideoPath);
        dest.writeString(this.extractAudio);
        dest.writeString(this.extractVideo);
        dest.writeString(this.transformAudio);
        dest.writeString(this.resultMp4);
        dest.writeString(this.mixBgAudio);
        dest.writeString(this.addBgMp4);
    }

    /**
     * Reads every field in exactly the order writeToParcel wrote it; a new field must be added at
     * the same position in both.
     */
    protected TempVideoModel(Parcel in) {
        this.id = in.readString();
        this.temp_id = in.readString();
        if (in.readByte() == 0) {
            this.scene_id = null;
        } else {
            this.scene_id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.style_id = null;
        } else {
            this.style_id = in.readInt();
        }
        this.ori_video_addr = in.readString();
        this.video_addr = in.readString();
        this.cover_img = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.used_num = in.readString();
        this.like_num = in.readString();
        this.forward_num = in.readInt();
        this.is_free = in.readInt();
        this.is_buy = in.readByte() != 0;
        this.is_like = in.readByte() != 0;
        this.price = in.readLong();
        this.sort = in.readInt();
        this.duration = in.readString();
        this.insert_audio_node = in.readString();
        this.voice_name = in.readString();
        this.video_frame_rate = in.readInt();
        this.volume = in.readInt();
        this.speech_rate = in.readFloat();
        this.pitch_rate = in.readInt();
        this.add_time = in.readString();
        this.update_time = in.readString();
        this.full_name = in.readString();
        this.nickname = in.readString();
        this.video_status = in.readInt();
        this.share_title = in.readString();
        this.ttsAudioPath = in.readString();
        this.tempVideoPath = in.readString();
        this.extractAudio = in.readString();
        this.extractVideo = in.readString();
        this.transformAudio = in.readString();
        this.resultMp4 = in.readString();
        this.mixBgAudio = in.readString();
        this.addBgMp4 = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild TempVideoModel instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<TempVideoModel> CREATOR = new Parcelable.Creator<TempVideoModel>() {
        @Override
        public TempVideoModel createFromParcel(Parcel source) {
            return new TempVideoModel(source);
        }

        @Override
        public TempVideoModel[] newArray(int size) {
            return new TempVideoModel[size];
        }
    };
}
