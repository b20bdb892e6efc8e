/*
 * Locates the device through the AMap client and maps each fix's adcode onto a region tree read
 * from the city.json asset. init configures the client and loads that tree on an IO thread; once
 * parsed, locating starts and repeats every 2000 ms until a success stops it. Each successful fix
 * becomes a LocationInfo assigned to the Preference-backed locationInfo. Callbacks held through
 * SoftReference are then notified on the main thread, and the tree also serves cached id-to-name
 * lookups.
 */
package com.dalrano.module.base.manager.location

import android.Manifest
import android.app.Application
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArrayMap

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.Preference
import com.dalrano.permission.CompatPermission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.SoftReference

import org.json.JSONObject

class BLocationManager private constructor() : AMapLocationListener {

    /**
     * Root of the region tree; it stays null until loadCityInfo succeeds, and both find methods
     * return null while it does.
     */
    var cityInfo: CityInfo? = null
        private set
    /**
     * Counts failed fixes in a row; stopLocation and startLocation both reset it to 0.
     */
    private var mfailedCount = 0
    /**
     * Entries whose callback has been cleared are not removed; they are only skipped when
     * notifying.
     */
    private val mCallBackList = mutableListOf<SoftReference<LocationInfoCallBack>>()

    interface LocationInfoCallBack {
        fun onLocationSucc(info: LocationInfo)
        fun onLocationFailed(code: Int, message: String)
    }

    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    var locationInfo: LocationInfo by Preference("", LocationInfo())

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Clearing the count here means a success also resets the retry logic in onLocationChanged.
     */
    private fun stopLocation() {
        locationClient?.stopLocation()
        mfailedCount = 0
    }

    /**
     * Duplicates are checked by identity, so the same instance is registered at most once through
     * this method.
     */
    fun addLocationListener(callback: LocationInfoCallBack) {
        if (!contains(callback)) {
            mCallBackList.add(SoftReference<LocationInfoCallBack>(callback))
        }
    }

    fun removeLocationListener(callback: LocationInfoCallBack) {
        var len: Int = mCallBackList.size - 1
        // Walking from the end keeps the indices still to visit valid after a removal; every entry
        // pointing at this callback is dropped.
        while (len >= 0) {
            val han: SoftReference<LocationInfoCallBack>? = mCallBackList[len--]
            if (han != null && han.get() === callback) {
                mCallBackList.remove(han)
            }
        }
    }

    /**
     * Each live callback gets its own posted call, last registered first, and locationInfo is read
     * when that post runs.
     */
    private fun notifyLocationListener() {
        var len: Int = mCallBackList.size - 1
        while (len >= 0) {
            val han: SoftReference<LocationInfoCallBack>? = mCallBackList[len--]
            if (han != null) {
                val callback: LocationInfoCallBack? = han.get()
                if (callback != null) {
                    mHandler.post { callback.onLocationSucc(locationInfo) }
                }
            }
        }
    }

    private fun notifyFailLocationListener(code: Int, message: String) {
        var len: Int = mCallBackList.size - 1
        while (len >= 0) {
            val han: SoftReference<LocationInfoCallBack>? = mCallBackList[len--]
            if (han != null) {
                val callback: LocationInfoCallBack? = han.get()
                if (callback != null) {
                    mHandler.post { callback.onLocationFailed(code, message) }
                }
            }
        }
    }

    private fun contains(callback: LocationInfoCallBack): Boolean {
        val len: Int = mCallBackList.size
        for (i in 0 until len) {
            val han: SoftReference<LocationInfoCallBack>? = mCallBackList[i]
            if (han?.get() === callback) {
                return true
            }
        }
        return false
    }

    /**
     * Because the absolute difference is used, a stored time far enough in the future also
     * triggers relocation.
     */
    fun toggleLocation() {
        val timeDiff = Math.abs(System.currentTimeMillis() - locationInfo.locationTime)
        // relocate when the last location is older than 4 hours
        if (timeDiff > 14400000L) {
            startLocation()
        }
    }

    /**
     * Nothing happens, and no listener hears of it, without coarse location permission or before
     * init creates the client.
     */
    fun startLocation() {
        if (CompatPermission.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationClient?.stopLocation()
            mfailedCount =
                0 //当进行重定位操作时，重置重试次数 代表之前定位失败到无法继续进行，进行了重新的定位
            locationClient?.startLocation()
        }
    }

