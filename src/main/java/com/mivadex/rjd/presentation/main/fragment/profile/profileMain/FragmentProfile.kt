/*
 * Builds the profile screen: it shows the name, email, gender, notification setting and initial
 * and current weight held by ProfileViewModel, and sends edits back to that view model. Data flows
 * one way through LiveData: the fetch calls fill loadData and weightModelList, the observers in
 * setObservers write them into the views, and each successful weight change triggers a fresh
 * weight fetch that redraws the labels. Edits start from click, radio and switch listeners that
 * open dialogs or call the view model directly. setListeners and setObservers read the view fields
 * that initUI binds, so initUI must have run before onViewCreated reaches them. Logging out
 * replaces the whole task with AuthActivity and clears the stored token.
 */
package com.mivadex.rjd.presentation.main.fragment.profile.profileMain

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.mivadex.rjd.App
import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.ProfileModel
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.AuthActivity
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.mivadex.rjd.util.weightToFloat
import com.mivadex.rjd.util.pref.saveUserToken
import com.mivadex.rjd.util.pref.setIsAccountInCache
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

class FragmentProfile : BaseFragment() {

    /**
     * Scoped to the fragment, not its view, so one instance and its LiveData values outlive view
     * destruction and rebuilds.
     */
    internal lateinit var viewModel: ProfileViewModel

    /**
     * False while the first view exists, because onCreate has already fetched; onDestroyView sets
     * it to true, so every later view triggers its own fetch in onViewCreated.
     */
    private var isViewRecreated: Boolean = false

    private lateinit var userName: TextView
    private lateinit var userEmail: TextView

    private lateinit var genderRadioGroup : RadioGroup

    private lateinit var nameCard: LinearLayout
    private lateinit var emailCard: LinearLayout

    /**
     * Rebuilt in initUIData each time loadData emits, so their edit fields start from the most
     * recently loaded name and email.
     */
    private lateinit var editNameAlertDialog: AlertDialog
    private lateinit var editEmailAlertDialog: AlertDialog

    private lateinit var notificationSwitcher: SwitchCompat
    private lateinit var notificationState: TextView

