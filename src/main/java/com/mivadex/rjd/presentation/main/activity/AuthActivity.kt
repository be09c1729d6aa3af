package com.mivadex.rjd.presentation.main.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseActivity
import com.mivadex.rjd.util.pref.getAccountCacheState
import com.mivadex.rjd.util.toDp

class AuthActivity : BaseActivity() {
    lateinit var toolBar: Toolbar
    private val passwordTransformMethod = PasswordTransformationMethod()
    lateinit var toolBarTitle: TextView
    lateinit var backArrow: ImageView

    override fun setNavController(): NavController {
        return findNavController(R.id.auth_nav_host_fragment)
    }

    /** Проверяем быть может в кеше уже сохранено состояние авторизованного пользователя**/
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs initUI, so backArrow is assigned before setListener uses it.
        super.onCreate(savedInstanceState)
        checkIsUserAlreadyAuth()
        setListener()
    }

    /** Задаем слушатели на активити**/
    private fun setListener() {
        backArrow.setOnClickListener { onBackPressed() }
    }

    /**  Инициализация UI компонентов активити**/
    override fun initUI() {
        backArrow = findViewById(R.id.backArrowImage)
        toolBar = findViewById(R.id.toolbarAuth)
        toolBarTitle = toolBar.findViewById(R.id.toolbarTitleTextView)
        //  Change system with navigation bar
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            window?.apply {
                navigationBarColor = this@AuthActivity.getColor(R.color.colorWhite)
            }
        } else {
            window?.apply {
                statusBarColor = this@AuthActivity.getColor(R.color.colorGreyStatusBar)
            }
        }
    }

    private fun checkIsUserAlreadyAuth() {
        if (getAccountCacheState(this)) {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops this screen from the back stack, so Back
            // from the main screen does not return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Установка слушателя нажатия для дополнительных кнопок в EditText при вводе пароля
     */
    fun setShowHidePasswordListener(passwordField: EditText, padding: Int) {
        passwordField.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // A touch counts as a tap on the end drawable when x is within its width plus
                // padding from the field's own right edge (x is relative to the field).
                // compoundDrawables[2] must be set, or this throws.
                if (motionEvent.x >= (passwordField.width - passwordField.compoundDrawables[2].bounds.width()) - (padding.toDp())) {
                    // A null transformation means the password is shown. The tap masks it and
                    // swaps the icon; the next tap reverses both.
                    if (passwordField.transformationMethod == null) {
                        passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@AuthActivity, R.drawable.ic_show_psw), null)
                        passwordField.transformationMethod = passwordTransformMethod
                    } else {
                        passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@AuthActivity, R.drawable.ic_hide_password), null)
                        passwordField.transformationMethod = null
                    }
                    hideKeyboard()
                    if (passwordField.isFocused) {
                        passwordField.clearFocus()
                    }
                    // Consuming the touch keeps the field from taking focus and reopening the
                    // keyboard.
                    return@setOnTouchListener true
                }
            }
            // Other touches pass through, so normal editing still works.
            return@setOnTouchListener false
        }
    }

    /** Задаем id layout**/
    override fun getLayoutId(): Int {
        return R.layout.activity_auth
    }

}
