package com.dalrano.module.base.manager.location

import java.io.Serializable

/**
 * 最近一次定位结果，经纬度380表示还没有定位过
 */
class LocationInfo : Serializable {
    var latitude: Double = 380.0
    var longitude: Double = 380.0
    var cityName: String = ""
    var cityId: String = ""
    var locationTime: Long = 0L
}
