/*
 * Screen that asks for an email and requests a password restore through ForgotPasswordViewModel.
 * The send button checks that the field is not empty before calling the view model. The view
 * model's success flag returns to the previous screen and shows a toast, and any load error is
 * shown as a toast. initUI fills emailField, so it must run before the click listener fires, or
 * the lateinit access throws.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.forgotPassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.AuthActivity

class FragmentForgotPassword : BaseFragment() {

    private lateinit var viewModel: ForgotPasswordViewModel
    private lateinit var emailField : EditText

    //LIFECYCLE OVERRIDE FUNCTIONS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so the same view model outlives configuration changes and keeps
        // its LiveData values.
        viewModel = ViewModelProvider(this)[ForgotPasswordViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setObserver()
    }

    //OBSERVERS
    private fun setObserver() {
        // Using viewLifecycleOwner removes these observers with the view, so they are not
        // registered twice when the view is recreated.
        viewModel.sendPasswordResult.observe(viewLifecycleOwner, Observer {
            if (it) {
                (activity as AuthActivity).onBackPressed()
                makeShortToast("Пароль успешно изменен")
            }
        })

        viewModel.loadError.observe(viewLifecycleOwner, Observer {
            makeShortToast(it)
        })
    }


    //SET UI AND CLICK LISTENERS
    private fun setListeners() {
        requireView().findViewById<Button>(R.id.sendEmailBtn).setOnClickListener {
            if (emailField.text.toString().isNotEmpty())  {
                viewModel.restorePassword(emailField.text.toString())
            } else { makeShortToast("Пожалуйста, укажите вашу почтку") }
        }
    }

    override fun initUI() {
        (activity as AuthActivity).toolBar.visibility = View.VISIBLE
        (activity as AuthActivity).toolBarTitle.text = (activity as AuthActivity).getString(R.string.toolBar_title_auth_forgot_password)
        emailField = requireView().findViewById<EditText>(R.id.emailTextField)
    }

    //INIT FRAGMENT LAYOUT
    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_password
    }
}
