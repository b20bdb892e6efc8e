/*
 * Reads the emotion config file, parses its "emotion" JSON array and maps each element to an
 * EmotionInfo through json2Obj, prefixing every image name with the config file's parent
 * directory. Failures are logged, and the entries built so far are returned.
 */
package com.dalrano.module.base.manager.zip

import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

class EmotionParser : ZipConfigParser<EmotionInfo>("emotions", "emotion.json") {
    override fun parser(zipParentFilePath: String): List<EmotionInfo> {
        val list = mutableListOf<EmotionInfo>()
        // If isExists reports false, an empty list comes back and the file is never opened.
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
            val emotionJsonArray = root.getJSONArray("emotion")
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
    private fun json2Obj(configFileParentPath:String,emotion:JSONObject):EmotionInfo{
        val imageSequence = emotion.getJSONArray("imageSequence")
        val imageSequenceList = mutableListOf<String>()
        val imageSequenceSize = imageSequence.length()
        for (i in 0 until imageSequenceSize){
            imageSequenceList.add("$configFileParentPath${File.separator}${imageSequence.get(i)}")
        }
        // animationCircleDuration is read as a string, scaled by 1000 and truncated, so "1.5"
        // gives 1500; image names become configFileParentPath, then File.separator, then the name.
        return EmotionInfo(
            emotion.getInt("emotionId"),
            emotion.getString("signName"),
            "$configFileParentPath${File.separator}${emotion.getString("imageName")}",
            emotion.getInt("imageType"),
            (emotion.getString("animationCircleDuration").toFloat()*1000).toInt(),
            emotion.getInt("animationRepeatCount"),
            imageSequenceList
        )
    }
}
