/*
 * Base for fragments that inflate getLayoutId() in onCreateView and call initUI from
 * onViewCreated, so initUI runs only once the view exists. It also offers toast and debug-log
 * helpers, and logs the onDestroyView and onDestroy lifecycle steps.
 */
package com.mivadex.rjd.presentation.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.mivadex.rjd.App

abstract class BaseFragment : Fragment() {

    /**
    *  Базовая реализация: разметка берётся из getLayoutId()
    */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(this::class.java.name, "OnCreateView")
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun makeShortToast(text: String) {
        // Empty text shows nothing; non-empty text is shown with Toast.LENGTH_LONG.
        if (text.isNotEmpty()) {
            Toast.makeText(App.appContext, text, Toast.LENGTH_LONG).show()
        }
    }

    fun showDebugLog(text: String) {
        // The tag is fixed, and the message carries the concrete class name so that log lines from
        // different fragments can be told apart.
        Log.d("FRAGMENT LOG", ":::${this.javaClass.name}:::$text")
    }

    override fun onDestroy() {
        super.onDestroy()
        showDebugLog("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showDebugLog(" onDestroyView")
    }

    abstract fun initUI()

    abstract fun getLayoutId(): Int
}
