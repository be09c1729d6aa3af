/*
 * Base for activities whose onCreate does a fixed sequence: set the keyboard mode, inflate
 * getLayoutId(), obtain the NavController, then run initUI. Subclasses supply the layout, the
 * controller and the UI setup. Because navController is assigned before initUI, initUI may already
 * use it.
 */
package com.mivadex.rjd.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

abstract class BaseActivity : AppCompatActivity() {
    lateinit var navController: NavController

    /**  Настраиваем BaseActivity для работы на всех дочерних элементах  **/
    override fun onCreate(savedInstanceState: Bundle?) {
        // With ADJUST_NOTHING, the window neither resizes nor pans when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // This runs after setContentView, so a nav host declared in the layout can be found.
        navController = setNavController()
        initUI()
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View stands in so that a token can still be read.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    /** Функция для инициализации UI компонентов **/
    abstract fun initUI()

    /** Идетификатор ресурса активити  **/
    abstract fun getLayoutId(): Int

    abstract fun setNavController(): NavController

}
