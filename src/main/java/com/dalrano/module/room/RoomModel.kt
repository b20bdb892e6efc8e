/*
 * Keeps the client-side state of one voice room and hands it to the UI through LiveData fields.
 * Outgoing actions build protobuf messages and send them through SocketManager together with a
 * category, a command and a response observer. Incoming room pushes arrive on roomReceiver and are
 * dispatched by command in the init block to sync methods that update RoomDataCenter, the LiveData
 * fields and the voice engine. A non-null roomInfoChange is what marks the user as being in a
 * room. The methods that act inside a room read the room id from it, so syncRoomInfo must run
 * before them or they return without sending.
 */
package com.dalrano.module.room

import android.Manifest
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.push.PushEntity
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.base.util.DouYinID
import com.dalrano.module.room.bean.RoomCreateParam
import com.dalrano.module.room.message.RoomMessage
import com.dalrano.module.room.message.RoomMessageHelper
import com.dalrano.module.room.music.MusicPlayer
import com.dalrano.module.voice.manager.VoiceEngineManager
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo
import com.dalrano.module.voice.manager.callback.GmeVoiceCallBack
import com.dalrano.permission.CompatPermission
import com.orhanobut.logger.Logger
import com.lantalix.proto.CatCmd
import com.lantalix.proto.ErrCode
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MicroArea
import com.lantalix.proto.MicroChange
import com.lantalix.proto.MicroChangeType
import com.lantalix.proto.MicroFace
import com.lantalix.proto.MicroGame
import com.lantalix.proto.MicroState
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomChange
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomCreate
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS
import com.lantalix.proto.RoomPwd
import com.lantalix.proto.RoomStatic
import com.lantalix.proto.SendGift
import com.lantalix.proto.TalkMsg
import com.lantalix.proto.TalkType
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserStdMsg
import com.lantalix.proto.UserStdMsgS
import com.lantalix.proto.UtilRet

/**
 * The init block registers observeForever callbacks and a volume listener, and this class never
 * removes them. They keep firing for as long as SocketManager and VoiceEngineManager hold them,
 * whether or not a room is joined.
 */
class RoomModel: BaseActionModel() {

    /**
     * Doubles as the in-room flag: isInRoom, getRoomInfo and getSelfRoomMicro all test this value
     * for null, and destroyRoom resets it to null.
     */
    val roomInfoChange = MutableLiveData<RoomInfo?>()
    val userJoinRoom = MutableLiveData<UserHead?>()
    /**
     * Published by syncRoomMicroList as a fresh copy of the list returned by
     * RoomDataCenter.setRoomMicroMap, and cleared to null by destroyRoom.
     */
    val roomMicroListChange = MutableLiveData<List<RoomMicro?>?>()
    val userSelfInfoChange = MutableLiveData<RoomMicro?>()
    val roomManagerChange = MutableLiveData<List<RoomMicro?>?>()
    val userReceiverGift = MutableLiveData<SendGift?>()
    val userReceiverEmotion = MutableLiveData<MicroFace?>()
    val userReceiverGame = MutableLiveData<MicroGame?>()
    /**
     * Holds only the latest screen message; add2ScreenMessage also appends every published message
     * to the RoomDataCenter cache.
     */
    val userReceiverScreenMessage = MutableLiveData<RoomMessage?>()
    val userHistoryScreenMessage = MutableLiveData<List<RoomMessage>?>()
    val roomStaticChange = MutableLiveData<RoomStatic?>()
    /**
     * Keys are seat ids of speaking big-mic seats, plus the key -1, which carries the total
     * volume. It is reset to null whenever recording is switched on or off.
     */
    val voiceWaveChange = MutableLiveData<Map<Int, AudioVolumeInfo>?>()
    /**
     * Both start from the saved preference in InitManager; enableRecord(Boolean) and enablePlay
     * write the preference back.
     */
    val roomRecordState = MutableLiveData(InitManager.get().roomRecordState)
    val roomPlayState = MutableLiveData(InitManager.get().roomPlayState)

    /**
     * Id of the room last synced, or 0 after destroyRoom. A value above 0 makes a reconnect or a
     * UserNotInRoom error trigger reJoinRoom for this id.
     */
    private var joinRoomId = 0L
    private var joinUserId = 0L
    /**
     * Serial number of the last applied seat change. doMicroChange expects each push to be exactly
     * one higher; 0 disables the check.
     */
    private var microSerialNumber = 0L
    private val dataCenter = RoomDataCenter()

    fun getDataCenter(): RoomDataCenter = dataCenter

