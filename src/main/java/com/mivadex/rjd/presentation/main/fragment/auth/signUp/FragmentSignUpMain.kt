/*
 * Runs the sign-up screen: it reads surname, name, email and password from four text fields and,
 * when none is empty, passes them to SignUpViewModel.performSignUp. Results come back through
 * three LiveData streams. A true loadData value navigates to the welcome screen. A flagged
 * signUpResponseMessage shows its text in the inline error view. loadError is shown as a toast.
 * setListeners reads the fields assigned in initUI, so those views must be bound before
 * onViewCreated runs it.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.signUp

import android.app.AlertDialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.AuthActivity
import com.mivadex.rjd.util.toDp

class FragmentSignUpMain : BaseFragment() {

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and outlives view
     * recreation. Its LiveData can therefore hold values from an earlier view.
     */
    private lateinit var viewModel: SignUpViewModel

    private lateinit var nameField: EditText
    private lateinit var emailField: EditText
    private lateinit var passwordField: EditText
    private lateinit var surnameField: EditText
    private lateinit var errorText: TextView

    override fun getLayoutId(): Int = R.layout.fragment_auth_sign_up

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setObservers()
    }

    override fun initUI() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // AuthActivity. The same applies to every cast below.
        val authActivity = activity as AuthActivity
        authActivity.toolBar.visibility = View.VISIBLE
        authActivity.toolBarTitle.text = authActivity.getString(R.string.toolBar_title_auth_sign_up)

        surnameField = requireView().findViewById(R.id.surnameTextField)
        nameField = requireView().findViewById(R.id.nameTextField)
        emailField = requireView().findViewById(R.id.emailTextField)
        passwordField = requireView().findViewById(R.id.passwordTextField)
        errorText = requireView().findViewById(R.id.errorTextView)
    }

    private fun setObservers() {
        viewModel.loadData.observe(viewLifecycleOwner) {
            // Only a true value navigates; false is ignored.
            if (it) (activity as AuthActivity).navController.navigate(R.id.action_fragmentSignUpMain_to_fragmentWelcomeAfterAuth)
        }

        viewModel.signUpResponseMessage.observe(viewLifecycleOwner) {
            // The flag is reset through clearErrorResponse right after display. LiveData replays
            // its latest value to each new observer, so without the reset a recreated view would
            // show the old error again.
            if (it.first) {
                errorText.apply {
                    visibility = View.VISIBLE
                    text = it.second
                }
                viewModel.clearErrorResponse()
            }
        }

        viewModel.loadError.observe(viewLifecycleOwner) {
            makeShortToast(it)
        }
    }

    private fun setListeners() {
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener {
            val surnameText = surnameField.text.toString()
            val nameText = nameField.text.toString()
            val emailText = emailField.text.toString()
            val passwordText = passwordField.text.toString()

            // Only emptiness is checked, so a field holding just spaces, such as "  ", passes and
            // is sent as is.
            if (
                surnameText.isNotEmpty() &&
                nameText.isNotEmpty() &&
                emailText.isNotEmpty() &&
                passwordText.isNotEmpty()
            ) {
                // Hides any error left from an earlier attempt before the new request starts.
                errorText.visibility = View.GONE
                viewModel.performSignUp(
                    name = nameText,
                    surname = surnameText,
                    email = emailText,
                    password = passwordText
                )
            } else makeShortToast("Заполните все поля")
        }

        requireView().findViewById<TextView>(R.id.disposablePasswordInfo).setOnTouchListener { v, motionEvent ->
            with(v as TextView) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Only react to touches on the end drawable
                    val drawableEndBounds = compoundDrawables[2].bounds.width()
                    // Touches at or to the right of this x count as hits on the end drawable: its
                    // width plus a 12 dp margin, measured back from the view's own right edge.
                    val drawableStart = width - drawableEndBounds - 12.toDp()

                    // Worked example: with a view 300 px wide, a 48 px drawable and a margin that
                    // converts to 36 px, drawableStart is 216, so only presses at x ≥ 216 open the
                    // dialog.
                    if (motionEvent.x >= drawableStart) {
                        val title = getString(R.string.auth_disposable_password_info_title)
                        val text = getString(R.string.auth_disposable_password_info_text)

                        showInfoAlertDialog(title, text)
                        // Returning true consumes the press. Any other touch falls through to
                        // false, so the TextView handles it normally.
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }

        (activity as AuthActivity).setShowHidePasswordListener(passwordField, 12)
    }

    private fun showInfoAlertDialog(title: String, text: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton("Ок") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls clearDisposableList when the view is torn down. This pairs with the addDisposable
        // call that wraps each sign-up request.
        viewModel.clearDisposableList()
    }
}
