package com.dalrano.module.base.manager.zip

import java.io.File

/**
 * 配置包解析：解压目录下 dirName/fileName 是配置文件，图片等资源和它放在一起
 */
abstract class ZipConfigParser<T>(val dirName: String, val fileName: String) {

    abstract fun parser(zipParentFilePath: String): List<T>

    fun getConfigFileParentPath(zipParentFilePath: String): String {
        return zipParentFilePath + File.separator + dirName
    }

    fun configFile(zipParentFilePath: String): File {
        return File(getConfigFileParentPath(zipParentFilePath), fileName)
    }

    fun isExists(zipParentFilePath: String): Boolean {
        return configFile(zipParentFilePath).exists()
    }
}