    init {
        // On reconnect while a room id is kept, the room is rejoined and nothing else runs. On any
        // other state change while a room id is kept, only the voice engine leaves its room; the
        // local room state stays intact so a later reconnect can rejoin.
        SocketManager.get().connectStateChange.observeForever {
            // The id is read into a local so that the log line and the rejoin decision use the
            // same value.
            val tmpId = joinRoomId
            Logger.i("connectStateChange $it  $tmpId")
            if(it && tmpId > 0){
                reJoinRoom(tmpId)
                return@observeForever
            }
            if(joinRoomId > 0){
                VoiceEngineManager.get().worker.leaveRoom(object : GmeVoiceCallBack(){
                    override fun onSucceed() {
                    }
                })
            }
        }
        // For each reported speaker, finds the opening big-mic seats held by that uid and maps
        // seat id to volume info. Example: uids on seats 3 and 5 both talking gives {3, 5, -1 =
        // total}. If no reported uid sits on an opening big-mic seat, nothing is published.
        VoiceEngineManager.get().voiceListeners.addAudioVolumeIndicationListener { infoList, totalVolume ->
            val infoMap = mutableMapOf<Int, AudioVolumeInfo>()
            infoList.forEach{ audioVolumeInfo ->
                dataCenter.getRoomBigMicroList().forEachIndexed { _, roomMicro ->
                    if (roomMicro?.state == MicroState.MS_OPENING.value){
                        // The engine reports uids as Int while seats hold Long user ids, so the
                        // uid is widened before comparing.
                        if (roomMicro.userId == audioVolumeInfo.uid.toLong()){
                            infoMap[roomMicro.seatId] = audioVolumeInfo
                        }
                    }
                }
            }
            if(!infoMap.isEmpty()){
                val volumeInfo = AudioVolumeInfo()
                volumeInfo.volume = totalVolume
                infoMap[-1] = volumeInfo
                voiceWaveChange.value = infoMap
            }
        }
        // Every room push is dispatched by command. Each branch casts data to the message type of
        // that command, so a push whose body does not match its command throws a
        // ClassCastException here.
        SocketManager.get().roomReceiver.observeForever {
            val maggotCateType = it.cmdType
            val msgCmd = it.cmd
            var result = it.data
            // An error answer or an undecodable body arrives as ApiException; nothing below can use it.
            if (result is ApiException) return@observeForever
            //有用户进入房间
            if (msgCmd == RoomCmd.ROOM_PUSH_USER_IN_ROOM) {
                val userHead = result as UserHead
                userJoinRoom.value = userHead
                //房间信息改变
            }else if (msgCmd == RoomCmd.ROOM_PUSH_ROOM_INFO_CHANGE){
                // The old room info is read before the sync so that the canTalk values before and
                // after can be compared. The screen is cleared and a notice added only when that
                // value actually changes.
                val oldRoomInfo = getRoomInfo()
                syncRoomInfo(result as RoomChange)
                if(oldRoomInfo?.rbase?.canTalk != RoomEngine.get().getRoomInfo()?.rbase?.canTalk){
                    // Only a canTalk value of 1 counts as open; any other value, including a null
                    // room, clears the screen messages.
                    val open = RoomEngine.get().getRoomInfo()?.rbase?.canTalk.let { canTalk ->canTalk == 1 }
                    if(!open){
                        clearScreenMessage()
                    }
                    val message = RoomMessageHelper.enableScreenMessage(open)
                    if (message != null) {
                        add2ScreenMessage(message, true)
                    }
                }
                //麦位有操作改变
            }else if (msgCmd == RoomCmd.ROOM_PUSH_MICRO_CHANGE){
                doMicroChange(result as MicroChange)
            }else if (msgCmd == RoomCmd.ROOM_PUSH_MGR_KICK_MICRO){
                doMicroChange(result as MicroChange)
            }else if (msgCmd == RoomCmd.ROOM_PUSH_MGR_SET_MGR){
                // Manager status is captured before the list is replaced. The toast and the self
                // re-sync happen only on the transition from not-manager to manager, not on every
                // list refresh.
                val isMgr = isRoomManager(getSelfUid())
                val managerList = (result as RoomMicroS).micros
                syncManagerList(managerList)
                if(!isMgr && isRoomManager(getSelfUid())){
                    // Re-publishing self through syncSelfInfo lets observers of userSelfInfoChange
                    // see the new role, and it also re-applies enableRecord for the current seat.
                    syncSelfInfo(getSelfRoomMicro()!!.newBuilder().build())
                    ToastUtils.showShort("你已经是管理员了")
                }
            }else if (msgCmd == RoomCmd.ROOM_PUSH_MGR_UNSET_MGR){
                val isMgr = isRoomManager(getSelfUid())
                val managerList = (result as RoomMicroS).micros
                syncManagerList(managerList)
                // Mirror of the set-manager branch: acts only when this user was a manager before
                // the sync and is not one afterwards.
                if(isMgr && !isRoomManager(getSelfUid())){
                    syncSelfInfo(getSelfRoomMicro()!!.newBuilder().build())
                    ToastUtils.showShort("你不再是管理员了")
                }
            }else if (msgCmd == RoomCmd.ROOM_PUSH_MGR_INVIT_MICRO){
                val operMicro = (result as MicroChange)
                // A manager's invitation to take a seat is not applied here; it is routed to
                // AppPushActivity, carrying the inviting user from operMicro.oper.
                ARouter.getInstance().build("/push/AppPushActivity")
                    .withSerializable("pushContent",
                        PushEntity(
                            PushEntity.TYPE_ROOM_INVITE_UP_MICRO,
                            -1,
                            operMicro.oper)
                    )
                    .navigation()
                //收到聊天内容
            }else if (msgCmd == RoomCmd.ROOM_PUSH_USER_CHAT){
                // Public chat passes add2ScreenMessage without forceAdd, so it is dropped while
                // canTalk equals 2. Private chat below is forced through.
                result as UserStdMsg
                val message = RoomMessageHelper.toMessage(result)
                if (message != null) {
                    add2ScreenMessage(message)
                }
            }else if (msgCmd == RoomCmd.ROOM_PUSH_USER_PRI_CHAT){
                result as UserStdMsg
                val message = RoomMessageHelper.toMessage(result)
                if (message != null) {
                    add2ScreenMessage(message , true)
                }
                //收到表情
            }else if (msgCmd == RoomCmd.ROOM_PUSH_USER_MICRO_FACE){
                result = result as MicroFace
                userReceiverEmotion.value = result
                //收到游戏
            }else if (msgCmd == RoomCmd.ROOM_PUSH_USER_MICRO_GAME){
                result = result as MicroGame
                userReceiverGame.value = result
                //收到礼物
            }else if (msgCmd == RoomCmd.ROOM_PUSH_USER_GIFT ||
                msgCmd == RoomCmd.ROOM_PUSH_USER_RANDOM_GIFT){
                result = result as SendGift
                val message = RoomMessageHelper.toMessage(result)
                if (message != null) {
                    add2ScreenMessage(message, true)
                }
                // A gift both adds a forced screen message and goes into the gift cache before
                // observers of userReceiverGift are notified.
                dataCenter.add2GiftCache(result)
                userReceiverGift.value = result
                //房间数据更新
            }else if (msgCmd == RoomCmd.ROOM_PUSH_ROOM_STATIC){
                result = result as RoomStatic
                roomStaticChange.value = result
                // These fields are changed on the current RoomInfo in place. LiveData does not
                // notify on field changes, so only roomStaticChange observers see this push.
                roomInfoChange.value?.curHot = result.curHot
                roomInfoChange.value?.memCount = result.curNum
                //被禁言用户提示
            }else if(msgCmd == RoomCmd.ROOM_PUSH_MGR_BAN_USER){
                result = result as RoomMicro
                val message = RoomMessageHelper.enableScreenMessage(false, result)
                if (message != null) {
                    add2ScreenMessage(message, true)
                }
                //解禁言用户提示
            }else if(msgCmd == RoomCmd.ROOM_PUSH_MGR_UNBAN_USER){
                result = result as RoomMicro
                val message = RoomMessageHelper.enableScreenMessage(true, result)
                if (message != null) {
                    add2ScreenMessage(message, true)
                }
                //用户被踢出房间提示
            }else if(msgCmd == RoomCmd.ROOM_PUSH_MGR_KICK_ROOM){
                // Being kicked only sends ROOM_USER_GETOUT to the server. Any local teardown
                // depends on userGetOutObserver, not on this branch.
                userGetOut()
                //用户被踢出房间成功
            }else if(msgCmd == RoomCmd.ROOM_PUSH_USER_GETOUT){
                result = result as RoomMicro
                val message = RoomMessageHelper.toKickMessage(result)
                if (message != null) {
                    add2ScreenMessage(message, true)
                }
                //房间被解散
            }else if(msgCmd == RoomCmd.ROOM_PUSH_MGR_DISSMISS_ROOM){
                // Dismissal and the mode-change push both tear down the room locally, but only
                // dismissal shows a toast.
                destroyRoom()
                ToastUtils.showLong("房间被管理员解散了")
            }else if(msgCmd == RoomCmd.ROOM_PUSH_MGR_MODE_ROOM){
                destroyRoom()
                //跑马灯提示
            }else if(msgCmd == RoomCmd.ROOM_PUSH_ROOM_BROADCAST){
                result = result as UserStdMsg
                val message = RoomMessageHelper.toMessage(result)
                if (message != null) {
                    // Broadcasts are not forced, so like public chat they are dropped while
                    // canTalk equals 2.
                    add2ScreenMessage(message, false)
                }
            }
        }
    }

