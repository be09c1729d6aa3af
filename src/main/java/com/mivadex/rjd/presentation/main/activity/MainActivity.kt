/*
 * Host for the main screen. BaseActivity.onCreate inflates activity_main, takes the NavController
 * from main_nav_host_fragment and calls initUI. initUI looks up the toolbar views, colours a
 * system bar depending on API level and binds the bottom menu to navigation. Only after
 * super.onCreate returns does setListeners attach the back-arrow click, since backArrow is
 * lateinit and is assigned inside initUI. Up navigation goes through the same controller.
 */
package com.mivadex.rjd.presentation.main.activity

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {
    private lateinit var toolbar: Toolbar
    lateinit var toolBarTitle: TextView
    lateinit var backArrow: ImageView
    lateinit var bottomMenu: BottomNavigationView

    override fun setNavController(): NavController {
        return findNavController(R.id.main_nav_host_fragment)
    }

    /** Задаем слушатели  UI компонентам после их инициализации
     * @see initUI
     * **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must follow super.onCreate, or the access to backArrow throws as uninitialized.
        setListeners()
    }

    private fun setListeners() {
        backArrow.setOnClickListener { onBackPressed() }
    }

    /** Инициализируем все компоненты **/
    override fun initUI() {
        toolbar = findViewById(R.id.toolbarMain)
        bottomMenu = findViewById(R.id.bottomMenuView)
        // The title and back arrow are looked up inside the toolbar rather than the whole window.
        toolBarTitle = toolbar.findViewById(R.id.toolbarTitleTextView)
        backArrow = toolbar.findViewById(R.id.backArrowImage)
        //  Change system with navigation bar
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            window?.apply {
                navigationBarColor = this@MainActivity.getColor(R.color.colorWhite)
            }
        } else {
            window?.apply {
                statusBarColor = this@MainActivity.getColor(R.color.colorGreyStatusBar)
            }
        }
        // navController is already set here because BaseActivity assigns it before initUI; a
        // tapped menu item navigates to the destination with the matching id.
        NavigationUI.setupWithNavController(bottomMenu, navController)

    }

    override fun onSupportNavigateUp(): Boolean {
        // This returns false when the back stack has no up destination.
        return navController.navigateUp()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
