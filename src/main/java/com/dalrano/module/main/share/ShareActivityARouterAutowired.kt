/*
 * Carries out ARouter's ISyringe injection for ShareActivity. inject takes the activity as Any,
 * casts it, and reads string extras from its launching intent.
 */
package com.dalrano.module.main.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the route's intent extras into the matching ShareActivity fields.
class `ShareActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing anything other than a ShareActivity throws ClassCastException.
        val substitute: ShareActivity = `object` as ShareActivity
        // If the extras bundle is null, each field keeps its value. Otherwise getString uses the
        // current value as its default, so a missing key also leaves the field as it is.
        substitute.title = if (substitute.getIntent().getExtras() == null)
            substitute.title
        else
            substitute.getIntent().getExtras()!!.getString("title", substitute.title)
        substitute.summary = if (substitute.getIntent().getExtras() == null)
            substitute.summary
        else
            substitute.getIntent().getExtras()!!.getString("summary", substitute.summary)
        // Here the extra keys differ from the field names: image_url fills imgUrl, web_url fills
        // webUrl, and url fills routerUlr.
        substitute.imgUrl = if (substitute.getIntent().getExtras() == null)
            substitute.imgUrl
        else
            substitute.getIntent().getExtras()!!.getString("image_url", substitute.imgUrl)
        substitute.webUrl = if (substitute.getIntent().getExtras() == null)
            substitute.webUrl
        else
            substitute.getIntent().getExtras()!!.getString("web_url", substitute.webUrl)
        substitute.routerUlr = if (substitute.getIntent().getExtras() == null)
            substitute.routerUlr
        else
            substitute.getIntent().getExtras()!!.getString("url", substitute.routerUlr)
    }
}