    /**
     * Applies a seat change only when it directly follows the last applied one. Example: with 7
     * stored, a push numbered 8 is applied and stores 8, while 9 triggers refreshRoomInfo and is
     * discarded. The stored number is left at 7 on a gap, so later pushes keep refreshing until
     * syncRoomInfo sets a new serial. With 0 stored, any push is applied.
     */
    private fun doMicroChange(microChange: MicroChange){
        if(microSerialNumber != 0L && microChange.serialno - microSerialNumber != 1L){
            //麦位信息遗漏，需要刷新
            refreshRoomInfo()
        }else{
            // An invite-on-mic change updates self without touching recording, so being placed on
            // a seat by a manager does not switch on audio sending.
            syncSelfInfo(microChange.cur, microChange.ctype != MicroChangeType.MCT_INVITE_ON_MIC.value)
            // Both the old and the new seat are passed so the data center receives the vacated
            // seat as well as the taken one.
            changeRoomMicroList(microChange.serialno, microChange.old, microChange.cur)
        }
    }

    fun isInRoom() = roomInfoChange.value != null

    /**
     * Setting up a different room first tears down the previous one, which clears caches, LiveData
     * fields and the voice engine. Re-entering the same id keeps them. syncRoomInfo must come
     * before refreshManagerList and queryRoomMessages, because both read the room id it stores and
     * return without it.
     */
    fun initRoom(room: RoomInfo, rejoin: Boolean){
        Logger.i("destroyRoom   --- $room")
        if (joinRoomId != room.rbase.roomId){
            destroyRoom()
        }
        syncRoomInfo(room)
        refreshManagerList()
        RoomMessageHelper.initHelper()
        // The join notice is shown only on a first join, once the history query answers, and never
        // to the room owner.
        if(!rejoin){
            queryRoomMessages(object : SocketObserver<UserStdMsgS>(){
                override fun onResult(any: Any?) {
                    if(getRoomInfo()?.owner?.userId == getSelfRoomMicro()?.user?.userId){
                        return
                    }
                    val joinMessage = RoomMessageHelper.joinRoomMessage(getSelfRoomMicro()?.user)
                    if( joinMessage!= null){
                        add2ScreenMessage(joinMessage, true)
                    }
                }
            })
        }
        // The voice channel is joined with the login user id, not the seat's user id. Seats,
        // recording and playback are applied only after the engine reports success, since they act
        // on the joined engine room.
        VoiceEngineManager.get()
            .worker
            .joinRoom(RoomEngine.get().getSdkChannelKey(),
                room.rbase.roomId,
                LoginManager.get().getUserId(),
                3,
                object : GmeVoiceCallBack(){
                    override fun onSucceed() {
                        val microList = dataCenter.getRoomBigMicroList()
                        VoiceEngineManager.get().notifySeats(microList)
                        // Assumes a room is still synced when the callback arrives;
                        // getSelfRoomMicro returns null once destroyRoom has run.
                        enableRecord(getSelfRoomMicro()!!)
                        enablePlay(InitManager.get().roomPlayState)
                    }
                })
    }

