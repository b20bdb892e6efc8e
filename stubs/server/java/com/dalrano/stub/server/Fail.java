// Backend stand-in: an error answer (pam and UtilRet.retCode) of the app's backend.
package com.dalrano.stub.server;

final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String text) {
        super(text);
        this.code = code;
    }

    static final int NO_RECORD = 11006;
    static final int USER_PARM = 11005;
    static final int ACC_NOT_EXIST = 12002;
    static final int PHONE_NOT_VALID = 12102;
    static final int NICK_DUPLICATE = 12106;
    static final int ALI_NOT_BIND = 12108;
    static final int VERIFY_FAIL = 12201;
    static final int VERIFY_OVERDUE = 12202;
    static final int TOKEN_FAIL = 12203;
    static final int YOU_HAVE_LOVER = 12401;
    static final int USER_HAVE_LOVER = 12403;
    static final int ROOM_NOT_EXIST = 13001;
    static final int USER_NOT_ON_SEAT = 13002;
    static final int USER_NOT_IN_ROOM = 13004;
    static final int SEAT_HAS_TOKEN = 13006;
    static final int SEAT_CLOSED = 13007;
    static final int USER_NOT_MGR = 13011;
    static final int ROOM_NEED_PWD = 13012;
    static final int ROOM_PWD_ERR = 13013;
    static final int BE_KICKED = 13014;
    static final int ROOM_NEED_CHAN = 13015;
    static final int OWNER_CAN_NOT = 13017;
    static final int GIFT_NOT_VALID = 13101;
    static final int COIN_NOT_ENOUGH = 13103;
    static final int TICKET_NOT_ENOUGH = 13106;
    static final int GIFT_TO_USER_NOT_VALID = 13107;
    static final int GIFT_TO_SELF = 13108;
    static final int REWARD_NOT_EXIST = 13110;
    static final int REWARD_HAS_GIVED = 13111;
    static final int GIFT_NOT_ENOUGH = 13201;
    static final int TODAY_HEARTED = 15001;
    static final int BE_BLACK = 16002;
    static final int YOU_HAVE_SEND = 16007;
    static final int NOT_FIND_A_BOTTLE = 20001;
}
