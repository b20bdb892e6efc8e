/*
 * Adapts the GME voice SDK to the engine interface. The constructor initializes the shared SDK
 * context for the converted user ID. joinChannel and switchChannel build an auth buffer and start
 * polling before the room call, and the remaining methods toggle capture, playback, loopback,
 * karaoke, accompaniment, room sharing, per-user blocking, recording and speech-to-text. mOpenID
 * records which user the context was initialized for: a join with a different uid, or any join
 * after release, uninitializes and re-initializes it. SDK codes are normalized by code2res for
 * immediate results, or by code2waiting when a 0 means the outcome comes later.
 */
package com.dalrano.module.voice.manager.engine;

import android.content.Context;
import android.text.TextUtils;

import com.dalrano.base.app.ApplicationProxy;
import com.dalrano.module.base.net.StorageDirectory;
import com.dalrano.module.voice.GmeUtils;
import com.dalrano.module.voice.manager.callback.GmeVoiceIEventCallBack;
import com.gme.TMG.ITMGAudioCtrl;
import com.gme.TMG.ITMGContext;
import com.gme.TMG.advance.ITMGAudioRecordCtrl;
import com.gme.av.sig.AuthBuffer;
import com.orhanobut.logger.Logger;

public class GmeVoiceEngine extends AbsVoiceEngine {
    /**
     * SDK context obtained in initEngine; every room, audio and effect call goes through it.
     */
    private ITMGContext mRtcEngine;
    private String mAppId;
    /**
     * Converted ID the context is currently initialized with; release sets it to null, which makes
     * the next beforeJoinChannel re-initialize.
     */
    private String mOpenID;
    /**
     * 0 when karaoke is off and 3 when on; isKaraoke treats any nonzero value as on.
     */
    private int mKaraokeType = 0;
    /**
     * The user's loopback switch, kept even while the device loopback is forced off by voice send
     * or headset state.
     */
    private boolean mEnableLoopBack = false;
    /**
     * Last value given to enableVoiceSend; enableLoopBack only touches the device while this is
     * true.
     */
    private boolean mEnableVoiceSend = false;
    /**
     * Believed room-sharing state, so setRoomSharing starts or stops sharing only on a transition.
     */
    private boolean mRoomSharing = false;
    private ITMGAudioRecordCtrl mAudioRecordCtrl;
    private GmeVoiceIEventCallBack mVoiceIEventCallBack;

    public GmeVoiceEngine(final GmeVoiceIEventCallBack voiceIEventCallBack, long uid){
        this.mVoiceIEventCallBack = voiceIEventCallBack;
        initEngine(uid);
    }

    /**
     * Also called again from beforeJoinChannel after release. It reassigns mRtcEngine and mOpenID
     * and installs a new event handler around the same callback, so SDK events keep reaching
     * mVoiceIEventCallBack after a user change.
     */
    private void initEngine(long uid){
        GmeUtils.checkMainThread();
        Context context = ApplicationProxy.get().getApplication();
        mRtcEngine = ITMGContext.GetInstance(context);
        mAudioRecordCtrl = ITMGAudioRecordCtrl.GetInstance();
        mAppId = "0000000000";
        String gmeID = String.valueOf(GmeUserID.to(uid));
        mOpenID = gmeID;
        mRtcEngine.Init(mAppId, gmeID);
        mRtcEngine.SetAppVersion("1.0");
        mRtcEngine.SetTMGDelegate(new GmeEventHandler(mVoiceIEventCallBack));
        mRtcEngine.SetRecvMixStreamCount(14);
        mRtcEngine.SetLogLevel(1, 1);
        mRtcEngine.SetLogPath(StorageDirectory.getLogDirectory());
    }