    /**
     * Resetting joinRoomId to 0 is what stops reconnects and UserNotInRoom errors from rejoining.
     * microSerialNumber is not reset here; the next syncRoomInfo overwrites it.
     */
    internal fun destroyRoom() {
        Logger.i("销毁房间")
        roomInfoChange.value = null
        userSelfInfoChange.value = null
        roomMicroListChange.value = null
        roomManagerChange.value = null
        voiceWaveChange.value = null
        dataCenter.clear()
        joinRoomId = 0
        MusicPlayer.get().release()
        VoicePlayManager.get().getPlayModel().stop()
        VoiceEngineManager.get().worker.release(object : GmeVoiceCallBack(){
            override fun onSucceed() {
            }
        })
    }

    /**
     * Returns true when the error was handled here. UserNotInRoom rejoins the remembered room, or
     * tears down and shows the error when none is remembered. RoomNotExist always tears down and
     * shows the error. Any other code returns false and is left to the caller.
     */
    internal fun doCommonError(e: ApiException): Boolean {
        if(e.code == ErrCode.UserNotInRoom.value){
            if(joinRoomId > 0){
                reJoinRoom(joinRoomId)
            }else{
                destroyRoom()
                ToastUtils.showLong(e.toString())
            }
            return true
        }
        if(e.code == ErrCode.RoomNotExist.value){
            destroyRoom()
            ToastUtils.showLong(e.toString())
            return true
        }
        return false
    }

    /**
     * Applies a partial change: rbase and micros come from the push, and the rest of the fields
     * come from the current room info. It requires a synced room, since the non-null assertion
     * throws otherwise.
     */
    @Synchronized
    fun syncRoomInfo(change: RoomChange){
        val old = getRoomInfo()!!
        val roomInfo = old.newBuilder().build()
        roomInfo.rbase = change.rbase
        roomInfo.micros = change.micros
        syncRoomInfo(roomInfo)
    }

    @Synchronized
    fun syncRoomInfo(room: RoomInfo){
        val rbase = room.rbase
        roomInfoChange.value = room
        userSelfInfoChange.value = room.self
        microSerialNumber = room.micros.serialno
        joinRoomId = rbase.roomId
        resetRoomMicroList(0,
            rbase.roomId,
            rbase.roomMode,
            rbase.roomType,
            room.micros.micros)
    }

    /**
     * Ignores a null seat, calls made outside a room, and seats belonging to other users. Example:
     * MicroChange.cur for another user's seat changes nothing here. The room info's self field is
     * replaced in place and then published on its own LiveData.
     */
    internal fun syncSelfInfo(self: RoomMicro?, syncRecordState: Boolean = true) {
        if(self == null || !isInRoom()){
            return
        }
        if(self.userId != getSelfUid()){
            return
        }
        roomInfoChange.value?.self = self
        userSelfInfoChange.value = self
        if(syncRecordState){
            enableRecord(self)
        }
    }

    /**
     * The vararg lets doMicroChange pass the old and current seat as one list.
     */
    private fun changeRoomMicroList(serialNumber: Long, vararg roomMicro: RoomMicro){
        syncRoomMicroList(serialNumber, roomMicro.toList())
    }

