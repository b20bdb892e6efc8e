package com.dalrano.module.base.viewmodel

import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.zip.DecorateInfo
import com.dalrano.module.base.manager.zip.DecorateParser
import com.dalrano.module.base.manager.zip.EmotionInfo
import com.dalrano.module.base.manager.zip.EmotionParser
import com.dalrano.module.base.manager.zip.GameInfo
import com.dalrano.module.base.manager.zip.GameParser
import com.dalrano.module.base.manager.zip.LevelInfo
import com.dalrano.module.base.manager.zip.LevelParser
import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.base.manager.zip.ZipConfigManager
import io.reactivex.Observable
import java.util.concurrent.CountDownLatch

open class ConfigDownloadModel : BaseViewModel() {

    /**
     * One count per config zip; a success counts down its own, a failure counts down all at once so the
     * wait ends. The latch is never reset, so once it is open, a later call on this instance does not wait.
     */
    private val countDownLatch: CountDownLatch = CountDownLatch(4)

    fun createDownloadConfig(): Observable<Int> {
        return Observable.create<Int> { emitter ->
            downloadConfig()
            try {
                countDownLatch.await()
            } catch (e: Exception) {
                // 这边不用处理异常，最终结果下载了配置就下载了配置
                // 没下载好就不处理
            }
            // Emits 0 even if the wait was interrupted; the value carries no meaning. No
            // onComplete follows.
            emitter.onNext(0)
        }
    }

    private fun endWait() {
        while (countDownLatch.count > 0) countDownLatch.countDown()
    }

    // 开始下载配置
    private fun downloadConfig() {
        // The four loads start back to back; each listener hands its parsed list to ZipConfig
        // before counting down, or on failure ends the wait.
        ZipConfigManager.get().loadConfig("https://config-bucket.example/clizip/emotions1.0.zip",
            object :ZipConfigManager.OnLoadConfigListener<EmotionInfo, EmotionParser>(EmotionParser()) {
                override fun loadParserSucceed(list: MutableList<EmotionInfo>) {
                    ZipConfig.initMicroEmotion(list)
                    countDownLatch.countDown()
                }

                override fun loadParserFailed() = endWait()
            })

        ZipConfigManager.get().loadConfig("https://config-bucket.example/clizip/level1.0.zip",
            object :ZipConfigManager.OnLoadConfigListener<LevelInfo, LevelParser>(LevelParser()) {
                override fun loadParserSucceed(list: MutableList<LevelInfo>) {
                    ZipConfig.initLevel(list)
                    countDownLatch.countDown()
                }

                override fun loadParserFailed() = endWait()
            })

        ZipConfigManager.get().loadConfig("https://config-bucket.example/clizip/decorate1.0.zip",
            object :ZipConfigManager.OnLoadConfigListener<DecorateInfo, DecorateParser>(DecorateParser()) {
                override fun loadParserSucceed(list: MutableList<DecorateInfo>) {
                    ZipConfig.initDecorate(list)
                    countDownLatch.countDown()
                }

                override fun loadParserFailed() = endWait()
            })

        ZipConfigManager.get().loadConfig("https://config-bucket.example/clizip/game1.0.zip",
            object :ZipConfigManager.OnLoadConfigListener<GameInfo, GameParser>(GameParser()) {
                override fun loadParserSucceed(list: MutableList<GameInfo>) {
                    ZipConfig.initMicroGame(list)
                    countDownLatch.countDown()
                }

                override fun loadParserFailed() = endWait()
            })
    }
}