    @Override
    public int joinChannel(String openId, String channelId, long uid, int roomType) {
        GmeUtils.checkMainThread();
        byte[] authBuffer = beforeJoinChannel(openId, channelId, uid, roomType);
        int ret = mRtcEngine.EnterRoom(channelId, roomType, authBuffer);
        Logger.i("voice-  %s", ("joinChannel  ret：" + ret + "  roomName:" + channelId + "  userId:" + uid));
        return code2waiting(ret);
    }

    @Override
    public int switchChannel(String openId, String channelId, long uid, int roomType) {
        GmeUtils.checkMainThread();
        byte[] authBuffer = beforeJoinChannel(openId, channelId, uid, roomType);
        int ret = mRtcEngine.GetRoom().SwitchRoom(channelId, authBuffer);
        Logger.i("voice-   %s", ("switchChannel  ret：" + ret + "  roomName:" + channelId + "  userId:" + uid));
        return code2waiting(ret);
    }

    private byte[] beforeJoinChannel(String openId, String channelId, long uid, int roomType) {
        GmeUtils.checkMainThread();
        byte[] authBuffer = null;
        String gmeID = String.valueOf(GmeUserID.to(uid));
        // A null mOpenID after release, or a uid converting to a different ID, uninitializes and
        // re-initializes the context before any room call.
        if (mOpenID == null || !mOpenID.equals(gmeID)) {
            release();
            initEngine(uid);
        }
        Logger.i("voice- beforeJoinChannel channelName:" + channelId + "  uid:" + uid + "  openID：" + gmeID
                + " gmeID :" + mAppId);
        // Room types 1 and 2 get the speaker stream type parameter; other types leave it
        // unchanged.
        if (roomType == 1 || roomType == 2) {
            mRtcEngine.SetAdvanceParams("SetSpeakerStreamType", "1");
        }
        // With an empty or null openId, the engine's own app ID and built-in key are used.
        if (TextUtils.isEmpty(openId)) {
            authBuffer = AuthBuffer.getInstance().genAuthBuffer(Integer.parseInt(mAppId), channelId, gmeID, "YOUR_GME_AUTH_KEY");
        } else {
            // 格式为 "appId:key"
            String[] data = openId.split(":");
            // Anything other than exactly two parts leaves authBuffer null, and null is passed on
            // to the room call. Example: "12:ab:c" splits into three parts, and "12:" into one. A
            // non-numeric app ID part makes parseInt throw NumberFormatException.
            if (data != null && data.length == 2) {
                String appId = data[0];
                String initKey = data[1];
                authBuffer = AuthBuffer.getInstance().genAuthBuffer(Integer.parseInt(appId), channelId, gmeID, initKey);
            }
        }
        // Polling is (re)started on every join or switch, before EnterRoom or SwitchRoom runs.
        PollHandler.getInstance().startPoll();
        return authBuffer;
    }

    @Override
    public void afterJoinSucceed(){
        Logger.i("voice- afterJoinSucc");
        GmeUtils.checkMainThread();
        final ITMGAudioCtrl audioCtrl = mRtcEngine.GetAudioCtrl();
        if (audioCtrl != null){
            audioCtrl.TrackingVolume(0.5f);
            audioCtrl.EnableAudioCaptureDevice(true);
            audioCtrl.EnableAudioPlayDevice(true);
        }
    }

    @Override
    public int leaveChannel() {
        GmeUtils.checkMainThread();
        int result = code2waiting(mRtcEngine.ExitRoom());
        Logger.i("voice- leaveChannel ret %d", result);
        return result;
    }

    @Override
    public boolean isInChannel() {
        return mRtcEngine.IsRoomEntered();
    }

    /**
     * 切换房间类型
     */
    @Override
    public void changeRoomType(int roomType) {
        GmeUtils.checkMainThread();
        mRtcEngine.GetRoom().ChangeRoomType(roomType);
        Logger.i("voice- changeRoomType ret %d", roomType);
    }

    @Override
    public int getRoomType(){
        return mRtcEngine.GetRoom().GetRoomType();
    }

