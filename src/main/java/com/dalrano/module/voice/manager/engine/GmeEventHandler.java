/*
 * Receives GME SDK events as Intent extras and turns them into calls on the GmeVoiceIEventCallBack
 * given at construction. OnEvent drops null data, logs every event type except the frequent
 * volume, quality, stream-count and user updates, and then branches on the event type. Room enter
 * and exit results are mapped to app error codes, raw volume bundles become AudioVolumeInfo lists
 * keyed by converted uids, and network readings become an AudioQuality. Record, upload and
 * speech-to-text results are forwarded as well. Event types with no branch are ignored.
 */
package com.dalrano.module.voice.manager.engine;

import android.content.Intent;
import android.os.Bundle;

import com.dalrano.module.voice.manager.bean.AudioQuality;
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo;
import com.dalrano.module.voice.manager.callback.GmeVoiceIEventCallBack;
import com.gme.TMG.ITMGContext;
import com.gme.TMG.ITMGContext.ITMG_MAIN_EVENT_TYPE;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * GME 事件代理
 */
public class GmeEventHandler extends ITMGContext.ITMGDelegate {

    /**
     * Set only in the constructor; every branch of OnEvent calls it through getVoiceCallBack.
     */
    private GmeVoiceIEventCallBack mIVoiceCallBack;

    /**
     * Used only in the network-quality branch to make substitute delay values.
     */
    private Random mRandom = new Random();

    public GmeEventHandler(GmeVoiceIEventCallBack voiceCallBack) {
        mIVoiceCallBack = voiceCallBack;
    }

    /**
     * 语音事件回调
     *
     * @return
     */
    public GmeVoiceIEventCallBack getVoiceCallBack() {
        return mIVoiceCallBack;
    }

