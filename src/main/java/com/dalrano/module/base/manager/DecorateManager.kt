/*
 * Wraps DecorateModel in a singleton that resolves decoration info, such as avatar frames, chat
 * and room backgrounds and entry animations, by decoration type and id. It acts as its own
 * action-event observer backed by a CommonLifecycle and obtains the model through
 * getActionModelFast. In the setup block it subscribes to the app model's login-user updates, so
 * each update reloads the decoration config. The list-based lookups try ids in order and return
 * the first one the model resolves.
 */
package com.dalrano.module.base.manager

import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.viewmodel.DecorateModel
import com.dalrano.module.base.viewmodel.lifecycle.CommonLifecycle
import com.lantalix.proto.DecoInfo
import com.lantalix.proto.DecoType
import com.lantalix.proto.UserDeco

/**
 * 装扮管理者
 */
class DecorateManager private constructor(): IActionEventObserver {
    private val actionLifecycle: CommonLifecycle =
        CommonLifecycle()

    override fun getActionLifecycle() = actionLifecycle

    /**
     * actionLifecycle is declared above this property, so it is already set when this initializer
     * runs; the registered observer calls initConfig on the setup block's receiver.
     */
    val decorateModel: DecorateModel =
        getActionModelFast(DecorateModel::class.java) {
            //用户信息更新后刷新装扮配置
            InitManager.get().appModel.updateLoginUser.observe(it) {
                this@getActionModelFast.initConfig()
            }
        }

    /**
     * 初始化
     */
    fun initConfig() {
        decorateModel.initConfig()
    }

    /**
     * 获取头像边框
     */
    fun getHeadDecoInfo(id: Int): DecoInfo? {
        return decorateModel.getDecoInfo(
            DecoType.DT_HEAD_DECO.value,
            id
        )
    }

    /**
     * 获取头像边框
     */
    fun getHeadDecoInfo(ids: List<Int>?): DecoInfo? {
        return getDecoInfo(DecoType.DT_HEAD_DECO.value, ids)
    }

    /**
     * 获取聊天背景
     */
    fun getScreenDecoInfo(ids: List<Int>?): DecoInfo? {
        return getDecoInfo(DecoType.DT_CHAT_BG.value, ids)
    }

    /**
     * 获取进场动画
     */
    fun getJoinDecoInfo(ids: List<Int>?): DecoInfo? {
        return getDecoInfo(DecoType.DT_JOIN_ROOM.value, ids)
    }

    /**
     * 获取房间背景
     */
    fun getRoomBgDecorate(ids: List<Int>?): DecoInfo? {
        return getDecoInfo(DecoType.DT_ROOM_BG.value, ids)
    }

    /**
     * 获取装扮信息
     */
    fun getDecoInfo(type: Int, ids: List<Int>?): DecoInfo? {
        // A null list, an empty list or a list where no id resolves gives null; e.g. ids [5, 9]
        // where only 9 is known returns the info for 9.
        if (ids != null) {
            for (id in ids) {
                val decoInfo = getDecoInfo(type, id) ?: continue
                return decoInfo
            }
        }
        return null
    }

    /**
     * 获取装扮信息
     */
    fun getDecoInfo(type: Int, id: Int): DecoInfo? {
        return decorateModel.getDecoInfo(type, id)
    }

    /**
     * 获取
     */
    fun getDecoInfo(userDeco: UserDeco?): DecoInfo? {
        // A null userDeco returns null without calling the model.
        return if (userDeco == null) {
            null
        } else decorateModel.getDecoInfo(userDeco.decoType, userDeco.decoId)
    }

    /**
     * 获取
     */
    fun getDecoInfoListByType(type: Int): List<DecoInfo> {
        return decorateModel.getDecoInfoListByType(type)
    }

    companion object {
        /**
         * 装扮管理者
         */
        private var manager: DecorateManager? = null
            /**
             * The private getter creates the instance on first read, and get() is synchronized, so
             * concurrent first calls see a single instance.
             */
            private get() {
                if (field == null) {
                    field =
                        DecorateManager()
                }
                return field
            }

        @Synchronized
        fun get(): DecorateManager {
            return manager!!
        }
    }

}
