/*
 * Loads a bubble JSON config located through the ZipConfigParser helpers and returns one
 * BubbleInfo per entry of its "bubble" array. parser reads the whole file into one string and
 * parses it with org.json. It passes each array element to json2Obj, which resolves image names
 * against the config's parent path. Failures are logged and never thrown to the caller.
 */
package com.dalrano.module.base.manager.zip

import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

/**
 * "bubble": [
 * {
 * "imageSequence": ["core.png","fade_0.png","fade_1.png"],
 * "name":"气泡名称",
 * "bubbleId":1
 * }
 * ]
 */
class BubbleParser() : ZipConfigParser<BubbleInfo>("bubble", "bubble.json") {

    /**
     * Returns an empty list when isExists fails; on a read or parse exception, returns the entries
     * added before it.
     */
    override fun parser(zipParentFilePath: String): MutableList<BubbleInfo> {
        val infoList = mutableListOf<BubbleInfo>()
        if (!isExists(zipParentFilePath)) {
            Logger.e("配置文件不存在", RuntimeException())
            return infoList
        }
        val parentPath = getConfigFileParentPath(zipParentFilePath)
        // Declared outside try so finally can close the stream even when opening or parsing
        // throws.
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(configFile(zipParentFilePath))
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuffer = StringBuffer()
            var line = bufferedReader.readLine()
            while (line != null) {
                // Lines are joined without separators, so line breaks are dropped from the JSON
                // text.
                stringBuffer.append(line)
                line = bufferedReader.readLine()
            }

            val totalJsonObj = JSONObject(stringBuffer.toString())
            val subColumnJsonArray = totalJsonObj.getJSONArray("bubble")
            val size = subColumnJsonArray.length()
            for (i in 0 until size) {
                val subColumnJsonObj = subColumnJsonArray.getJSONObject(i)
                // A missing key throws here, which stops the loop but keeps earlier entries.
                json2Obj(parentPath, subColumnJsonObj)?.apply { infoList.add(this) }
            }
            Logger.i("解析气泡成功 ${infoList.size}")
        } catch (e: Exception) {
            Logger.e("解析气泡失败", e)
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                // 关闭失败忽略
            }
        }
        return infoList
    }


    private fun json2Obj(
            parentPath: String,
            jsonObj: JSONObject
    ): BubbleInfo? {
        val imageSeqJsonArray = jsonObj.getJSONArray("imageSequence")
        val imagePathList = mutableListOf<String>()
        val length = imageSeqJsonArray.length()
        //图片序列拼接
        for (i in 0 until length) {
            // The array order is kept; for example, parentPath "/x" with "core.png" gives
            // "/x/core.png" where the separator is "/".
            imagePathList.add(parentPath + File.separator + imageSeqJsonArray[i])
        }
        val bubbleId = jsonObj.getInt("bubbleId") //气泡ID
        val name = jsonObj.getString("name") //气泡名称
        return BubbleInfo(bubbleId, name, imagePathList)
    }
}
