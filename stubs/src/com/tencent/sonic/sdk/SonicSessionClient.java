// Stand-in for VasSonic's SonicSessionClient: the WebView side of a Sonic session.
package com.tencent.sonic.sdk;

public abstract class SonicSessionClient {
}
