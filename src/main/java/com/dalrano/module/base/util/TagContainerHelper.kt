/*
 * Fills a TagContainerLayout with tags built from a UserInfo and coloured by gender, or replaces a
 * layout's tags with a given list; a null layout is ignored in both cases.
 */
package com.dalrano.module.base.util

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import co.lujun.androidtagview.TagContainerLayout
import com.dalrano.module.base.R
import com.dalrano.module.base.manager.WalletLevelManager
import com.lantalix.proto.GenderType
import com.lantalix.proto.UserInfo

/**
 * 标签辅助工具
 */
object TagContainerHelper {


    fun setTags(showID: Boolean, tagsLayout: TagContainerLayout?, user: UserInfo) {
        if (tagsLayout == null) {
            return
        }
        if (user.gender == GenderType.GT_MALE.value) {
            tagsLayout.setTagBackgroundColor(tagsLayout.resources.getColor(R.color.boy_color))
        } else {
            tagsLayout.setTagBackgroundColor(tagsLayout.resources.getColor(R.color.girl_color))
        }


        // Example: a male user with showID, acctId 42, tall 180 and age 25 gives ID:42, 男, 180CM,
        // 25岁, then the region.
        val tags = ArrayList<String>()

        if (showID) {
            tags.add("ID:" + user.acctId)
        }



        val genderString = UserGenderUtils.genderToString(user.gender)
        if (!TextUtils.isEmpty(genderString)) {
            tags.add(genderString)
        }

        if (user.tall > 0) {
            tags.add(String.format("%dCM", user.tall))
        }

        if (user.age > 0) {
            tags.add(String.format("%d%s", user.age, "岁"))
        }

        // The region is added even when empty.
        tags.add(user.region)


        tagsLayout.setTags(tags)
        tagsLayout.visibility = View.VISIBLE


        val userWalletLevel = WalletLevelManager.get().getWalletLevel(user.walletId)
        if (userWalletLevel != null){
            // This must come after setTags, which replaces the whole list; index 0 puts this tag
            // first, so getTagView(0) returns it.
            tagsLayout.addTag(userWalletLevel.Title,0)
            tagsLayout.getTagView(0).setTagBackgroundColor(Color.parseColor(userWalletLevel.BgColor))

        }
    }

    fun setTags(tagsLayout: TagContainerLayout?, list: List<String>) {

        tagsLayout?.apply {

            setTags(list)
        }

    }

}
