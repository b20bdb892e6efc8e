/*
 * Factory functions that each build one socket reply handler by passing their arguments straight
 * to an observer class constructor. Several factories share a class. Both create calls use
 * CreateRoomObserver1, and the plain, password and invite joins use JoinRoomObserver1. The three
 * mic queries use QueryAreaListObserver1, and the three gift sends use SendGiftObserver. Room
 * info, the three user mic moves and the four message kinds all use SendMessageObserver. Gift
 * factories take a GiftCmd and all others a RoomCmd, and forceLeaveRoomObserver alone takes
 * neither a model nor a caller observer.
 */
package com.dalrano.module.room

import com.dalrano.module.base.socket.SocketObserver
import com.lantalix.proto.CatCmd
import com.lantalix.proto.GiftCmd
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS
import com.lantalix.proto.UserStdMsgS
import com.lantalix.proto.UtilRet

/**
 * RoomModel 各请求的应答处理，每个对应本包内的一个 Observer 类（相同的类共用一个）
 */
fun createRoomObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    CreateRoomObserver1(model, observer, catCmd, roomCmd)

/**
 * Builds the same class with the same arguments as createRoomObserver, so an ID query's reply is
 * handled like a creation's.
 */
fun createRoomIdQueryObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    CreateRoomObserver1(model, observer, catCmd, roomCmd)

fun joinRoomObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    JoinRoomObserver1(model, observer, catCmd, roomCmd)

/**
 * Password and invite joins share JoinRoomObserver1 with plain joins; only the random join gets
 * its own class.
 */
fun joinRoomPwdObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    JoinRoomObserver1(model, observer, catCmd, roomCmd)

fun joinRoomInviteObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    JoinRoomObserver1(model, observer, catCmd, roomCmd)

fun joinRoomRandomObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    JoinRoomByRandomObserver(model, observer, catCmd, roomCmd)

/**
 * No caller observer is passed here, unlike the join factories.
 */
fun reJoinRoomObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = ReJoinRoomObserver(model, catCmd, roomCmd)

/**
 * The only factory here with no RoomModel argument.
 */
fun forceLeaveRoomObserver(catCmd: CatCmd, roomCmd: RoomCmd) = ForceLeaveRoomObserver(catCmd, roomCmd)

fun leaveRoomObserver(model: RoomModel, observer: SocketObserver<UtilRet?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    LeaveRoomObserver(model, observer, catCmd, roomCmd)

/**
 * Room info updates reuse the handler class shared by mic moves and message sends.
 */
fun setRoomInfoObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun refreshManagerListObserver(model: RoomModel, observer: SocketObserver<Map<Long, RoomMicro>>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    RefreshManagerListObserver(model, observer, catCmd, roomCmd)

/**
 * Also carries roomMode and roomType, which no other factory here passes.
 */
fun refreshMicroListObserver(model: RoomModel, roomMode: Int, roomType: Int, catCmd: CatCmd, roomCmd: RoomCmd) =
    RefreshMicroListObserver(model, roomMode, roomType, catCmd, roomCmd)

fun refreshRoomInfoObserver(model: RoomModel, observer: SocketObserver<RoomInfo?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    RefreshRoomInfoObserver(model, observer, catCmd, roomCmd)

fun userUpMicObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun userDownMicObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun userMoveMicObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun userGetOutObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = UserGetOutObserver(model, catCmd, roomCmd)

fun managerSetMicroObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = ManagerSetMicroObserver(model, catCmd, roomCmd)

/**
 * Takes roomCmd first, matching the argument order of the constructor it calls.
 */
fun managerSetManagerObserver(roomCmd: RoomCmd, model: RoomModel, observer: SocketObserver<UtilRet?>?, catCmd: CatCmd) =
    ManagerSetManagerObserver(roomCmd, model, observer, catCmd)

fun managerInviteUserObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = ManagerInviteUserObserver(model, catCmd, roomCmd)

/**
 * Sending a user down the mic reuses the invite handler class.
 */
fun managerSetUserDownMicroObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) =
    ManagerInviteUserObserver(model, catCmd, roomCmd)

/**
 * Takes the caller observer first, matching the constructor's order.
 */
fun managerKickUserObserver(observer: SocketObserver<UtilRet?>?, model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) =
    ManagerKickUserObserver(observer, model, catCmd, roomCmd)

fun dismissRoomObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = DismissRoomObserver(model, catCmd, roomCmd)

/**
 * The big-mic invite, sim-mic invite and mic list queries share one class, and each replies to a
 * RoomMicroS observer.
 */
fun queryBigMicInviteObserver(observer: SocketObserver<RoomMicroS>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    QueryAreaListObserver1(observer, catCmd, roomCmd)

fun querySimMicInviteObserver(observer: SocketObserver<RoomMicroS>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    QueryAreaListObserver1(observer, catCmd, roomCmd)

fun queryMicroListObserver(observer: SocketObserver<RoomMicroS>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    QueryAreaListObserver1(observer, catCmd, roomCmd)

fun queryRoomMessagesObserver(observer: SocketObserver<UserStdMsgS>?, model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) =
    QueryRoomMessagesObserver(observer, model, catCmd, roomCmd)

fun sendEmotionObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun sendGameObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun sendMessageObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

fun sendPrivateMessageObserver(model: RoomModel, catCmd: CatCmd, roomCmd: RoomCmd) = SendMessageObserver(model, catCmd, roomCmd)

/**
 * Normal, package and random gift sends all build SendGiftObserver with a GiftCmd in place of a
 * RoomCmd.
 */
fun sendGiftObserver(model: RoomModel, observer: SocketObserver<UtilRet?>?, catCmd: CatCmd, giftCmd: GiftCmd) =
    SendGiftObserver(model, observer, catCmd, giftCmd)

fun sendPackageObserver(model: RoomModel, observer: SocketObserver<UtilRet?>?, catCmd: CatCmd, giftCmd: GiftCmd) =
    SendGiftObserver(model, observer, catCmd, giftCmd)

fun sendRandomGiftObserver(model: RoomModel, observer: SocketObserver<UtilRet?>?, catCmd: CatCmd, giftCmd: GiftCmd) =
    SendGiftObserver(model, observer, catCmd, giftCmd)

fun enableScreenObserver(model: RoomModel, observer: SocketObserver<UtilRet?>?, catCmd: CatCmd, roomCmd: RoomCmd) =
    EnableScreenObserver(model, observer, catCmd, roomCmd)
