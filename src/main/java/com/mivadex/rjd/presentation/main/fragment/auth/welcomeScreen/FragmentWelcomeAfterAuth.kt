/*
 * Last screen of the auth flow: it hides the AuthActivity toolbar, and a tap on the start button
 * opens MainActivity in a fresh task and finishes the auth activity.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.welcomeScreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.AuthActivity
import com.mivadex.rjd.presentation.main.activity.MainActivity

class FragmentWelcomeAfterAuth : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun initUI() {
        (activity as AuthActivity).toolBar.visibility = View.GONE
    }

    private fun setListeners() {
        requireView().findViewById<Button>(R.id.startBtn)
            .setOnClickListener { startMainActivity() }
    }

    private fun startMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, and together they drop the existing
        // task, so back from MainActivity cannot return to the auth screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        (activity as AuthActivity).finish()
    }

    override fun getLayoutId(): Int = R.layout.fragment_welcome_after_auth
}
