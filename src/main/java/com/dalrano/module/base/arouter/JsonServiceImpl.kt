/*
 * Serializes and parses objects with fastjson for ARouter's SerializationService and registers
 * under a route path so the router can look it up. init keeps no state, and each method is one
 * call into JSON.
 */
package com.dalrano.module.base.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.fastjson.JSON
import com.dalrano.module.base.route.RouteConst
import java.lang.reflect.Type

/**
 * The SerializationService every Autowired injector asks ARouter for.
 */
@Route(path = RouteConst.JSON_SERVICE_IMPL)
class JsonServiceImpl : SerializationService {

    override fun init(context: Context?) {
    }

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T = JSON.parseObject(input, clazz)

    override fun object2Json(instance: Any?): String = JSON.toJSONString(instance)

    /**
     * clazz is a reflective Type here, so T comes from what the caller expects and is not checked
     * at this call.
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T = JSON.parseObject(input, clazz)
}