    /**
     * 卡拉OK 开关
     */
    @Override
    public int startKaraoke(boolean enable) {
        GmeUtils.checkMainThread();
        mKaraokeType = enable ? 3 : 0;
        int ret = mRtcEngine.GetAudioEffectCtrl().SetKaraokeType(mKaraokeType);
        mRtcEngine.GetAudioCtrl().SetMicVolume(enable ? 80 : 100);
        Logger.i("voice- startKaraoke ret %d", ret);
        return ret;
    }

    @Override
    public boolean isKaraoke() {
        return mKaraokeType != 0;
    }

    /**
     * 设置耳返总开关，仅当上行语音开启且插入耳机时才真正打开耳返；默认关闭；
     */
    @Override
    public int enableLoopBack(boolean enable) {
        GmeUtils.checkMainThread();
        mEnableLoopBack = enable;
        if (mEnableVoiceSend) {
            Logger.i("voice- resumeLoopBack ret  " + mEnableVoiceSend);
            return mRtcEngine.GetAudioCtrl().EnableLoopBack(isHeadsetOn() ? enable : false);
        }
        return OK;
    }

    @Override
    public boolean isEnableLoopBack() {
        return mEnableLoopBack;
    }

    @Override
    public int resumeLoopBack() {
        GmeUtils.checkMainThread();
        if (mEnableLoopBack) {
            Logger.i("voice- resumeLoopBack ret " + mEnableLoopBack);
            return mRtcEngine.GetAudioCtrl().EnableLoopBack(isHeadsetOn());
        }
        return OK;
    }

    @Override
    public int pauseLoopBack() {
        GmeUtils.checkMainThread();
        if (mEnableLoopBack) {
            Logger.i("voice- pauseLoopBack ret " + mEnableLoopBack);
            return mRtcEngine.GetAudioCtrl().EnableLoopBack(false);
        }
        return OK;
    }

    /**
     * 启用/禁用上行本地音频流，并同步耳返状态。
     */
    @Override
    public int enableVoiceSend(boolean send) {
        GmeUtils.checkMainThread();
        mEnableVoiceSend = send;
        if (mEnableLoopBack) {
            mRtcEngine.GetAudioCtrl().EnableLoopBack(isHeadsetOn() ? send : false);
        }
        Logger.i("voice- enableVoiceSend ret " + send);
        return code2res(mRtcEngine.GetAudioCtrl().EnableAudioSend(send));
    }

    @Override
    public int enableAudioRecv(boolean enable) {
        Logger.i("voice- enableAudioRecv ret  " + enable);
        GmeUtils.checkMainThread();
        return code2res(mRtcEngine.GetAudioCtrl().EnableAudioRecv(enable));
    }

    /**
     * Set playback volume
     */
    @Override
    public int setSpeakerVolume(int volume) {
        Logger.i("voice- SetSpeakerVolume ret %d", volume);
        GmeUtils.checkMainThread();
        return mRtcEngine.GetAudioCtrl().SetSpeakerVolume(volume);
    }

    @Override
    public int getSpeakerVolume() {
        return mRtcEngine.GetAudioCtrl().GetSpeakerVolume();
    }

    /**
     * For calls that finish immediately: 0, 1001 and 1003 all become OK; other codes pass through.
     */
    private int code2res(int code) {
        if (code == 0 || code == 1003 || code == 1001) {
            return OK;
        }
        return code;
    }

    /**
     * For calls whose outcome is reported later. Example: 0 becomes WAITING_CALLBACK, 1003 becomes
     * OK, and 5 stays 5.
     */
    private int code2waiting(int code) {
        if (code == 0) {
            return WAITING_CALLBACK;
        }
        if (code == 1003 || code == 1001) {
            return OK;
        }
        return code;
    }

    @Override
    public int enableAudio(boolean enable) {
        Logger.i("voice- enableAudio ret " + enable);
        GmeUtils.checkMainThread();
        if (enable) {
            return code2res(mRtcEngine.Resume());
        }
        return code2res(mRtcEngine.Pause());
    }

