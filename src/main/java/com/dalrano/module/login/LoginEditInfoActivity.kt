/*
 * Collects optional profile details after login (an avatar picked from the gallery, a nickname, a
 * gender and a numeric invite code) and submits them before opening the home page. The gender
 * buttons and the picker store their choices in fields that the confirm click reads later. If the
 * user gave nothing, confirm goes straight to the home page. Otherwise it uploads the avatar
 * first, when one was picked, and hands the returned file URL to editUserInfo. editUserInfo builds
 * a UserInfo and opens the home page on success. When that route arrives, gotoHomeActivity closes
 * the login-flow activities.
 */
package com.dalrano.module.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.route.RouterCallBack
import com.dalrano.module.base.ui.TakePhotoDialog
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.GenderType
import com.lantalix.proto.UserInfo
import kotlinx.android.synthetic.main.login_edit_info_activity.*

@Route(path = "/login/LoginEditInfoActivity")
class LoginEditInfoActivity:BaseActivity() {

    // Local path of the picked avatar. It stays null until pickImage gets a path, and only a
    // non-empty value causes an upload on confirm.
    private var userIconPath:String? = null
    private val userModel:UserModel by getViewModel(UserModel::class.java) { }
    // The default 1 is sent when no gender button was tapped. genderChosen records whether the
    // user actually picked one, so the skip check can tell the difference.
    private var userGender = 1
    private var genderChosen = false

    override fun onBackPressed() {
      //不消费
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_edit_info_activity)
        toolbar.hideBack()
        // The toolbar back button calls onBackPressed, which is overridden to do nothing, so
        // neither the toolbar nor the system back button leaves this screen.
        toolbar.setOnBackClickListener(object : BToolBar.OnBackClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })
        login_edit_photo.setOnClickListener {
            // The photo dialog is shown from the permission request's callback. The gallery option
            // in that dialog requests storage again and checks the result.
            CompatPermission.requestStorage(this,"normal"){
                showTakePhotoDialog()
            }
        }
        // Selecting one gender clears the other button's selected state, so only one appears
        // chosen.
        edit_sexy_boy.setOnClickListener {
            userGender = GenderType.GT_MALE.value
            genderChosen = true
            edit_sexy_boy.isSelected = true
            edit_sexy_girl.isSelected = false
        }
        edit_sexy_girl.setOnClickListener {
            userGender = GenderType.GT_FEMALE.value
            genderChosen = true
            edit_sexy_girl.isSelected = true
            edit_sexy_boy.isSelected = false
        }
        login_edit_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                checkLoginConfirmState()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                befor: Int,
                count: Int
            ) {
            }
        })
        login_edit_confirm.setOnClickListener {
            // Starts at 0, so an empty or non-numeric invite field counts as no code. For example,
            // "" or "12a" make toLong throw, the exception is swallowed, and 0 remains.
            var inviteCode:Long = 0
            val userName = login_edit_name.text.toString()

            try{
                inviteCode  = login_invite_code.text.toString().toLong()
            }catch (e:java.lang.Exception){
            }
            // With nothing entered or chosen, skip profile editing
            if (userIconPath.isNullOrEmpty() && userName.isEmpty() && inviteCode == 0L && !genderChosen){
                gotoHomeActivity()
                return@setOnClickListener
            }
            // Copying the mutable property into a local val lets Kotlin smart-cast it to a
            // non-null String for the upload call.
            val image = userIconPath
            if (!image.isNullOrEmpty()){
                // The upload must finish first, because editUserInfo sends the server's file URL
                // rather than the local path. On upload failure nothing is submitted.
                userModel.uploadImage(UploadFor.UF_STORE_AVATAR,image,object :ApiObserver<UploadInfo>(){
                    override fun onNext(t: UploadInfo) {
                        editUserInfo(t.fileUrl, userName, inviteCode)
                    }

                    override fun onError(exception: ApiException) {
                        showToast(exception.toString())
                        dismissLoading()
                    }
                })
            }else{
                // With no avatar the profile is submitted at once. The null icon is left unset on
                // the builder.
                editUserInfo(null, userName, inviteCode)
            }
        }
    }

    private fun checkLoginConfirmState() {
    }

    internal fun showTakePhotoDialog() {
        TakePhotoDialog(this,  object : TakePhotoDialog.CallBack {
            override fun onOpenVideoGallery() {

            }


            override fun onOpenPhotoGallery() {
               // Only a granted result (it is true) opens the picker.
               CompatPermission.requestStorage(this@LoginEditInfoActivity,"normal"){
                if (it) {
                    pickImage()
                }
               }

            }
        }).show()

    }

    internal fun pickImage() {
        PicturePicker.icon(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item is used, and the preview loads only when that yields
                // a non-empty path.
                userIconPath = PictureHelper.getPath(result?.firstOrNull())
                if (!userIconPath.isNullOrEmpty()) {
                    login_edit_photo.load(userIconPath)
                }
            }

            override fun onCancel() {
            }
        })
    }

    // Empty or non-positive values are left unset on the builder, so those fields are not sent.
    // For example, mentorId 0 from a blank invite field is dropped. The gender is always sent.
    fun editUserInfo(userIcon: String?, userName: String?, mentorId: Long){
        val userInfoBuilder = UserInfo.Builder().userId(LoginManager.get().userId).gender(userGender)
        if (!userIcon.isNullOrEmpty()) {
            userInfoBuilder.avatar(userIcon)
        }
        if (!userName.isNullOrEmpty()) {
            userInfoBuilder.nickName(userName)
        }
        if (mentorId > 0) {
            userInfoBuilder.mentorId(mentorId)
        }
        // On success the home page opens. On failure only a toast is shown, so the user stays here
        // and can confirm again.
        userModel.editUserInfo(userInfoBuilder.build(), object :ApiObserver<UserInfo>(){
            override fun onNext(t: UserInfo) {
                gotoHomeActivity()
            }

            override fun onError(exception: ApiException) {
                ToastUtils.showLong(exception.message)
            }
        })
    }


    fun gotoHomeActivity()
    {
        // The login screens are closed in onArrival, so they remain until the home page route has
        // actually been reached.
        ARouter.getInstance().
            build("/home/HomePageActivity").navigation(this,object :RouterCallBack(){
            override fun onArrival(postcard: Postcard) {
                ActivityWatcher.finishActivity(LoginVerifyCodeActivity::class.java,LoginActivity::class.java,LoginEditInfoActivity::class.java)
            }
        })
    }

}
