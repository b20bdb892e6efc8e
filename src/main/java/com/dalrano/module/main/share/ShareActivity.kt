/*
 * Shows a share sheet that sends a title, summary, image and link to QQ, to a WeChat chat or the
 * WeChat timeline, or as an in-app chat link to a chosen user. Each button reads the five string
 * fields as they stand when it is tapped, and the companion injector writes those fields from
 * intent extras. Both WeChat paths first load the image as a 56x56 bitmap and turn it into PNG
 * bytes for the thumbnail before sending. The in-app path starts a picker with request code 1001,
 * and onActivityResult sends the link once a user comes back.
 */
package com.dalrano.module.main.share

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.main.R
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.lantalix.proto.HLinkType
import com.lantalix.proto.HyperlinkInfo
import com.lantalix.proto.UserInfo
import java.io.ByteArrayOutputStream

@Route(path = "/share/ShareActivity")
class ShareActivity : BaseActivity() {

    @JvmField
    var title = ""

    @JvmField
    var summary = ""

    @JvmField
    var imgUrl = ""

    @JvmField
    var webUrl = ""

    /**
     * routerUlr is used only as the link in the in-app chat message, while webUrl is the link sent
     * to QQ and WeChat.
     */
    @JvmField
    var routerUlr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activiy)
        UIUtils.setStatusBarTransparent(this, false)

        findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            finishView()
        }

        // The picked user comes back through onActivityResult, which acts only when both the
        // request code and the result code are 1001.
        findViewById<LinearLayout>(R.id.douyin_share_btn).setOnClickListener {
            ARouter.getInstance().build("/main/DouYinShareActivity")
                .withLong("userId", LoginManager.get().getUserId())
                .navigation(this, 1001)
        }

        findViewById<LinearLayout>(R.id.qq_share_btn).setOnClickListener {
            shareQQ(title, summary, imgUrl, webUrl)
        }
        findViewById<LinearLayout>(R.id.wx_share_btn).setOnClickListener {
            shareWxFriend(title, summary, imgUrl, webUrl)
        }
        findViewById<LinearLayout>(R.id.wx_timeline_share_btn).setOnClickListener {
            shareWxTimeLine(title, summary, imgUrl, webUrl)
        }
    }

    private fun shareQQ(title: String, summary: String, imgUrl: String, jumpUrl: String) {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", summary)
        params.putString("targetUrl", jumpUrl)
        params.putString("imageUrl", imgUrl)
        // When sharing completes the screen closes; an error shows a toast and the screen stays
        // open; a cancel is only logged.
        Tencent.createInstance("YOUR_QQ_APP_ID", this)
            .shareToQQ(this, params, object : IUiListener {
                override fun onComplete(p0: Any?) {
                    finishView()
                    Logger.i("shareQQ", p0)
                }

                override fun onError(p0: UiError?) {
                    // A null error or message shows an empty toast.
                    ToastUtils.showLong(p0?.errorMessage ?: "")
                }

                override fun onCancel() {
                    Logger.i("shareQQ", "onCancel")
                }
            })
    }

    private fun shareWxFriend(title: String, summary: String, imgUrl: String, jumpUrl: String) {
        // Nothing is sent to WeChat until the thumbnail has loaded; if it fails, the user gets
        // only the failure toast.
        getTargetBitmap(imgUrl, object : ApiObserver<Bitmap>() {
            override fun onNext(thumbBmp: Bitmap) {
                finishView()
                val api = WXAPIFactory.createWXAPI(
                    ApplicationProxy.get().getApplication(),
                    "YOUR_WX_APP_ID", true
                )
                api.registerApp("YOUR_WX_APP_ID")
                val webPage = WXWebpageObject()
                val msg = WXMediaMessage(webPage)
                webPage.webpageUrl = jumpUrl
                msg.title = title
                msg.description = summary
                // With needRecycle true, bmpToByteArray recycles the bitmap after compressing it.
                msg.thumbData = bmpToByteArray(thumbBmp, true)
                thumbBmp.recycle()
                val req = SendMessageToWX.Req()
                // The current time in milliseconds serves as the request's transaction tag.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                // The session scene is the only thing that sets this apart from shareWxTimeLine,
                // which uses the timeline scene.
                req.scene = SendMessageToWX.Req.WXSceneSession
                api.sendReq(req)
            }

            override fun onError(exception: ApiException) {
                ToastUtils.showLong("微信分享好友失败")
            }
        })
    }

    private fun shareWxTimeLine(title: String, summary: String, imgUrl: String, jumpUrl: String) {
        getTargetBitmap(imgUrl, object : ApiObserver<Bitmap>() {
            override fun onNext(thumbBmp: Bitmap) {
                finishView()
                val api = WXAPIFactory.createWXAPI(
                    ApplicationProxy.get().getApplication(),
                    "YOUR_WX_APP_ID",
                    true
                )
                api.registerApp("YOUR_WX_APP_ID")
                val webPage = WXWebpageObject()
                val msg = WXMediaMessage(webPage)
                webPage.webpageUrl = jumpUrl
                msg.title = title
                msg.description = summary
                msg.thumbData = bmpToByteArray(thumbBmp, true)
                thumbBmp.recycle()
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                api.sendReq(req)
            }

            override fun onError(exception: ApiException) {
                ToastUtils.showLong("微信分享朋友失败")
            }
        })
    }

    /**
     * Glide loads the URL as a bitmap at a 56x56 target size and uses the douyin_launcher mipmap
     * as its error image. It skips the disk cache, so each share fetches the image again. A failed
     * load reaches the callback as ApiException with code -1, and success reaches it through
     * onNext.
     */
    private fun getTargetBitmap(imageUrl: String, callback: ApiObserver<Bitmap>) {
        GlideApp.with(this)
            .asBitmap()
            .load(imageUrl)
            .error(R.mipmap.douyin_launcher)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(object : SimpleTarget<Bitmap>(
                56,
                56
            ) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onError(
                        ApiException(
                            -1,
                            "微信获取分享图片失败"
                        )
                    )
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val scaleBitmap = Bitmap.createScaledBitmap(
                        resource,
                        56,
                        56,
                        true
                    )
                    // createScaledBitmap can return the source itself when it is already 56x56. In
                    // that case a copy is passed on, so the caller recycles its own bitmap and not
                    // the one Glide handed in. A null config falls back to ARGB_8888.
                    callback.onNext(
                        if (scaleBitmap === resource) resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                        else scaleBitmap
                    )
                }
            })
    }

    /**
     * The bitmap is compressed as PNG, which is lossless, so the quality value of 100 has no
     * effect. The bytes are taken before the stream is closed, so a failure on close is only
     * printed and the result is still returned.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The "info" extra must hold a serialized UserInfo. The message is built as a URL hyperlink
     * with routerUlr as its target and imgUrl as its image, and it goes to that user's id. After
     * that the activity finishes and shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            val userInfo = data.getSerializableExtra("info") as UserInfo
            val link = HLinkType.HLT_URL
            val hyperlinkInfo = HyperlinkInfo(link, "一起来连麦", routerUlr, imgUrl, "一起来连麦", "")
            ChatManager.get().messageManager.sendLinkImageMessage(userInfo.userId, hyperlinkInfo, null)
            finish()
            ToastUtils.showLong("已分享")
        }
    }
}
