/*
 * Turns a password-protected young mode on or off, using the password stored in InitManager as the
 * flag: non-empty means on. The confirm button either starts a two-entry setup (openYoungModel 1,
 * then 2) or asks for the password to close the mode. A TextWatcher acts each time the field
 * reaches four characters. With a stored password, it compares the entry and clears the mode on a
 * match. Without one, it keeps the first entry in password, then saves the second entry on a match
 * or resets on a mismatch. setYoungModelState both redraws the screen and persists through
 * appModel.
 */
package com.dalrano.module.main.setting

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.main.R
import kotlinx.android.synthetic.main.setting_young_activity.*

class SettingYoungActivity : BaseActivity() {

    // Holds the first setup entry; empty means the next complete entry is the first one. It is
    // reset after a mismatch or a success.
    private var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_young_activity)
        toolbar.setTitle("青少年模式")
        toolbar.setOnBackClickListener { finishView() }
        confirm_button.setOnClickListener {
            if (InitManager.get().youngModelPassword.isNotEmpty()) {
                closeYoungModel()
            } else {
                openYoungModel(1)
            }
        }
        // Caps input at four characters, so an entry counts as complete exactly when its length
        // reaches 4.
        password_view.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        password_view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing "1234" acts only on the fourth character; the setText(null) calls in the
                // UI methods fire this watcher with length 0 and are ignored.
                if (s.length == 4) {
                    val password = InitManager.get().youngModelPassword
                    if (password.isNotEmpty()) {
                        if (s.toString() == password) {
                            // Passing an empty string both shows the off state and stores an empty
                            // password, which is what turns the mode off.
                            setYoungModelState("")
                        } else {
                            // The four wrong characters stay in the field, and the length filter
                            // blocks more input until some are deleted.
                            showToast("密码错误")
                        }
                    } else {
                        if (this@SettingYoungActivity.password.isEmpty()) {
                            this@SettingYoungActivity.password = s.toString()
                            // Switches to the confirmation prompt, which clears the field for the
                            // second entry.
                            openYoungModel(2)
                        } else {
                            if (this@SettingYoungActivity.password != s.toString()) {
                                showToast("两次密码不一致，请重新输入")
                                // For example, "1234" then "1243" discards the first entry and
                                // returns to the off view, so setup restarts from the confirm
                                // button.
                                this@SettingYoungActivity.password = ""
                                updateModelUI(this@SettingYoungActivity.password)
                            } else {
                                showToast("青少年模式已开启")
                                // Persists the confirmed password; the redraw inside it clears the
                                // field and hides the entry area.
                                setYoungModelState(this@SettingYoungActivity.password)
                                this@SettingYoungActivity.password = ""
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        updateModelUI(InitManager.get().youngModelPassword)
    }

    private fun updateModelUI(password: String) {
        // The two branches differ only in the state label and button text; both clear the field
        // and hide the entry area.
        if (password.isNotEmpty()) {
            young_state_view.text = "已开启"
            password_view.hint = "输入密码"
            password_view.setText(null)
            confirm_button.text = "关闭青少年模式"
            confirm_button.visibility = View.VISIBLE
            password_layout.visibility = View.GONE
        } else {
            young_state_view.text = "未开启"
            password_view.hint = "输入密码"
            password_view.setText(null)
            confirm_button.text = "开启青少年模式"
            confirm_button.visibility = View.VISIBLE
            password_layout.visibility = View.GONE
        }
    }

    private fun setYoungModelState(password: String) {
        updateModelUI(password)
        InitManager.get().appModel.updateYoungModel(password)
    }

    // time: 1 for the first password entry, 2 for the confirmation entry
    private fun openYoungModel(time: Int) {
        // The two cases differ only in the hint; any other value leaves the screen unchanged.
        if (time == 1) {
            young_state_view.text = "未开启"
            password_view.hint = "请输入密码"
            password_view.setText(null)
            confirm_button.visibility = View.GONE
            password_layout.visibility = View.VISIBLE
        } else if (time == 2) {
            young_state_view.text = "未开启"
            password_view.hint = "请再输入密码"
            password_view.setText(null)
            confirm_button.visibility = View.GONE
            password_layout.visibility = View.VISIBLE
        }
    }

    private fun closeYoungModel() {
        // Only shows the entry area; the stored password is checked in the TextWatcher once four
        // characters are typed.
        young_state_view.text = "已开启"
        password_view.hint = "请输入密码"
        password_view.setText(null)
        confirm_button.visibility = View.GONE
        password_layout.visibility = View.VISIBLE
    }
}