    @Override
    public int setVoiceEffectType(int effectType) {
        Logger.i("voice- setVoiceEffectType ret " + effectType);
        GmeUtils.checkMainThread();
        return code2res(mRtcEngine.GetAudioEffectCtrl().SetVoiceType(effectType));
    }

    @Override
    public int fakeLeave() {
        GmeUtils.checkMainThread();
        mRtcEngine.GetAudioCtrl().SetMicVolume(0);
        mRtcEngine.GetAudioCtrl().SetSpeakerVolume(0);
        enableLoopBack(false);
        setRoomSharing(0, 0, 0);
        ITMGAudioCtrl audioCtrl = mRtcEngine.GetAudioCtrl();
        if (audioCtrl != null){
            int result = code2res(audioCtrl.EnableMic(false));
            return result != 0? result : code2res(audioCtrl.EnableSpeaker(false));
        }
        return 0;
    }

    /**
     * 将用户加入或移出语音黑名单
     * @param toAdd true为加入黑名单，false为从黑名单删除
     */
    @Override
    public int setAudioBlack(long uid, boolean toAdd) {
        GmeUtils.checkMainThread();
        int result;
        String id = String.valueOf(GmeUserID.to(uid));
        if (toAdd) {
            result = mRtcEngine.GetAudioCtrl().AddAudioBlackList(id);
        } else {
            result = mRtcEngine.GetAudioCtrl().RemoveAudioBlackList(id);
        }
        Logger.i("voice- setAudioBlack ret : %d , uid : %d , black : %b", result, uid, toAdd);
        return result;
    }

    @Override
    public int setRoomSharing(long anchorId, long guestId, int roomType) {
        GmeUtils.checkMainThread();
        String anchor = String.valueOf(anchorId);
        String guest = String.valueOf(GmeUserID.to(guestId));
        if (anchorId == 0 || guestId == 0){
            if (mRoomSharing) {
                mRoomSharing = false;
                Logger.i("voice- StopRoomSharing roomId " + anchorId + "  uid:" + guestId + "  roomType:" + roomType);
                return ITMGContext.GetInstance(ApplicationProxy.get().getApplication()).GetRoom().StopRoomSharing();
            }
        }else if (!mRoomSharing){
            mRoomSharing = true;
            // The room type is changed and the thread sleeps 200 ms before StartRoomSharing is
            // called.
            changeRoomType(roomType);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.i("voice- StartRoomSharing roomId " + anchorId + "  uid:" + guestId + "  roomType:" + roomType);
            int ret = ITMGContext.GetInstance(ApplicationProxy.get().getApplication()).GetRoom().StartRoomSharing(anchor, guest, null);
            // The flag stays set only when the result normalizes to OK, so a failed start can be
            // tried again; the raw code is returned.
            mRoomSharing = code2res(ret) == OK;
            return ret;
        }
        return 0;
    }

    /**
     * 开始播放伴奏
     * @param audioMixPath 伴奏音频文件路径
     */
    @Override
    public int startAudioMix(String audioMixPath) {
        GmeUtils.checkMainThread();
        int ret = mRtcEngine.GetAudioEffectCtrl().StartAccompany(audioMixPath, true, 1);
        Logger.i("voice- startAudioMix ret %d", ret);
        return code2res(ret);
    }
    /**
     * 停止播放伴奏
     */
    @Override
    public int stopAudioMix() {
        GmeUtils.checkMainThread();
        int ret = mRtcEngine.GetAudioEffectCtrl().StopAccompany(1000);
        Logger.i("voice- stopAudioMix ret %d", ret);
        return code2res(ret);
    }

    /**
     * 暂停伴奏
     */
    @Override
    public int pauseAudioMix() {
        GmeUtils.checkMainThread();
        int ret = mRtcEngine.GetAudioEffectCtrl().PauseAccompany();
        Logger.i("voice- pauseAudioMix ret %d", ret);
        return code2res(ret);
    }

