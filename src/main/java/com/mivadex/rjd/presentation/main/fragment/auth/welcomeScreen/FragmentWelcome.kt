/*
 * Shows the auth welcome screen, hides the AuthActivity toolbar, and sends the sign-in and sign-up
 * controls to their own navigation actions through the activity's navController.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.welcomeScreen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.AuthActivity

class FragmentWelcome : BaseFragment() {

    private lateinit var signInBtn: TextView
    private lateinit var signUpBtn: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons are lateinit and only assigned in initUI, so initUI must have run before
        // this point or the listener setup throws UninitializedPropertyAccessException.
        setListeners()
    }

    override fun initUI() {
        (activity as AuthActivity).toolBar.visibility = View.GONE

        signInBtn = requireView().findViewById(R.id.signInButton)
        signUpBtn = requireView().findViewById(R.id.signUpButton)
    }

    private fun setListeners() {
        signInBtn.setOnClickListener {
            (activity as AuthActivity).navController.navigate(R.id.action_fragmentWelcome_to_fragmentSignInMain)
        }

        signUpBtn.setOnClickListener {
            (activity as AuthActivity).navController.navigate(R.id.action_fragmentWelcome_to_fragmentSignUpMain)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_auth_welcome
}
