/*
 * Reads the game config file, parses its "game" JSON array and builds one GameInfo per element,
 * resolving every image name against the config file's parent directory. parser handles the file
 * reading and error logging, while json2Obj maps a single element. json2Obj chooses between
 * multi-area results, a single result list or no results at all. On any exception, the entries
 * built before it are returned.
 */
package com.dalrano.module.base.manager.zip

import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.collections.lastOrNull
import org.json.JSONObject

/**
 * 游戏表情
 *
 */
class GameParser : ZipConfigParser<GameInfo>("game", "game.json") {
    override fun parser(zipParentFilePath: String): List<GameInfo> {
        val list = mutableListOf<GameInfo>()
        // If isExists reports false, the list stays empty and the file is never opened.
        if(!isExists(zipParentFilePath)){
            Logger.e("配置文件不存在",RuntimeException())
            return list
        }
        val configFileParentPath = getConfigFileParentPath(zipParentFilePath)
        var inf: InputStream? = null
        try {
            inf = FileInputStream(configFile(zipParentFilePath))
            val reader = BufferedReader(InputStreamReader(inf))
            val str = StringBuffer()
            var temp: String?
            while (reader.readLine().also { temp = it } != null) {
                str.append(temp)
            }
            val root = JSONObject(str.toString())
            val emotionJsonArray = root.getJSONArray("game")
            val emotionArraySize = emotionJsonArray.length()
            for (i in 0 until emotionArraySize) {
                val e = emotionJsonArray.getJSONObject(i)
                val info = json2Obj(configFileParentPath,e)
                if (info != null) {
                    list.add(info)
                }
            }
            Logger.i("解析表情成功 ${list.size}")
        } catch (e: Exception) {
            Logger.e("解析表情失败", e)
        } finally {
            try {
                inf?.close()
            } catch (e: Exception) {
            }
        }
        return list
    }

    private fun json2Obj(configFileParentPath:String,game:JSONObject):GameInfo{
        val frameList = mutableListOf<String>()
        val framesArray = game.getJSONArray("imageSequence")
        val frameSize = framesArray.length()
        for (i in 0 until frameSize){
            frameList.add("$configFileParentPath${File.separator}${framesArray.get(i)}")
        }
        // frame paths already carry the parent path
        val lastFrame = frameList.lastOrNull()?:""
        // resultBg starts as the last frame, or "" when there are no frames. It is stored in
        // GameInfo.lastFrame unless multiresultbg replaces it.
        var resultBg = lastFrame
        val results = mutableListOf<GameResultInfo>()

        // multiresult takes precedence, so when it exists a top-level result array is ignored;
        // when neither key exists, results stays empty.
        if(game.has("multiresult")) {
            if (game.has("multiresultbg")) {
                resultBg = "$configFileParentPath${File.separator}${game.getString("multiresultbg")}"
            }
            val result = game.getJSONArray("multiresult")
            val resultSize = result.length()
            for (i in 0 until resultSize) {
                val e = result.getJSONObject(i)
                val resultList = e.getJSONArray("result")
                val list = mutableListOf<String>()
                val size = resultList.length()
                for (j in 0 until size) {
                    val name = resultList.get(j)
                    list.add("$configFileParentPath${File.separator}$name")
                }
                // The geometry values are read as strings and converted with toFloat, so a
                // non-numeric value throws and aborts the whole parse.
                results.add(
                    GameResultInfo(
                        e.getString("x").toFloat(),
                        e.getString("y").toFloat(),
                        e.getString("width").toFloat(),
                        e.getString("height").toFloat(),
                        list
                    )
                )
            }
        }else if(game.has("result")){
            val gameResult = game.getJSONArray("result")
            val list = mutableListOf<String>()
            val size = gameResult.length()
            for (j in 0 until size) {
                val name = gameResult.get(j)
                list.add("$configFileParentPath${File.separator}$name")
            }
            // The single-list form gets 0f for x, y, w and h.
            results.add(GameResultInfo(
                0f,
                0f,
                0f,
                0f,
                list
            ))
        }

        // Both durations are scaled by 1000 and truncated, so "2.5" becomes 2500 and "0.25"
        // becomes 250.
        return GameInfo(
            game.getInt("gameId"),
            game.getString("signName"),
            "$configFileParentPath${File.separator}${game.getString("imageName")}",
            (game.getString("animationCircleDuration").toFloat()*1000).toInt(),
            (game.getString("resultDuration").toFloat()*1000).toInt(),
            game.getInt("animationRepeatCount"),
            frameList,
            resultBg,
            results
        )
    }
}
