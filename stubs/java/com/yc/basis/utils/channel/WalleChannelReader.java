// Stand-in for the maker's base library com.yc.basis (not served anywhere). Also stands in for the APK channel reader: no channel is written into this build.
package com.yc.basis.utils.channel;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
