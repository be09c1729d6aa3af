/*
 * Sign-in screen that reads email and password, asks SignInViewModel to sign in, and reacts to
 * three LiveData streams from it. A loadData value of true opens MainActivity and finishes
 * AuthActivity. A signInResponseMessage with a true flag shows a known credential error inline in
 * errorText. A loadError shows any other failure as a toast. initUI must set the lateinit fields
 * before a click or observer touches them, and the view model's disposables are cleared when the
 * view is destroyed.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.signIn

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.AuthActivity
import com.mivadex.rjd.presentation.main.activity.MainActivity

class FragmentSignInMain : BaseFragment() {

    private lateinit var viewModel: SignInViewModel
    private lateinit var emailField : EditText
    private lateinit var passwordField : EditText
    private lateinit var errorText : TextView

    //LIFECYCLE OVERRIDE FUNCTIONS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setListeners()
    }

    override fun initUI() {
        (activity as AuthActivity).toolBar.visibility = View.VISIBLE
        (activity as AuthActivity).toolBarTitle.text = (activity as AuthActivity).getString(R.string.toolBar_title_auth_sign_in)
        emailField = requireView().findViewById<EditText>(R.id.emailTextField)
        passwordField = requireView().findViewById<EditText>(R.id.passwordTextField)
        errorText = requireView().findViewById<TextView>(R.id.errorTextView)
    }

    //SET UI AND CLICK LISTENERS
    private fun setListeners() {
        requireView().findViewById<Button>(R.id.signInButton).setOnClickListener {
            val email = emailField.text.toString()
            val password = passwordField.text.toString()

            // Blank input never reaches the view model, and the inline error is hidden before each
            // new attempt so a stale message does not stay visible.
            if (email.isNotEmpty() && password.isNotEmpty()) {
                errorText.visibility = View.GONE
                viewModel.performSignIn(email, password)
            } else {
                makeShortToast("Заполните все поля")
            }
        }
        requireView().findViewById<TextView>(R.id.forgotPassword).setOnClickListener {
            (activity as AuthActivity).navController.navigate(R.id.action_fragmentSignInMain_to_fragmentForgotPassword)
        }

        (activity as AuthActivity).setShowHidePasswordListener(passwordField, 12)
    }

    //OBSERVERS
    private fun setObservers() {
        viewModel.loadData.observe(viewLifecycleOwner, Observer {
            if(it) {
                errorText.visibility = View.GONE
                startMainActivity()
            }
        })
        //Used to identify whether the request was successful, or an error of the
        //user entering an incorrect email or password from the account
        viewModel.signInResponseMessage.observe(viewLifecycleOwner, Observer {
            Log.d("callback", it.toString())

            if (it.first) {
                errorText.visibility = View.VISIBLE
                errorText.text = it.second
                // Resetting to a false pair after showing the error means LiveData will not
                // redeliver the same error when the view is recreated and observers attach again.
                viewModel.clearErrorResponse()
            }
        })
        viewModel.loadError.observe(viewLifecycleOwner, Observer {
            makeShortToast(it)
        })
    }

    private fun startMainActivity() {
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK makes MainActivity the root of a fresh task, so
            // Back cannot return to the auth screens.
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        (activity as AuthActivity).finish()
        (activity as AuthActivity).overridePendingTransition(R.anim.fragment_fade_enter, R.anim.fragment_fade_exit)
    }

    //LIFECYCLE OVERRIDE FUNCTIONS
    override fun onDestroyView() {
        super.onDestroyView()
        // Asks the view model to clear its disposables when the view goes away. The view model
        // itself lives on until the fragment is destroyed.
        viewModel.clearDisposableList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_auth_sign_in
    }
}
