/*
 * Shows the logged-in user's profile and lets each field be edited in place: avatar, nickname,
 * gender, birthday, height, city and signature, plus links to voice recording and photo
 * management. onCreate fills the screen from the cached or injected userInfo, then asks UserModel
 * for a fresh copy, which comes back through the queryUserInfo observer into updateView. Each
 * picker or input dialog first changes its row's text and then sends editUserInfo a UserInfo
 * holding only the userId and the one changed field. Every click handler reads the userInfo field
 * with !!, so it must be non-null once onCreate has finished. The avatar is replaced by uploading
 * the picked image first and then saving the returned file URL.
 */
package com.dalrano.module.main.profile

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.DateUtil
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.manager.location.BLocationManager
import com.dalrano.module.base.manager.location.CityInfo
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.ui.TakePhotoDialog
import com.dalrano.module.base.util.InputUtils
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.main.R
import com.dalrano.module.main.profile.photo.MyPhotoListActivity
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lantalix.proto.GenderType
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.UserInfo
import kotlinx.android.synthetic.main.profile_edit_activity.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 我的信息编辑页面
 */
@Route(path = "/main/ProfileEditActivity")
class ProfileEditActivity : BaseActivity() {

    /**
     * JvmField lets the route injector assign this directly; injection can replace the logged-in
     * default with the Intent extra, which is null when the extra is missing.
     */
    @JvmField
    var userInfo: UserInfo? = LoginManager.get().getLoginUser()

