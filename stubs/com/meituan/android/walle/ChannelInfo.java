// Stands in for Walle's com.meituan.android.walle.ChannelInfo (not served): the channel name read
// from the APK and the extra entries that came with it.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