    /**
     * Results of getCityNameById keyed by the requested id; misses that resolve to nothing are not
     * stored.
     */
    private val cacheMap = ArrayMap<String, CityInfo>()

    /**
     * If file2Obj yields null, RxJava 2's map turns that into a NullPointerException for the empty
     * error handler, so cityInfo stays null and locating is not started from here.
     */
    fun loadCityInfo(){
        Observable.just("city.json")
            .subscribeOn(Schedulers.io())
            .map(Function<String, CityInfo?> { file2Obj(it) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cityInfo = it
                startLocation()
            }, {
            })
    }

    /**
     * Each child's lastNode points to its parent, and the root, built with last null, has none.
     * name is required, so getString throws if it is absent; list is set only for a non-empty
     * cities array.
     */
    private fun json2Obj(last: Any?, jsonObject: JSONObject): CityInfo {
        val cityInfo = CityInfo()
        if (last != null && last is CityInfo) {
            cityInfo.lastNode = last
        }
        cityInfo.name = jsonObject.getString("name")
        if (jsonObject.has("id")) {
            cityInfo.id = jsonObject.getString("id")
        }
        if (jsonObject.has("adcode")) {
            cityInfo.adcode = jsonObject.getString("adcode")
        }
        if (jsonObject.has("cities")) {
            //存在下级城市
            val cities = jsonObject.getJSONArray("cities")
            val len = cities.length()
            if (len > 0) {
                val dataset = mutableListOf<CityInfo>()
                for (i in 0 until len) {
                    val node = cities.getJSONObject(i)
                    val cityInfos = json2Obj(cityInfo, node)
                    dataset.add(cityInfos)
                }
                cityInfo.list = dataset
            }
        }
        return cityInfo
    }