    @Synchronized
    internal fun resetRoomMicroList(serialNumber: Long, roomId: Long, roomMode: Int, roomType: Int, micros: List<RoomMicro>){
        syncRoomMicroList(serialNumber,
            RoomModelHelper.initMicroList(roomId, roomMode, roomType, micros))
    }

    @Synchronized
    private fun syncRoomMicroList(serialNumber: Long, micros: List<RoomMicro>){
        if(serialNumber > 0){
            microSerialNumber = serialNumber
        }
        val finalList = dataCenter.setRoomMicroMap(micros)
        val microList = dataCenter.getRoomBigMicroList()
        VoiceEngineManager.get().notifySeats(microList)
        roomMicroListChange.value = finalList.toList()
    }

    @Synchronized
    fun syncManagerList(micros: List<RoomMicro>){
        dataCenter.setManagerList(micros)
        roomManagerChange.value = micros
        if(isRoomManager(getSelfUid())){
            VoiceEngineManager.get().addOwnerPermission(4)
        }else{
            VoiceEngineManager.get().removeOwnerPermission(4)
        }
    }

    @Synchronized
    fun add2ScreenMessage(message: RoomMessage, forceAdd: Boolean = false){
        if(!forceAdd && RoomEngine.get().getRoomBaseInfo()?.canTalk == 2){
            return
        }
        userReceiverScreenMessage.value = message
        dataCenter.add2ScreenMessageCache(message)
    }

    @Synchronized
    fun clearScreenMessage(){
        userReceiverScreenMessage.value = null
        userHistoryScreenMessage.value = null
        dataCenter.getScreenMessageCache().clear()
    }

    /**
     * Derives the send state from a seat. Sending is on only for an opening big-mic seat with the
     * saved record preference on; every other case switches it off. Without RECORD_AUDIO
     * permission nothing changes at all, not even roomRecordState. The saved preference is read
     * here but never written.
     */
    fun enableRecord(micro: RoomMicro){
        if(!CompatPermission.isPermissionGranted(Manifest.permission.RECORD_AUDIO)){
            return
        }
        if(micro.areaId == MicroArea.MA_BIG_MICRO.value &&
            micro.state == MicroState.MS_OPENING.value &&
            InitManager.get().roomRecordState){
            VoiceEngineManager.get().addOwnerPermission(2)
            VoiceEngineManager.get().worker.enableAudioSend(true)
            roomRecordState.value = true
            // Both branches clear the volume map so that stale speaking indicators are not kept
            // after the send state changes.
            voiceWaveChange.value = null
        }else{
            VoiceEngineManager.get().removeOwnerPermission(2)
            VoiceEngineManager.get().worker.enableAudioSend(false)
            roomRecordState.value = false
            voiceWaveChange.value = null
        }

    }

    /**
     * User toggle for the microphone. Outside a room nothing happens. When the user is not on an
     * opening big-mic seat, roomRecordState is forced false and the preference is left unchanged.
     * Example: a listener with no seat turning the microphone on sees the state stay false. The
     * preference is saved only when the toggle is actually applied.
     */
    fun enableRecord(enable: Boolean){
        if(!CompatPermission.isPermissionGranted(Manifest.permission.RECORD_AUDIO)){
            return
        }
        if(!isInRoom()){
            return
        }
        if(getSelfRoomMicro()?.state != MicroState.MS_OPENING.value){
            roomRecordState.value = false
            return
        }
        if(getSelfRoomMicro()?.areaId != MicroArea.MA_BIG_MICRO.value){
            roomRecordState.value = false
            return
        }
        if(enable){
            VoiceEngineManager.get().addOwnerPermission(2)
            VoiceEngineManager.get().worker.enableAudioSend(true)
            roomRecordState.value = true

        }else{
            VoiceEngineManager.get().removeOwnerPermission(2)
            VoiceEngineManager.get().worker.enableAudioSend(false)
            roomRecordState.value = false
        }
        InitManager.get().roomRecordState = enable
    }

    /**
     * Unlike recording, playback needs no seat or room. Permission 1 is added even when receiving
     * is being turned off, and the music volume adjustment is passed the inverse of the flag.
     */
    fun enablePlay(enable: Boolean){
        VoiceEngineManager.get().addOwnerPermission(1)
        VoiceEngineManager.get().worker.enableAudioRecv(enable)
        MusicPlayer.get().adjustMusicVolume(!enable, MusicPlayer.get().musicVolume)
        roomPlayState.value = enable
        InitManager.get().roomPlayState = enable
    }

    fun getRoomInfo(): RoomInfo?{
        if(isInRoom()){
            return roomInfoChange.value
        }
        return null
    }

    fun getRoomBaseInfo(): RoomBase?{
        return getRoomInfo()?.rbase
    }

    fun getSelfRoomMicro(): RoomMicro?{
        if(isInRoom()){
            return getRoomInfo()!!.self
        }
        return null
    }