    /**
     * 恢复伴奏
     */
    @Override
    public int resumeAudioMix() {
        GmeUtils.checkMainThread();
        int ret = mRtcEngine.GetAudioEffectCtrl().ResumeAccompany();
        Logger.i("voice- resumeAudioMix ret %d", ret);
        return code2res(ret);
    }

    /**
     * 设置伴奏音量
     * @param volume 伴奏音量
     */
    @Override
    public int setAudioMixVolume(int volume) {
        GmeUtils.checkMainThread();
        int ret = mRtcEngine.GetAudioEffectCtrl().SetAccompanyVolume(volume);
        Logger.i("voice- SetAccompanyVolume ret %d", ret);
        return code2res(ret);
    }

    /**
     * 获取伴奏文件总时长
     * @return unit:ms
     */
    @Override
    public long getAudioMixingTime() {
        // Returned straight from the SDK, without normalization.
        return mRtcEngine.GetAudioEffectCtrl().GetAccompanyFileTotalTimeByMs();
    }

    /**
     * 获取伴奏文件播放进度
     * @return unit:ms
     */
    @Override
    public long getAudioMixingCurrentTime() {
        return mRtcEngine.GetAudioEffectCtrl().GetAccompanyFileCurrentPlayedTimeByMs();
    }

    /**
     * 设定伴奏文件播放进度
     */
    @Override
    public int setAudioMixingCurrentTime(long timeByMs) {
        GmeUtils.checkMainThread();
        int ret = mRtcEngine.GetAudioEffectCtrl().SetAccompanyFileCurrentPlayedTimeByMs(timeByMs);
        Logger.i("voice- SetAccompanyFileCurrentPlayedTimeByMs ret %d", ret);
        return code2res(ret);
    }


    @Override
    public void release() {
        GmeUtils.checkMainThread();
        mRtcEngine.Uninit();
        mOpenID = null;
        Logger.i("voice- release");
    }

    /**
     * 开始录音
     * @param recType 录音类型
     */
    public void startRecord(String channelName, String fileName, String recType) {
        GmeUtils.checkMainThread();
        int ret = ITMGAudioRecordCtrl.GetInstance().StartRecord(0, channelName, fileName, recType);
        Logger.i("voice- startRecord ret %d", ret);
    }

    /**
     * 停止录音
     */
    public int stopRecord() {
        GmeUtils.checkMainThread();
        int ret = ITMGAudioRecordCtrl.GetInstance().StopRecord();
        Logger.i("voice- stopRecord ret %d", ret);
        return ret;
    }

    /**
     * 暂停录音
     */
    public int pauseRecord() {
        GmeUtils.checkMainThread();
        int ret = mAudioRecordCtrl.PauseRecord();
        Logger.i("voice- pauseRecord ret %d", ret);
        return ret;
    }
    /**
     * 恢复录音
     */
    public int resumeRecord() {
        GmeUtils.checkMainThread();
        int ret = mAudioRecordCtrl.ResumeRecord();
        Logger.i("voice- resumeRecord ret %d", ret);
        return ret;
    }

    /**
     * 上传录音文件
     */
    public int uploadRecordedFile(String strKey) {
        byte[] authBuffer = AuthBuffer.getInstance().genAuthBuffer(Integer.parseInt(mAppId), "0", mOpenID, "YOUR_GME_AUTH_KEY");
        mRtcEngine.GetPTT().ApplyPTTAuthbuffer(authBuffer);
        int ret = mRtcEngine.GetPTT().UploadRecordedFile(strKey);
        Logger.i("voice- UploadRecordedFile ret %d", ret);
        return ret;
    }

    /**
     * Returns the raw SDK code without normalization.
     */
    public int speechToText(String strFileID) {
        int ret = mRtcEngine.GetPTT().SpeechToText(strFileID);
        Logger.i("voice- SpeechToText ret %d", ret);
        return ret;
    }
}
