/*
 * Shows a user's name row: an optional level icon, an admin badge, a gender-and-age tag and the
 * nickname, all inflated from one layout into this horizontal container. The icon size and the
 * name's size, colour, maximum width and style are read from XML attributes once, at construction.
 * Callers pass a UserInfo, a UserHead, or a bare level and name. Both user overloads set the
 * gender tag and the badge, then pass level and name to the shared display(level, name). Only
 * after that do they apply the showSexyAge switch, so it can override the tag.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.dalrano.module.base.R
import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.base.util.DouYinID
import com.lantalix.proto.GenderType
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

import kotlinx.android.synthetic.main.user_name_view.view.*

class UserNameView : LinearLayout {


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    // All attributes are read before inflating, and the synthetic child lookups below work only
    // after inflate has added the children to this view. getDimension returns pixels, so the
    // defaults are pixels too: with no nameSize set the text is 14 px, not 14 sp, which is why the
    // size is applied with COMPLEX_UNIT_PX.
    private fun initView(context: Context, attrs: AttributeSet?) {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.UserNameView, 0, 0)
        val iconSize = ta.getDimension(R.styleable.UserNameView_iconSize, 50f)

        val nameSize = ta.getDimension(R.styleable.UserNameView_nameSize, 14f)
        val nameColor = ta.getColor(R.styleable.UserNameView_nameColor, Color.BLACK)
        val nameMaxWidth = ta.getDimension(R.styleable.UserNameView_nameMaxWidth, 360f)
        val nameStyle = ta.getInt(R.styleable.UserNameView_nameStyle, Typeface.NORMAL)
        ta.recycle()


        val layoutId = R.layout.user_name_view
        LayoutInflater.from(context).inflate(layoutId, this)


        // Square params replace whatever the layout gives the level icon, so a 50 px iconSize
        // yields a 50 by 50 icon centred vertically in the row.
        var layoutParams =
            LinearLayout.LayoutParams(iconSize.toInt(), iconSize.toInt())
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        user_level.setLayoutParams(layoutParams)

        user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize)
        user_name.setTextColor(nameColor)
        user_name.setTypeface(Typeface.defaultFromStyle(nameStyle))
        user_name.setMaxWidth(nameMaxWidth.toInt())
    }


    // The level icon shows only for a level above zero that has a non-empty icon path in
    // ZipConfig's level table; level 0, a negative level or a missing entry all hide it. The name
    // is always made visible here, even when name is null.
    fun display(level: Int = -1, name: String?) {

        if (level <= 0) {
            user_level.setVisibility(View.GONE)
        } else {
            val iconPath = ZipConfig.getLevel().get(level)?.iconPath
            if (iconPath.isNullOrEmpty()) {
                user_level.setVisibility(View.GONE)
            } else {
                user_level.setVisibility(View.VISIBLE)
                user_level.load(iconPath)
            }


        }

        user_name.setVisibility(View.VISIBLE)
        user_name.setText(name)
    }

    /**
     *
     * @param user : 可能为null
     * @param showSexyAge : 是否显示 年龄和性别
     */
    fun display(user: UserInfo?, showSexyAge: Boolean = true) {
        // A null user hides every part of the row.
        if (user == null) {

            super_admin.setVisibility(View.GONE)
            user_level.setVisibility(View.GONE)
            user_name.setVisibility(View.GONE)

            user_sexy_age_view.setVisibility(View.GONE)
        } else {


            updateSexyAge(user.gender, user.age)

            // The badge shows for any user id up to and including 10000, which includes zero and
            // negative ids.
            super_admin.setVisibility(if (user.userId <= 10000L)View.VISIBLE else View.GONE)

            display(user.levelid, user.nickName)

        }
        // This check runs last, so false hides the tag even after updateSexyAge has just shown it.
        if (!showSexyAge) {
            user_sexy_age_view.setVisibility(View.GONE)
        }
    }

    /**
     *
     * @param user : 可能为null
     * @param showSexyAge : 是否显示 年龄和性别
     */
    fun display(user: UserHead?, showSexyAge: Boolean = true) {
        if (user == null) {

            super_admin.setVisibility(View.GONE)
            user_level.setVisibility(View.GONE)
            user_name.setVisibility(View.GONE)

            user_sexy_age_view.setVisibility(View.GONE)
        } else {


            updateSexyAge(user.gender, user.age)

            // Unlike the UserInfo overload, the badge here depends on the shared isAdmin check
            // rather than a fixed id threshold.
            super_admin.setVisibility(if (DouYinID.isAdmin(user.userId))View.VISIBLE else View.GONE)

            display(user.levelid, user.nickName)

        }
        if (!showSexyAge) {
            user_sexy_age_view.setVisibility(View.GONE)
        }
    }

    // The tag is hidden only when both gender and age are 0. Any gender other than male, 0
    // included, gets the girl icon and background, so gender 0 with age 25 shows "25" in the girl
    // style.
    private fun updateSexyAge(
        gender: Int,
        age: Int
    ) {
        if (gender == 0 && age == 0) {
            user_sexy_age_view.setVisibility(View.GONE)
        } else {
            user_sexy_age_view.setVisibility(View.VISIBLE)
            age_view.setText(age.toString())
            if (gender == GenderType.GT_MALE.value) {
                sexy_view.setImageResource(R.mipmap.user_gender_boy)

                user_sexy_age_view.setBackgroundResource(
                    R.drawable.user_gender_boy_radius_16_bg
                )
            } else {
                sexy_view.setImageResource(R.mipmap.user_gender_girl)

                user_sexy_age_view.setBackgroundResource(
                    R.drawable.user_gender_girl_radius_16_bg
                )
            }
        }
    }

}