    /**
     * Lines are joined without separators, which JSON tolerates; any read or parse exception
     * yields null, and the stream is closed either way.
     */
    private fun file2Obj(file: String): CityInfo? {
        val assetManager: AssetManager = ApplicationProxy.get().getApplicationContext().getAssets()
        val sb = StringBuffer()
        var input: InputStream? = null
        return try {
            input = assetManager.open(file)
            val br = BufferedReader(InputStreamReader(input))
            var line = br.readLine()
            while (line != null) {
                sb.append(line)
                line = br.readLine()
            }
            json2Obj(null, JSONObject(sb.toString()))
        } catch (e: Exception) {
            null
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
            }
        }
    }

    fun hasLocationInfo(): Boolean {
        val latitude: Double = getInstance().locationInfo.latitude
        val longitude: Double = getInstance().locationInfo.longitude
        // The result is false only when both coordinates are exactly 380.0.
        return latitude != 380.0 || longitude != 380.0
    }

    /**
     * id="1001_{cityId}" 市级id
     * id="{id}" 省级id
     */
    fun getCityNameById(id: String): String {
        var item: CityInfo? = cacheMap[id]
        if (item == null) {
            item = findCityInfoById(id) ?: return ""
            cacheMap[id] = (item)
        }
        // A leaf is prefixed with its parent's name, so parent A and leaf B give AB; nodes with
        // children, and 1001_1000, give their own name.
        return if (item.id == "1001_1000") {
            item.name
        } else if (item.list == null) {
            item.lastNode.name + item.name
        } else {
            item.name
        }
    }

    /**
     * The id is split into cumulative prefixes: 1001_2000_3000 gives id_0 1001, id_1 1001_2000 and
     * id_2 1001_2000_3000. The root must equal id_0; then a root child matching id_1 is found,
     * then its child matching id_2. Without an id_2 match the level-two node is returned, and
     * without an id_1 match the root itself is returned.
     */
    fun findCityInfoById(id: String): CityInfo? {
        if (cityInfo == null) {
            return null
        }
        if(TextUtils.isEmpty(id)){
            return null
        }
        // This id resolves to the root's last child, whatever that child's id is.
        if(id == "1001_1000")
        {
            return cityInfo!!.list[cityInfo!!.list.size - 1]
        }
        var id_0: String? = null
        var id_1: String? = null
        var id_2: String? = null
        if (id.contains("_")) {
            val ids = id.split("_")
            id_0 = ids[0]//省级id
            id_1 = id_0 + "_" + ids[1]//市级id 1001_xxxx
            if (ids.size > 2) {
                id_2 = id_1 + "_" + ids[2]//区县级id 1001_1000_xxxx
            }
        } else {
            id_0 = id
        }
        if (cityInfo!!.id != id_0) {
            return null
        }
        val provinces = cityInfo!!.list
        val pcount = provinces.size
        for (i in 0 until pcount) {
            val pitem = provinces[i]
            if (pitem.id == id_1) {
                if (id_2 == null) {
                    return pitem
                }
                val courties = pitem.list
                val ccount = courties.size
                for (j in 0 until ccount) {
                    val citem = courties[j]
                    if (citem.id == id_2) {
                        return citem
                    }
                }
                return pitem
            }
        }
        return cityInfo
    }

    /**
     * The first two digits are matched against root children's adcode, then all six digits against
     * their children: 123456 looks for 12, then 123456. The fallbacks are the same as in
     * findCityInfoById.
     */
    private fun findCityInfoByAdCode(adcode: String): CityInfo? {
      if(TextUtils.isEmpty(adcode)){
          return null
      }
      if(adcode.length != 6){
          return null
      }
      if(cityInfo == null){
          return null
      }
      if(adcode == "900000"){
          return null
      }

      val id_0 = adcode.substring(0,2)//省级id
      val provinces = cityInfo!!.list
      val pcount = provinces.size
      for (i in 0 until pcount) {
          val pitem = provinces[i]
          if(pitem.adcode == id_0){
              val courties = pitem.list
              val ccount = courties.size
              for (j in 0 until ccount) {
                  val citem = courties[j]
                  if (citem.adcode == adcode) {
                      return citem
                  }
              }
              return pitem
          }
      }
      return this.cityInfo
  }

    /**
     * On success stopLocation zeroes mfailedCount, so the check below only fires after a fourth
     * failure in a row; at that point locating stops and listeners get the error. Failures one to
     * three only log and wait for the next interval.
     */
    override fun onLocationChanged(amapLocation: AMapLocation) {
        if (amapLocation.errorCode == 0) {
            //定位成功回调信息，设置相关消息
            stopLocation()
            val adCode = amapLocation.adCode
            val id = findCityInfoByAdCode(adCode)
            val locationInfo = LocationInfo()
            locationInfo.latitude = amapLocation.latitude
            locationInfo.longitude = amapLocation.longitude
            if(id != null){
                // Without a tree match, cityName and cityId are left unset.
                locationInfo.cityName = if( id.lastNode == null ) id.name else id.lastNode.name + id.name
                locationInfo.cityId = id.id
            }
            locationInfo.locationTime = System.currentTimeMillis()
            // Assigning a whole object makes the Preference delegate's setter run.
            this.locationInfo = locationInfo
            notifyLocationListener()
        } else {
            mfailedCount++
            Log.e(
                "AmapError",
                "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo()
            )
        }

        //大于3次就不进行重试了
        if (mfailedCount > 3) {
            stopLocation()
            if (amapLocation.getErrorCode() == 0) {
                notifyLocationListener()
            } else {
                notifyFailLocationListener(
                    amapLocation.getErrorCode(), amapLocation.getErrorInfo()
                )
            }
        }
    }

    /**
     * This must run before startLocation, which otherwise finds no client. The loadCityInfo call
     * at the end starts locating only after the tree is parsed, so adcodes can be mapped.
     */
    fun init(application: Application) {
        locationClient = AMapLocationClient(application)
        locationOption = AMapLocationClientOption().apply {
            isNeedAddress = true
        }
        locationClient?.setLocationListener(this)
        //设置定位模式为高精度模式
        locationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔，单位毫秒
        locationOption?.interval = 2000
        //设置定位参数
        locationClient?.setLocationOption(locationOption)

        loadCityInfo()
    }

    companion object {

        private var instance: BLocationManager? = null

        /**
         * The synchronized get makes concurrent first calls share one instance.
         */
        private fun getInstance(): BLocationManager {
            return if (instance == null) {
                instance = BLocationManager()
                instance!!
            } else instance!!
        }

        @Synchronized
        fun get(): BLocationManager {
            return getInstance()
        }
    }

}