    /**
     * Inside a room, this uses the seat's user id and falls back to 0 when self is null. Outside a
     * room, it uses the login id.
     */
    internal fun getSelfUid(): Long{
        if(isInRoom()){
            return getSelfRoomMicro()?.userId ?: 0
        }
        return LoginManager.get().getUserId()
    }

    /**
     * Checks the synced manager map first, then falls back to DouYinID.isAdmin, so a user missing
     * from the room's list can still count as a manager.
     */
    fun isRoomManager(userId: Long): Boolean{
        val isManager = dataCenter.getManagerMap().containsKey(userId)
        return if(isManager){
            true
        }else{
            DouYinID.isAdmin(userId)
        }
    }


    /**
     * A positive channel with a non-empty name creates a room. Any other input sends an empty
     * IdQuery under ROOM_OWNER_IN_ROOM instead of creating one.
     */
    fun createRoom(param: RoomCreateParam, observer: SocketObserver<RoomInfo?>){
        if(param.channel > 0 && param.roomName.isNotEmpty()){
            val roomCreate = RoomCreate.Builder()
                .roomName(param.roomName)
                .chanId(param.channel)
                .roomMode(param.model)
                .build()
            SocketManager.get().send(roomCreate.encode(), createRoomObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_OWNER_CREATE_ROOM))
        }else{
            SocketManager.get().send(IdQuery.Builder().build().encode(), createRoomIdQueryObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_OWNER_IN_ROOM))
        }
    }

    fun joinRoom(roomId: Long, observer: SocketObserver<RoomInfo?>){
        val userInRoom = IdQuery.Builder()
            .id(roomId)
            .build()
        // The plain, password, invite and random joins differ only in payload, command and
        // observer factory. Each hands the caller's observer to its own factory.
        SocketManager.get().send(userInRoom.encode(), joinRoomObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_IN_ROOM))
    }

    fun joinRoom(roomId: Long, password: String, observer: SocketObserver<RoomInfo?>){
        val pwdIn = RoomPwd.Builder().roomId(roomId).passwd(password)
        SocketManager.get().send(pwdIn.build().encode(), joinRoomPwdObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_PWDIN_ROOM))
    }

    fun joinRoomByInvite(roomId: Long, observer: SocketObserver<RoomInfo?>){
        val userInvited = IdQuery.Builder().id(roomId).build()
        SocketManager.get().send(userInvited.encode(), joinRoomInviteObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_INVITED_IN_ROOM))
    }

    fun joinRoomByRandom(observer: SocketObserver<RoomInfo?>){
        val userRandom = IdQuery.Builder().build()
        SocketManager.get().send(userRandom.encode(), joinRoomRandomObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_IN_RANDOM_ROOM))
    }

    /**
     * Used on reconnect and on UserNotInRoom. It sends the same command as joinRoom but with no
     * caller observer.
     */
    private fun reJoinRoom(roomId: Long){
        val userInRoom = IdQuery.Builder()
            .id(roomId)
            .build()
        SocketManager.get().send(userInRoom.encode(), reJoinRoomObserver(this, CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_IN_ROOM))
    }

    /**
     * Tears down locally right after sending, without waiting for the server's answer. leaveRoom,
     * by contrast, leaves any teardown to its observer.
     */
    fun forceLeaveRoom(){
        if(!isInRoom()){
            return
        }
        val userOut = IdQuery.Builder().id(roomInfoChange.value!!.rbase.roomId).build()
        SocketManager.get().send(userOut.encode(), forceLeaveRoomObserver( CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_OUT_ROOM))
        destroyRoom()
    }

    fun leaveRoom(observer: SocketObserver<UtilRet?>? = null){
        if(!isInRoom()){
            return
        }
        val userOut = IdQuery.Builder().id(roomInfoChange.value!!.rbase.roomId).build()
        SocketManager.get().send(userOut.encode(), leaveRoomObserver(this,observer,CatCmd.CMD_ROOM, RoomCmd.ROOM_USER_OUT_ROOM))
    }

    /**
     * The caller supplies the changed fields; the current room id is filled in here, and nothing
     * is sent outside a room.
     */
    fun setRoomInfo(roomBase: RoomBase.Builder){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val roomInfo = roomBase.roomId(roomId).build()
        SocketManager.get().send(roomInfo.encode(), setRoomInfoObserver(this,CatCmd.CMD_ROOM, RoomCmd.ROOM_MGR_SET_ROOM))
    }

    fun refreshManagerList(observer: SocketObserver<Map<Long, RoomMicro>>? = null){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val query = IdQuery.Builder().id(roomId).build()
        SocketManager.get().send(query.encode(),refreshManagerListObserver(this, observer, CatCmd.CMD_ROOM, RoomCmd.ROOM_QUERY_MGR_LIST))
    }

    private fun refreshMicroList(){
        if(!isInRoom()){
            return
        }
        val roomId = getRoomBaseInfo()?.roomId
        val roomMode = getRoomBaseInfo()?.roomMode
        val roomType = getRoomBaseInfo()?.roomType
        if(roomId == null){
            return
        }
        val query = IdQuery.Builder().id(roomId).build()
        // A missing mode or type is sent to the observer as 0; only a missing room id stops the
        // request.
        SocketManager.get().send(query.encode(),refreshMicroListObserver(
            this,
            roomMode ?: 0,
            roomType ?: 0,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_QUERY_MICRO_LIST))
    }

    /**
     * Called by doMicroChange when a gap in the seat-change serial numbers is found.
     */
    private fun refreshRoomInfo(observer: SocketObserver<RoomInfo?>? = null){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val query = IdQuery.Builder().id(roomId).build()
        SocketManager.get().send(query.encode(),refreshRoomInfoObserver(
            this,
            observer,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_QUERY_ROOM_INFO))
    }

    /**
     * userUpMic and userMoveMic send the same payload under the same ROOM_USER_ON_MICRO command
     * and differ only in the observer factory.
     */
    fun userUpMic(area: Int, position: Int){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .userId(getSelfUid())
            .areaId(area)
            .seatId(position)
            .build()
        SocketManager.get().send(self.encode(),userUpMicObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_ON_MICRO))
    }

    fun userDownMic(){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        // Leaving a seat is expressed as the undefined area with seat 0.
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .userId(getSelfUid())
            .areaId(MicroArea.MA_UNDEFINE.value)
            .seatId(0)
            .build()
        Logger.i("Socket- send $self")
        SocketManager.get().send(self.encode(),userDownMicObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_DOWN_MICRO))
    }

    fun userMoveMic(area: Int, position: Int){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .userId(getSelfUid())
            .areaId(area)
            .seatId(position)
            .build()
        SocketManager.get().send(self.encode(),userMoveMicObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_ON_MICRO))
    }

    /**
     * The user id is the acting manager's own id; area, seat and state describe the seat being
     * changed.
     */
    fun managerSetMicro(area: Int, position: Int, state: MicroState){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .userId(getSelfUid())
            .areaId(area)
            .seatId(position)
            .state(state.value)
            .build()
        SocketManager.get().send(self.encode(),managerSetMicroObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_MGR_SET_MICRO))
    }

    fun managerSetManager(userId: Long, set: Boolean, observer: SocketObserver<UtilRet?>){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .userId(userId)
            .build()
        // One payload serves both directions; the flag only picks the command. This observer
        // factory takes the command as its first argument.
        val request = if(set){
            RoomCmd.ROOM_MGR_SET_MGR
        }else{
            RoomCmd.ROOM_MGR_UNSET_MGR
        }
        SocketManager.get().send(self.encode(),managerSetManagerObserver(
            request,
            this,
            observer,
            CatCmd.CMD_ROOM))
    }

    fun managerInviteUser(userId: Long, area: Int, position: Int){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .areaId(area)
            .seatId(position)
            .userId(userId)
            .build()
        SocketManager.get().send(self.encode(),managerInviteUserObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_MGR_INVIT_MICRO))
    }

    fun queryAreaList(fromArea: Int, observer: SocketObserver<RoomMicroS>){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val query = IdQuery.Builder().id(roomId).build()
        // The area picks the query: big-mic and simple-mic areas get their invite lists, and any
        // other value falls back to the full seat list under ROOM_QUERY_MICRO_LIST.
        if(fromArea == MicroArea.MA_BIG_MICRO.value){
            SocketManager.get().send(query.encode(),queryBigMicInviteObserver(
                observer,
                CatCmd.CMD_ROOM,
                RoomCmd.ROOM_QUERY_BIGMIC_INVITE))
        }else if (fromArea == MicroArea.MA_SIM_MICRO.value){
            SocketManager.get().send(query.encode(),querySimMicInviteObserver(
                observer,
                CatCmd.CMD_ROOM,
                RoomCmd.ROOM_QUERY_SIMMIC_INVITE))
        }else{
            SocketManager.get().send(query.encode(),queryMicroListObserver(
                observer,
                CatCmd.CMD_ROOM,
                RoomCmd.ROOM_QUERY_MICRO_LIST))
        }
    }

    fun managerSetUserDownMicro(userId: Long, area: Int, position: Int){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .areaId(area)
            .seatId(position)
            .userId(userId)
            .build()
        // Removing another user from a seat uses ROOM_MGR_KICK_MICRO, the same command whose push
        // is handled like a seat change.
        SocketManager.get().send(self.encode(),managerSetUserDownMicroObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_MGR_KICK_MICRO))
    }

    fun managerKickUser(userId: Long, observer: SocketObserver<UtilRet?>? = null){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = RoomMicro.Builder()
            .roomId(roomId)
            .userId(userId)
            .build()
        SocketManager.get().send(self.encode(),managerKickUserObserver(
            observer,
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_MGR_KICK_ROOM))
    }

    private fun userGetOut(){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        // Built with the primary constructor: the room id followed by four zeros.
        val userOut = IdQuery(roomId, 0, 0,0,0)
        SocketManager.get().send(userOut.encode(),userGetOutObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_GETOUT))
    }

    fun dismissRoom(){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = IdQuery.Builder()
            .id(roomId)
            .build()
        SocketManager.get().send(self.encode(),dismissRoomObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_MGR_DISMISS_ROOM))
    }

    fun sendEmotion(emotion: Int){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        // The sender's area and seat come from self, falling back to 0 when no seat is held, so a
        // user with no seat sends 0 positions.
        val self = MicroFace.Builder()
            .roomId(roomId)
            .userId(getSelfRoomMicro()?.userId ?: 0)
            .areaId(getSelfRoomMicro()?.areaId ?: 0)
            .seatId(getSelfRoomMicro()?.seatId ?: 0)
            .faceId(emotion)
            .build()
        SocketManager.get().send(self.encode(),sendEmotionObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_MICRO_FACE))
    }

    fun sendGame(gameId: Int, maxRand: Int = 0){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = MicroGame.Builder()
            .roomId(roomId)
            .userId(getSelfRoomMicro()?.userId ?: 0)
            .areaId(getSelfRoomMicro()?.areaId ?: 0)
            .seatId(getSelfRoomMicro()?.seatId ?: 0)
            .gameId(gameId)
            .minRand(0)
            .maxRand(maxRand)
            .build()
        SocketManager.get().send(self.encode(),sendGameObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_MICRO_GAME))
    }

    fun sendMessage(message: String){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        // Text is wrapped as a TT_Text TalkMsg inside a UserStdMsg addressed to the room. The
        // private variant below only adds toUid.
        val self = TalkMsg.Builder().type(TalkType.TT_Text.value.toLong()).text(message).build()
        val talkMsg = UserStdMsg.Builder()
            .toRoomId(roomId)
            .msgPbBody(self)
            .build()
        SocketManager.get().send(talkMsg.encode(),sendMessageObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_CHAT))
    }

    fun sendPrivateMessage(message: String, toUid: Long){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = TalkMsg.Builder().type(TalkType.TT_Text.value.toLong()).text(message).build()

        val talkMsg = UserStdMsg.Builder()
            .toRoomId(roomId)
            .toUid(toUid)
            .msgPbBody(self)
            .build()

        SocketManager.get().send(talkMsg.encode(),sendPrivateMessageObserver(
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_USER_PRI_CHAT))
    }

    fun sendGift(userIds: List<Long>, giftId: Int, giftCount: Int, observer: SocketObserver<UtilRet?>?){
        // A gift id of 0 is rejected before any message is built. sendPackage applies the same
        // check and payload but uses the bag-gift command.
        if(giftId == 0 || !isInRoom()){
            return
        }
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val sendGift = SendGift.Builder()
            .roomId(roomId)
            .toUids(userIds)
            .giftId(giftId)
            .giftNum(giftCount)
            .build()

        SocketManager.get().send(sendGift.encode(), sendGiftObserver(this, observer, CatCmd.CMD_GIFT, GiftCmd.ROOM_USER_GIFT))
    }

    fun sendPackage(userIds: List<Long>,giftId: Int, giftCount: Int, observer: SocketObserver<UtilRet?>?){
        if(giftId == 0 || !isInRoom()){
            return
        }
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val sendGift = SendGift.Builder()
            .roomId(roomId)
            .toUids(userIds)
            .giftId(giftId)
            .giftNum(giftCount)
            .build()

        SocketManager.get().send(sendGift.encode(), sendPackageObserver(this, observer, CatCmd.CMD_GIFT, GiftCmd.ROOM_USER_BAG_GIFT))
    }

    fun sendRandomGift(userId: Long, observer: SocketObserver<UtilRet?>?){
        if(!isInRoom()){
            return
        }
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        // A random gift sets no gift id and sends one item to a single recipient.
        val sendGift = SendGift.Builder()
            .roomId(roomId)
            .toUids(arrayListOf(userId))
            .giftNum(1)
            .build()

        SocketManager.get().send(sendGift.encode(), sendRandomGiftObserver(this, observer, CatCmd.CMD_GIFT, GiftCmd.ROOM_USER_RANDOM_GIFT))
    }

    fun enableScreen(enable: Boolean, userId: Long, observer: SocketObserver<UtilRet?>? = null){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val enableScreen = RoomMicro.Builder()
            .roomId(roomId)
            .userId(userId)
            .build()

        // Enabling chat for a user unbans them, while disabling bans them; the push for either
        // case adds a forced screen notice.
        val request = if(enable){
            RoomCmd.ROOM_MGR_UNBAN_USER
        }else{
            RoomCmd.ROOM_MGR_BAN_USER
        }
        SocketManager.get().send(enableScreen.encode(),enableScreenObserver(this, observer, CatCmd.CMD_ROOM, request))
    }

    /**
     * Fetches the room's chat history. initRoom uses the answer only as the moment to add the join
     * notice.
     */
    private fun queryRoomMessages(observer: SocketObserver<UserStdMsgS>? = null){
        val roomId = getRoomBaseInfo()?.roomId
        if(roomId == null){
            return
        }
        val self = IdQuery.Builder()
            .id(roomId)
            .build()

        SocketManager.get().send(self.encode(),queryRoomMessagesObserver(
            observer,
            this,
            CatCmd.CMD_ROOM,
            RoomCmd.ROOM_QUERY_ROOM_CHAT))
    }
}