    @Override
    public void OnEvent(ITMG_MAIN_EVENT_TYPE eventType, Intent data) {
        // volume频繁日志就不打印了
        if (data == null) {
            return;
        }
        // Logging also needs non-null extras, since the message prints the whole bundle.
        if ((eventType != ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_VOLUMES) &&
                (eventType != ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY) &&
                (eventType != ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_NUMBER_OF_AUDIOSTREAMS_UPDATE) &&
                (eventType != ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_NUMBER_OF_USERS_UPDATE) &&
                (eventType != ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE) &&
                data != null && data.getExtras() != null) {
            Logger.d("voice : OnEvent：" + eventType.name() + "-->" + data.getExtras());
        }
        if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM) { // 进入音频房间回调

            int result = data.getIntExtra("result", -1); //错误码
            String Error_info = data.getStringExtra("error_info"); //错误信息
            // Result 1001 ends here with no callback at all. Result 1003 is logged and then
            // counted as success.
            if (result == 1001) {
                Logger.d("voice", result + " : " + Error_info);
                return;
            } else if (result == 1003) {
                Logger.d("voice", result + " : " + Error_info);
            }
            // Any other result, including the default -1 when the extra is missing, fails with
            // code 1000 and the raw result prefixed. For example, result 1200 gives
            // onJoinChannelFail(1000, "(1200)" plus the message).
            if (result == 0 || result == 1003) {
                getVoiceCallBack().onJoinChannelSucceed();
            } else {
                int code = 1000;
                if (result == 1008 || result == 1301 || result == 4103) {
                    // AppID、roomName、channelName 与项目配置不一致
                    code = 1001;
                }
                getVoiceCallBack().onJoinChannelFail(code, "(" + result + ")" + Error_info);
            }

        } else if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM) { // 退出音频房间的回调
            int result = data.getIntExtra("result", -1); // 结果码
            Logger.d("voice", "exitRoom " + result);
            // As on entry, result 1001 produces no listener callback.
            if (result == 1001) {
                Logger.d("GME SDK,OnEvent:", "leaveChannel code:" + result);
                return;
            }
            // On success, polling on the shared PollHandler is stopped before listeners hear of
            // the exit.
            if (result == 0 || result == 1003) {
                PollHandler.getInstance().stopPoll();
                getVoiceCallBack().onLeaveChannelSucceed();
            } else {
                String Error_info = data.getStringExtra("error_info"); // 错误信息
                getVoiceCallBack().onLeaveChannelFail(1000, "(" + result + ")" + Error_info);
            }
        } else if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_VOLUMES) { //接收用户音量大小变化回调, 绝对音量
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                List<AudioVolumeInfo> audioVolumeInfoList = new ArrayList<>();
                int maxVolume = 0;
                Set<String> keys = bundle.keySet();
                // Each bundle key is a GME uid as text mapped to a raw volume. A key that fails to
                // parse keeps uid 0.
                if (keys != null && keys.size() > 0) {
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        long uid = 0;
                        try {
                            uid = Long.valueOf(key);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        int volume = (int) bundle.get(key); // 范围0~100

                        AudioVolumeInfo audioVolumeInfo = new AudioVolumeInfo();
                        // 获取真实显示的uid
                        audioVolumeInfo.uid = GmeUserID._to(uid);
                        // Rescales 0..100 to 0..255 with integer division; 50 gives 12750 / 100 =
                        // 127.
                        audioVolumeInfo.volume = volume * 255 / 100;
                        if (audioVolumeInfo.uid >= 0 && audioVolumeInfo.volume > 0) {
                            audioVolumeInfoList.add(audioVolumeInfo);
                        }
                        // The maximum is taken over all entries, including those just left out for
                        // a negative uid.
                        if (maxVolume < audioVolumeInfo.volume) {
                            maxVolume = audioVolumeInfo.volume;
                        }
                    }
                    // Listeners hear nothing when every entry was filtered out or silent.
                    if (maxVolume > 0 && !audioVolumeInfoList.isEmpty()) {
                        getVoiceCallBack().onAudioVolumeIndication(audioVolumeInfoList, maxVolume);
                    }
                }
            }
        } else if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH) {
            Bundle bundle = data.getExtras();
            // Stays empty when the event has no extras. The error flag passed is always false
            // here.
            String filePath = "";
            if (bundle != null){
              filePath = bundle.getString("file_path");
            }
            getVoiceCallBack().onAudioMixingFinished(filePath,false);
        } else if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_TYPE) {
            // A missing result extra defaults to 0, which counts as success; failures produce no
            // callback.
            int resultCode = data.getIntExtra("result", 0);
            String error_info = data.getStringExtra("error_info");
            int new_room_type = data.getIntExtra("new_room_type", 0); // 房间类型3: 高清模式，1: 流畅模式
            int sub_event_type = data.getIntExtra("sub_event_type", 0); // ITMG_ROOM_AUDIO_SUB_EVENT_TYPE
            if (resultCode == 0) {
                getVoiceCallBack().onAudioChangeType(sub_event_type, new_room_type);
            }
        } else if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT) {
            getVoiceCallBack().onConnectionInterrupted();
        } else if (eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY) {
            // 网络状态回调
            int weight = data.getIntExtra("weight", 0);
            double lost = data.getDoubleExtra("loss", 0); // 丢包率
            int delay = data.getIntExtra("delay", 0); // 延时
            int quality;
            // Built from the readings as received, before quality and delay are adjusted below;
            // weight 30, loss 0.1, delay 500 gives "30-0.1-500".
            String ext = "" + weight + "-" + lost + "-" + delay;

            // With weight 0, a delay of 0 gives quality 1 and a random delay of 10..109. A delay
            // of 460 or more gives quality 0 and a delay of exactly 460. Anything in between keeps
            // quality 1 and the reported delay. Weight 20 or above gives quality 1, and a delay of
            // 460 or more is replaced with a random 0..459. Other weights, 1..19 or negative, give
            // quality 0 and a delay of 460.
            if (weight == 0) {
                if (delay == 0) {
                    quality = 1;
                    delay = mRandom.nextInt(100) + 10;
                } else if (delay >= 460) {
                    quality = 0;
                    delay = 460;
                } else {
                    quality = 1;
                }
            } else if (weight >= 20) {
                quality = 1;
                if (delay >= 460)
                    delay = mRandom.nextInt(460);
            } else {
                quality = 0;
                delay = 460;
            }
            AudioQuality audioQuality = new AudioQuality(quality, delay, lost);
            audioQuality.setExt(ext);
            getVoiceCallBack().onAudioQualityChange(audioQuality);
        } else if(eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_RECORD_COMPLETED){
            int resultCode = data.getIntExtra("result",0); // 结果码
            String filePath = data.getStringExtra("filepath");// 录音文件路径
            // The duration arrives as an int extra and is widened to long; a missing extra gives
            // 0.
            long duration = data.getIntExtra("duration",0); // 录音时长
            if (resultCode == 0) {
                getVoiceCallBack().onRecordCompleted(filePath,duration);
            }
        } else if(eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_PTT_UPLOAD_COMPLETE){
            int resultCode = data.getIntExtra("result",0); // 结果码
            String file_id = data.getStringExtra("file_id");// 文件id
            String filePath = data.getStringExtra("file_path");
            if (resultCode == 0) {
                getVoiceCallBack().onUploadVoiceFileCompleted(file_id, filePath);
            } else {
                // A failed upload ends the chain with no text, so the speech-to-text wait in
                // VoiceWorker is still released.
                getVoiceCallBack().onSpeechToTextCompleted(null);
            }
        } else if(eventType == ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_PTT_SPEECH2TEXT_COMPLETE){
            int resultCode = data.getIntExtra("result",0); // 结果码
            String text = data.getStringExtra("text");// 解析后的文本内容
            // A non-zero result still calls the listener, passing null text, so listeners hear of
            // both outcomes.
            getVoiceCallBack().onSpeechToTextCompleted(resultCode == 0 ? text : null);
        }
    }

}
