// Stand-in for VasDolly's ChannelReaderUtil: this build's APK carries no channel, so there is none to read.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