    private lateinit var weightDynamic: TextView
    private lateinit var currentWeight: TextView
    private lateinit var initialWeight: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // Fetching in onCreate runs once per fragment instance; onDestroyView disposes the
            // requests, so onViewCreated fetches again for a recreated view.
            viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
            viewModel.fetchProfile()
            viewModel.fetchWeightHistory()
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setObservers()
        // The first view skips this because the flag is still false, which avoids a second fetch
        // right after the one in onCreate.
        if (isViewRecreated) {
            viewModel.fetchProfile()
            viewModel.fetchWeightHistory()
        }
    }

    override fun initUI() {
        /**
         *  Iniating main tool bar layout data and views
         */
        val mainActivity = (activity as MainActivity)

            mainActivity.toolBarTitle.text =
                mainActivity.getString(R.string.toolBar_title_profile)
            mainActivity.backArrow.visibility = View.GONE
            mainActivity.bottomMenu.visibility = View.VISIBLE
        /**
         *  Iniating fragment data and views
         */
            userName = view!!.findViewById(R.id.userNameText)
            userEmail = view!!.findViewById(R.id.userEmailText)

            genderRadioGroup = view!!.findViewById(R.id.genderRadioGroupView)

            nameCard = view!!.findViewById(R.id.nameCardLayout)
            emailCard = view!!.findViewById(R.id.emailCardLayout)


            notificationSwitcher = view!!.findViewById(R.id.notificationSwitcherView)
            notificationState = view!!.findViewById(R.id.notificationStateText)

            weightDynamic = view!!.findViewById(R.id.weightDynamicText)
            currentWeight = view!!.findViewById(R.id.currentWeightText)
            initialWeight = view!!.findViewById(R.id.initialWeightText)
    }

    private fun setObservers() {
        viewModel.loadData.observe(viewLifecycleOwner, {
            // Observing with viewLifecycleOwner ties each observer to the current view, and a new
            // view receives the latest value again as soon as it subscribes.
            Log.d("Profile Model", it.toString())
            initUIData(it)
        })
        viewModel.weightModelList.observe(viewLifecycleOwner, {
            // Index 0 is read as the initial weight and the last entry as the current one. For
            // example, a list with weights 80.0 and 78.5 shows 80.0 кг and 78.5 кг, and the
            // difference becomes -1.50 кг. An empty list shows 0.0 кг for both.
            when(it.size) {
                0 -> {
                    initialWeight.text = "0.0 кг"
                    currentWeight.text = "0.0 кг"
                }
                1 -> {
                    initialWeight.text = "${it[0].weight} кг"
                    currentWeight.text = "${it[0].weight} кг"
                }
                else -> {
                    initialWeight.text = "${it[0].weight} кг"
                    currentWeight.text = "${it[it.size - 1].weight} кг"
                }
            }
            // The difference is computed by parsing the label texts just set, so these texts must
            // stay readable by weightToFloat. With one entry, current is that entry, so the
            // difference is 0.
            calculateWeightDynamic(initialWeight.text.toString().weightToFloat(), currentWeight.text.toString().weightToFloat())
        })
        // The pair holds a success flag and the new name. Clearing the result after handling it
        // keeps a recreated view, which gets the last value again, from showing the snackbar
        // twice.
        viewModel.changeNameResult.observe(viewLifecycleOwner, {
            if(it.first) {
                userName.text = it.second
                showSnackBar("Имя успешно изменено")
                viewModel.clearChangeNameResult()
            }
        })
        viewModel.changeEmailResult.observe(viewLifecycleOwner, {
            if(it.first) {
                userEmail.text = it.second
                showSnackBar("Почта успешно изменина")
                viewModel.clearChangeEmailResult()
            }
        })
        // Only the refetch updates the labels; the value in these results is not read here.
        viewModel.setCurrentWeightResult.observe(viewLifecycleOwner, {
            viewModel.fetchWeightHistory()
        })
        viewModel.setInitialWeightResult.observe(viewLifecycleOwner, {
            viewModel.fetchWeightHistory()
        })
        viewModel.loadError.observe(viewLifecycleOwner,  {
            makeShortToast(it)
        })
    }

    private fun initUIData(profileModel: ProfileModel){

        userName.text = profileModel.fullName
        userEmail.text = profileModel.email

        configEditNameAlertDialog(profileModel.fullName)
        configEditEmailAlertDialog(profileModel.email)


        // Only 0 and 1 are mapped; any other value leaves the previous selection as it is. Because
        // setListeners has already attached the change listeners, a check that changes the
        // selection also fires them and calls changeGender.
        when(profileModel.gender){
            0 -> genderRadioGroup.check(R.id.maleGenderButton)
            1 -> genderRadioGroup.check(R.id.womenGenderButton)
        }
        // The same applies here: a change of isChecked runs the switch listener, which also writes
        // the state label. If the loaded value equals the current state, no listener runs and the
        // label is not written.
        when(profileModel.notification){
            0 -> notificationSwitcher.isChecked = false
            1 -> notificationSwitcher.isChecked = true
        }
    }
    private fun setListeners() {
        view!!.findViewById<Button>(R.id.logoutBtn).setOnClickListener {
            showLogoutDialog()
        }

        nameCard.setOnClickListener { editNameAlertDialog.show() }
        emailCard.setOnClickListener { editEmailAlertDialog.show() }

        // The dialog is prefilled with the label text, including its unit suffix, so weightToFloat
        // must accept that form when the user saves it unchanged.
        initialWeight.setOnClickListener {
            configChangeWeightAlert(
                "Изменить начальный вес",
                initialWeight.text.toString()
            ) {
                viewModel.setInitialWeight(it)
            }
        }

        currentWeight.setOnClickListener {
            configChangeWeightAlert(
                "Изменить текущий вес",
                currentWeight.text.toString()
            ) {
                // A current weight is accepted only once an initial weight above 0 is shown. For
                // example, with the label at 0.0 кг a toast appears and no request is sent.
                if (initialWeight.text.toString().weightToFloat() > 0) {
                    viewModel.setCurrentWeight(it)
                } else {
                    makeShortToast("Необходимо указать начатальный вес")
                }
            }
        }

        view!!.findViewById<ImageView>(R.id.weightChartImage).setOnClickListener {
            Log.d("Shared weight model", viewModel.getWeightHistoryValue().toString())

            (activity as MainActivity).navController.navigate(FragmentProfileDirections.actionProfileToFragmentChart(viewModel.getWeightHistoryValue()))
        }


        genderRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            Log.d("Radio btn id", checkedId.toString())
            // Radio ids map to the same 0 and 1 codes that initUIData reads from
            // ProfileModel.gender.
            when(checkedId) {
                R.id.maleGenderButton -> viewModel.changeGender(0)
                R.id.womenGenderButton -> viewModel.changeGender(1)
            }
        }

        notificationSwitcher.setOnCheckedChangeListener { _, state ->
            if(state) {
                notificationState.text = "Включены"
            } else {
                notificationState.text = "Выключены"
            }
            // The label is updated locally before the request, so it reflects the switch even if
            // the change later fails.
            viewModel.changeNotificationState(state)
        }

    }

    private fun calculateWeightDynamic(initialWeight: Float, currentWeight: Float) {
        // Locale.ENGLISH always gives a dot as the decimal separator, whatever the device locale
        // is. A negative difference keeps its minus sign, for example -1.50, and a positive one
        // has no plus sign.
        weightDynamic.text = "${String.format(Locale.ENGLISH, "%.2f", (currentWeight - initialWeight) )} кг"
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Выход")
            .setMessage("Вы уверены, что хотите выйти из аккаунта?")
            .setPositiveButton("Да") { dialog, _ ->
                val mainActivity = activity as MainActivity
                val authActivity = Intent(mainActivity, AuthActivity::class.java)
                // CLEAR_TASK together with NEW_TASK starts AuthActivity as the root of a fresh
                // task, and finishAffinity closes MainActivity and the activities below it.
                authActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                authActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity.startActivity(authActivity)
                mainActivity.finishAffinity()
                mainActivity.overridePendingTransition(
                    R.anim.fragment_fade_enter,
                    R.anim.fragment_fade_exit
                )
                // The token and cache flag are reset after the new activity is started; if
                // App.appContext is null, an exception is thrown here instead.
                saveUserToken("", requireContext())
                setIsAccountInCache(false, App.appContext ?: throw NullPointerException())
                dialog.dismiss()
            }
            .setNegativeButton("Нет") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun configEditNameAlertDialog(currentName: String) {
        val dialogView = View.inflate(context, R.layout.dialog_with_edit_text, null)
        val editText = dialogView.findViewById<EditText>(R.id.editFieldView)
        editText.setText(currentName)
        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)

        builder
            .setTitle("Изменить имя")
            .setPositiveButton("Сохранить") { dialog, _ ->
                val newName = dialogView.findViewById<EditText>(R.id.editFieldView).text.toString()
                // An empty name is refused with a toast; any other text, even one equal to the
                // current name, is sent.
                if (newName.isNotEmpty()) {
                    viewModel.changeName(newName)
                    dialog.dismiss()
                } else makeShortToast("Имя не может быть пустым")
            }
            .setNegativeButton("Назад") { dialog, _ ->
                dialog.dismiss()
            }

        editNameAlertDialog = builder.create()
    }

    private fun configEditEmailAlertDialog(currentEmail: String) {
        val dialogView = View.inflate(context, R.layout.dialog_with_edit_text, null)
        val editText = dialogView.findViewById<EditText>(R.id.editFieldView)
        editText.setText(currentEmail)
        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)

        builder
            .setTitle("Изменить почту")
            .setPositiveButton("Сохранить") { dialog, _ ->
                val newEmail = dialogView.findViewById<EditText>(R.id.editFieldView).text.toString()
                // currentEmail is the value captured when the dialog was built, so saving it
                // unchanged is refused in the same way as an empty field.
                if (newEmail.isNotEmpty() && newEmail != currentEmail) {
                    viewModel.changeEmail(newEmail)
                    dialog.dismiss()
                } else makeShortToast("Укажите новую почту")
            }
            .setNegativeButton("Назад") { dialog, _ ->
                dialog.dismiss()
            }
        editEmailAlertDialog = builder.create()
    }


    /**
     * Unlike the name and email dialogs, this one is built again on each click and shown right
     * away; the caller's callback decides whether the value sets the initial or the current
     * weight.
     */
    private fun configChangeWeightAlert(title: String, currentWeight: String, viewModelAction: (Float) -> Unit) {
        val dialogView = View.inflate(context, R.layout.dialog_with_digit_edit_text, null)
        val editText = dialogView.findViewById<EditText>(R.id.editFieldView)
        editText.setText(currentWeight)
        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)

        builder
            .setTitle(title)
            .setPositiveButton("Сохранить") { dialog, _ ->
                val newWeight = dialogView.findViewById<EditText>(R.id.editFieldView).text.toString()
                if (newWeight.isNotEmpty()) {
                    val newWeightFloat = newWeight.weightToFloat()

                    // Text that weightToFloat turns into 0 or less is refused, so only positive
                    // weights reach the view model.
                    if(newWeightFloat > 0) {
                        viewModelAction(newWeightFloat)
                        dialog.dismiss()
                    } else makeShortToast("Значение веса должно быть больше 0")

                } else makeShortToast("Укажите вес")
            }
            .setNegativeButton("Назад") { dialog, _ ->
                dialog.dismiss()
            }

        builder.create().show()
    }




    private fun showSnackBar(text: String) {
        // requireView throws if the view is gone, so this is only called from observers tied to
        // the view's lifecycle.
        val snackBar = Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT)
        snackBar.view.setBackgroundColor(ContextCompat.getColor(snackBar.context,R.color.colorDarkGrey))
        snackBar.setTextColor(ContextCompat.getColor(snackBar.context, R.color.colorWhite))
        snackBar.setAction("Ок") { snackBar.dismiss() }
        snackBar.setActionTextColor(ContextCompat.getColor(snackBar.context, R.color.colorWhite))
        snackBar.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("OnDestroyView", "Yes")
        // Called each time the view is torn down, while the ViewModel itself outlives the view;
        // the next view fetches the profile and weights again.
        viewModel.clearDisposableList()
        isViewRecreated = true
    }
}
