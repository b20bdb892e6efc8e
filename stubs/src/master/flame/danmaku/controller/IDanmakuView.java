// Stand-in for DanmakuFlameMaster's IDanmakuView (master.flame.danmaku.controller).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    interface OnDanmakuClickListener {
        /** The danmaku tapped that was added last. */
        void onDanmakuClick(BaseDanmaku latest);

        /** Every danmaku under the tap. */
        void onDanmakuClick(IDanmakus danmakus);
    }
}
