// Stand-in for the GME voice SDK's AuthBuffer: signs app id, room and user with the key (HMAC-SHA256).
package com.gme.av.sig;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthBuffer {

    private static final AuthBuffer sInstance = new AuthBuffer();

    public static AuthBuffer getInstance() {
        return sInstance;
    }

    public byte[] genAuthBuffer(int appId, String roomId, String openId, String key) {
        String payload = appId + ":" + roomId + ":" + openId + ":" + (System.currentTimeMillis() / 1000);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal(payload.getBytes(StandardCharsets.UTF_8));
            return (payload + ":" + Base64.encodeToString(sign, Base64.NO_WRAP)).getBytes(StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