    /**
     * Created in initPhotoListView; updateView uses a safe call, so an update that runs before
     * then skips the album.
     */
    private var photoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * The init block runs on first access and adds an observeForever listener, so every non-null
     * queryUserInfo value is passed to updateView.
     */
    val viewModel by getViewModel(UserModel::class.java) {
        this.queryUserInfo.observeForever {
            it ?: return@observeForever
            updateView(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_edit_activity)
        // setContentView has already run, but without a login there is no user to edit, so the
        // activity closes before any view is bound.
        if (!LoginManager.get().isLogin()) {
            finish()
            return
        }

        // Covers injection that overwrote the default with null because no "userInfo" extra was
        // passed.
        if (userInfo == null) {
            userInfo = LoginManager.get().getLoginUser()
        }

        toolbar.setTitle("编辑资料").setOnBackClickListener {
            onBackPressed()
        }
        // The adapter must exist before updateView so the album list is filled, and the handlers
        // are set up before any data arrives.
        initPhotoListView()
        initClickEvent()
        updateView(userInfo)
        // Reading the lazy property forces its init block to register the observer before
        // getUserInfo is called.
        viewModel.toString()
        // The refreshed user comes back through queryUserInfo and updates both the views and the
        // userInfo field.
        viewModel.getUserInfo(userInfo!!.userId)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

        // Stops any voice bio playback started from voice_item when the screen loses focus.
        VoicePlayManager.get().getPlayModel().checkAndStop()
    }

    private fun updateView(userInfo: UserInfo?) {
        userInfo ?: return
        // Storing the latest user keeps the pickers' preselected values and the userId used in
        // edits in step with what is shown.
        this.userInfo = userInfo
        edit_user_icon.load(userInfo.avatar)
        edit_nickname_layout.setContent(userInfo.nickName)
        signature_view.setContent(
            if (userInfo.signature.isNotEmpty()) userInfo.signature else "你还没有签名～"
        )

        // A gender other than the two known values leaves the row's existing text unchanged.
        if (userInfo.gender == GenderType.GT_MALE.value) {
            edit_sexy_layout.setContent("男")
        } else if (userInfo.gender == GenderType.GT_FEMALE.value) {
            edit_sexy_layout.setContent("女")
        }

        // Birthday is in epoch milliseconds; 0 or less means unset, and the age row keeps its
        // default text.
        if (userInfo.birthday > 0) {
            edit_age_layout.setContent(DateUtil.toDate(userInfo.birthday, DateUtil.DATE_FORMAT6))
        }
        // For example, tall 170 shows as "170CM"; an unset height of 0 shows "0CM".
        edit_height_layout.setContent("%dCM".format(userInfo.tall))
        // The area id is resolved to a name through BLocationManager; an id it cannot resolve
        // shows the placeholder prompt.
        val cityName = BLocationManager.get().getCityNameById(userInfo.area)
        if (TextUtils.isEmpty(cityName)) {
            edit_city_layout.setContent("你还没有填地址～")
        } else {
            edit_city_layout.setContent(cityName)
        }
        // The voice row is shown only when a voice bio exists.
        if (userInfo.audiobio.isNotEmpty()) {
            voice_item?.setVisibility(View.VISIBLE)
            voice_item?.updateUI(userInfo.audiobio, Color.parseColor("#33000000"))
        } else {
            voice_item?.setVisibility(View.GONE)
        }

        photoAdapter?.setList(userInfo.album)
    }

    private fun initClickEvent() {
        edit_user_icon.setOnClickListener {
            showTakePhotoDialog()
        }
        edit_nickname_layout.setOnClickListener {
            // The dialog is prefilled from the logged-in user rather than the userInfo field, and
            // input is capped by chineseLimit 10.
            InputUtils.showMessageInputDialog(
                supportFragmentManager,
                LoginManager.get().getLoginUser().nickName,
                "请输入昵称",
                chineseLimit = 10,
                listener = object : MessageInputDialog2.MessageInputListener {
                    override fun onSendMessage(msg: String) {
                        // The row is updated before the server answers, and there is no rollback
                        // if the edit fails.
                        edit_nickname_layout.setContent(msg)
                        val userInfo = UserInfo.Builder()
                            .userId(userInfo!!.userId)
                            .nickName(msg)
                            .build()
                        viewModel.editUserInfo(userInfo)
                    }
                })
        }
        edit_sexy_layout.setOnClickListener {
            val sexList = arrayListOf("男", "女")
            // Any gender other than male preselects index 1, the female entry.
            val selectedIndex = if ((userInfo!!.gender == GenderType.GT_MALE.value)) 0 else 1
            val pvOptions = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    val genderType = if (options1 == 0) GenderType.GT_MALE else GenderType.GT_FEMALE
                    edit_sexy_layout.setContent(sexList[options1])
                    val userInfo = UserInfo.Builder()
                        .userId(userInfo!!.userId)
                        .gender(genderType.value)
                        .build()
                    viewModel.editUserInfo(userInfo)
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSelectOptions(selectedIndex)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(false).build<String>()
            pvOptions.setPicker(sexList)
            pvOptions.show()
            val layout = pvOptions.dialogContainerLayout
            // Shortens the picker's opening animation to 150 ms; this assumes the container
            // already has an animation, which show() is expected to set up.
            layout.animation.duration = 150
        }

        edit_age_layout.setOnClickListener {
            // Opens on the current date unless a birthday is set, in which case it opens on that
            // date.
            val selectedDate = Calendar.getInstance()//系统当前时间
            val selectedBirthday = userInfo!!.birthday
            if (selectedBirthday > 0) {
                val date = Date(selectedBirthday)
                selectedDate.time = date
            }
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // Calendar months start at 0, so the range runs from 1 January 1990 to the moment of
            // the tap.
            startDate.set(1990, 0, 1)
            // setType is called twice in the chain, and the later call wins, so only year, month
            // and day are shown.
            val pvTime: TimePickerView =
                TimePickerBuilder(
                    this,
                    OnTimeSelectListener { date, _ ->
                        edit_age_layout.setContent(DateUtil.toDate(date.time, DateUtil.DATE_FORMAT6))
                        val userInfo = UserInfo.Builder()
                            .userId(userInfo!!.userId)
                            .birthday(date.time)
                            .build()
                        viewModel.editUserInfo(userInfo)
                    })
                    .setType(booleanArrayOf(true, true, true, true, true, true))
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setContentTextSize(22)
                    .setLineSpacingMultiplier(2.0f)
                    .setContentTextSize(22)
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(booleanArrayOf(true, true, true, false, false, false)) //分别对应年月日时分秒，
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build()
            pvTime.show()
            val layout = pvTime.dialogContainerLayout
            layout.animation.duration = 150
        }
        edit_height_layout.setOnClickListener {
            val datas = arrayListOf<String>()
            // i runs from 50 to 90, which gives 41 entries from "150" to "190"; for example, tall
            // 170 sits at index 20.
            var i = 50
            while (i < 91) {
                datas.add((i + 100).toString())
                i++
            }
            // A height outside 150–190, such as an unset 0, is not found and gives -1 as the
            // preselected index.
            val selectedIndex = datas.indexOf(userInfo!!.tall.toString())
            val pvOptions = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    val tall = datas[options1].toInt()
                    edit_height_layout.setContent("${tall}CM")
                    val userInfo = UserInfo.Builder()
                        .userId(userInfo!!.userId)
                        .tall(tall)
                        .build()
                    viewModel.editUserInfo(userInfo)
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setContentTextSize(22)
                .setSelectOptions(selectedIndex)
                .setLineSpacingMultiplier(2.0f)
                .setLabels("CM", "CM", "CM")
                .isDialog(false)
                .build<String>()
            pvOptions.setPicker(datas)//添加数据源
            pvOptions.show()
            val layout = pvOptions.dialogContainerLayout
            layout.animation.duration = 150 //设置动画展开时间
        }

        edit_city_layout.setOnClickListener {
            // This requires the city data to be loaded; the !! throws if cityInfo or its province
            // list is null.
            val cityInfo = BLocationManager.get().cityInfo
            val sfData = cityInfo?.list
            val sfArray = sfData!!

            val shiArray = arrayListOf<ArrayList<CityInfo>>()
            var label1 = 0
            var label2 = 0
            // Builds one city list per province at the same index, so shiArray[p][c] matches the
            // picker's two columns.
            sfArray.forEach {
                val list = arrayListOf<CityInfo>()
                // A province with a null city list still gets an empty list, which keeps the
                // indexes aligned.
                it.list?.forEach {city ->
                    list.add(city)
                    // When the user's area matches a city, label1 and label2 record its province
                    // and city positions; with no match both stay 0 and the first city is
                    // preselected.
                    if (city.id == userInfo!!.area) {
                        label1 = sfArray.indexOf(it)
                        label2 = list.indexOf(city)
                    }
                }
                shiArray.add(list)
            }

            val pvOptions = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    val cityInfo = shiArray[options1][option2]
                    edit_city_layout.setContent(BLocationManager.get().getCityNameById(cityInfo.id))
                    val userInfo = UserInfo.Builder()
                        .userId(userInfo!!.userId)
                        .area(cityInfo.id)
                        .build()
                    viewModel.editUserInfo(userInfo)
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSelectOptions(label1, label2)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(false)
                .build<CityInfo>()

            pvOptions.setPicker(sfArray, shiArray)
            pvOptions.show()
            val layout = pvOptions!!.dialogContainerLayout
            layout.animation.duration = 150
        }

        signature_view.setOnClickListener {
            // Same flow as the nickname edit, with a 100-character limit and prefilled from the
            // logged-in user's signature.
            InputUtils.showMessageInputDialog(
                supportFragmentManager,
                LoginManager.get().getLoginUser().signature,
                "写个性签名吧～",
                chineseLimit = 100,
                listener = object : MessageInputDialog2.MessageInputListener {
                    override fun onSendMessage(msg: String) {
                        signature_view.setContent(msg)
                        val userInfo = UserInfo.Builder()
                            .userId(userInfo!!.userId)
                            .signature(msg)
                            .build()
                        viewModel.editUserInfo(userInfo)
                    }
                })
        }

        voice_view_layout.setOnClickListener {
            // Recording opens only when the shown profile belongs to the logged-in user; otherwise
            // the tap does nothing.
            if (LoginManager.get().getUserId() == userInfo!!.userId) {
                ARouter.getInstance().build("/room/RecordRoomActivity").navigation()
            }
        }
        photo_setting_item.setOnClickListener {
            // Photos are managed elsewhere, and this screen's album changes only when updateView
            // gets a new user.
            startActivity(Intent(this, MyPhotoListActivity::class.java))
        }
    }

    private fun initPhotoListView() {
        // A horizontal strip; each item loads one album URL into its image view.
        photo_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        photoAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.profile_photo_list_item) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<CompatImageView>(R.id.image_view).load(item)
            }
        }
        photo_list.adapter = photoAdapter!!
        // A tap opens a full-screen preview of the whole album, starting at the tapped image, with
        // drag-to-close enabled.
        photoAdapter!!.setOnItemClickListener { adapter, view, position ->
            ImagePreview.getInstance()
                .setContext(this)
                .setIndex(position)
                .setImageList(photoAdapter!!.data)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .start()
        }
    }

    private fun showTakePhotoDialog() {
        TakePhotoDialog(
            context = this@ProfileEditActivity,
            callback = object :
                TakePhotoDialog.CallBack {
                override fun onOpenPhotoGallery() {

                    // The gallery opens only if storage permission is granted; a denial does
                    // nothing further.
                    CompatPermission.requestStorage(this@ProfileEditActivity, "normal") { granted ->
                        if (granted) {
                            pickImage()
                        }
                    }
                }

                // The video option has no effect on this screen.
                override fun onOpenVideoGallery() {

                }
            }).show()
    }

    internal fun pickImage() {
        PicturePicker.icon(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item is used; an empty result or a missing path becomes an
                // empty string.
                takeSuccess(
                    imagePath = PictureHelper.getPath(result?.firstOrNull()) ?: ""
                )
            }

            override fun onCancel() {
            }
        })
    }

    fun takeSuccess(imagePath: String) {
        // The local image is shown right away, and the avatar URL is saved only after the upload
        // succeeds.
        showLoading("上传图片中")
        edit_user_icon.load(imagePath)
        viewModel.uploadImage(
            UploadFor.UF_STORE_AVATAR,
            imagePath, object : ApiObserver<UploadInfo>() {
                override fun onNext(data: UploadInfo) {
                    dismissLoading()
                    // The URL returned by the upload becomes the avatar, sent with only the
                    // userId.
                    val userInfo = UserInfo.Builder()
                        .userId(userInfo!!.userId)
                        .avatar(data.fileUrl)
                        .build()
                    viewModel.editUserInfo(userInfo)
                }

                override fun onError(e: ApiException) {
                    // On failure the avatar view keeps showing the local image, and no edit is
                    // sent.
                    showToast(e.toString())
                    dismissLoading()
                }
            })
    }

}
