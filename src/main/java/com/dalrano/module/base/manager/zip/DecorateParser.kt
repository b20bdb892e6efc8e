/*
 * Loads a decoration JSON config located through the ZipConfigParser helpers and returns one
 * DecorateInfo per entry of its "decorate" array. The file is read whole into one string and
 * parsed with org.json. Each element goes to json2Obj, which joins the image name onto the
 * config's parent path. Errors are logged rather than thrown.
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
 *  "decorate":[
 *
 *         {
 *
 *           "decorateId": 1,
 *
 *           "signName":"标签",
 *
 *           "imageName":"10003.png"
 *
 *         }
 *         ]
 */
class DecorateParser : ZipConfigParser<DecorateInfo>("decorate", "decorate.json") {

    /**
     * Returns an empty list if isExists fails; after an exception it returns the entries parsed
     * before the failure.
     */
    override fun parser(zipParentFilePath: String): MutableList<DecorateInfo> {
        val infoList = mutableListOf<DecorateInfo>()
        if (!isExists(zipParentFilePath)) {
            Logger.e("配置文件不存在", RuntimeException())
            return infoList
        }
        val parentPath = getConfigFileParentPath(zipParentFilePath)
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(configFile(zipParentFilePath))
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuffer = StringBuffer()
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuffer.append(line)
                line = bufferedReader.readLine()
            }
            val totalJsonObj = JSONObject(stringBuffer.toString())
            // Throws when "decorate" is missing or not an array; the catch then yields an empty
            // list.
            val subColumnJsonArray = totalJsonObj.getJSONArray("decorate")
            val size = subColumnJsonArray.length()
            for (i in 0 until size) {
                val subColumnJsonObj = subColumnJsonArray.getJSONObject(i)
                json2Obj(parentPath, subColumnJsonObj)?.apply { infoList.add(this) }
            }
            Logger.i("解析等级成功 ${infoList.size}")
        } catch (e: Exception) {
            Logger.e("解析等级失败", e)
        } finally {
            try {
                // Close errors are ignored, so they cannot replace the returned list.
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
    ): DecorateInfo? {
        val decorateId = jsonObj.getInt("decorateId")
        // The label comes from the "signName" key, not "name".
        val name = jsonObj.getString("signName")
        // For example, parentPath "/x" with "10003.png" gives "/x/10003.png" where the separator
        // is "/".
        val iconPath = parentPath + File.separator + jsonObj.getString("imageName")
        return DecorateInfo(decorateId, name, iconPath)
    }
}
