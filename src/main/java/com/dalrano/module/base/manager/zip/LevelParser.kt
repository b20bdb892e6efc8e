/*
 * Reads a level.json config out of an unpacked zip folder and turns each entry of its "level"
 * array into a LevelInfo, with the image path resolved against the config file's folder. parser
 * reads the file and hands each array item to json2Obj. On any failure it logs the error and
 * returns the entries parsed so far, or an empty list if the file is missing.
 */
package com.dalrano.module.base.manager.zip

import com.orhanobut.logger.Logger
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

class LevelParser : ZipConfigParser<LevelInfo>("level", "level.json") {
    override fun parser(zipParentFilePath: String): List<LevelInfo> {
        val list = ArrayList<LevelInfo>()
        if (!isExists(zipParentFilePath)) {
            Logger.e("配置文件不存在", RuntimeException())
            return list
        }

        val configFileParentPath = getConfigFileParentPath(zipParentFilePath)
        var `is`: InputStream? = null
        try {
            // 读json文件
            `is` = FileInputStream(configFile(zipParentFilePath))
            val br = BufferedReader(InputStreamReader(`is`))
            var line: String?
            val sb = StringBuffer()
            // Lines are joined with no separator, which JSON allows between tokens.
            line = br.readLine()
            while (line != null) {
                sb.append(line)
                line = br.readLine()
            }
            val jObject = JSONObject(sb.toString())
            val jArray = jObject.getJSONArray("level")
            val jLen = jArray.length()
            // If one item throws, the loop stops, and only the items already added are returned.
            for (i in 0 until jLen) {
                val jItem = jArray.getJSONObject(i)
                json2Obj(configFileParentPath, jItem)?.apply {
                    list.add(this)
                }
            }

            Logger.i("解析等级成功 ${list.size}")
        } catch (e: Exception) {
            Logger.e("解析等级失败", e)
        } finally {
            try {
                // The stream is closed here so it is released even after a parse error; errors
                // from closing are ignored.
                `is`?.close()
            } catch (e: Exception) {
            }

        }
        return list
    }

    private fun json2Obj(configFileParentPath: String, jsonObject: JSONObject): LevelInfo? {
        // getInt and getString throw if a key is missing, which ends the whole parse in parser's
        // catch.
        val level = jsonObject.getInt("level")
        val signName = jsonObject.getString("signName")
        val imageName = jsonObject.getString("imageName")
        // Example: a parent of "/data/zip/level" and "a.png" give "/data/zip/level/a.png".
        val imageNamePath = configFileParentPath + File.separator + imageName
        return LevelInfo(level, signName, imageNamePath)
    }

}
