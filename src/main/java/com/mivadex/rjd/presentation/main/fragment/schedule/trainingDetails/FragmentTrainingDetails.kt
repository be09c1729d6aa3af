/*
 * Shows one selected training and lets the user book it or cancel the booking. onCreate copies the
 * training from the navigation arguments into the view model. Once the view exists, the fields are
 * filled, the view-model results are observed and the button listener is set. The button's label
 * is what tells the view model which action to perform, and the observers switch that label after
 * a successful booking or cancellation. A successful booking also schedules a reminder alarm from
 * the training's time and date.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingDetails

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.mivadex.rjd.App
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.mivadex.rjd.util.notificationManager.TrainingNotificationManager
import com.google.android.material.snackbar.Snackbar

class FragmentTrainingDetails : BaseFragment(){


    /**
     * These labels act as commands: the button's current text is passed to manageRecordAction, so
     * changing either string changes what the view model receives.
     */
    companion object{
        const val RECORD_ACTION_PERFORM_RECORD = "Записаться"
        const val RECORD_ACTION_REMOVE_RECORD = "Отменить запись"

    }

    private lateinit var viewModel: TrainingDetailsViewModel
    private lateinit var trainingName: TextView
    private lateinit var trainingDate: TextView
    private lateinit var duration: TextView
    private lateinit var trainingCoachName: TextView
    private lateinit var trainingHall: TextView
    private lateinit var trainingDescription: TextView
    private lateinit var recordActionBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives each view rebuild and keeps
        // the selected training.
        viewModel = ViewModelProvider(this).get(TrainingDetailsViewModel::class.java)
        val args = FragmentTrainingDetailsArgs.fromBundle(requireArguments())
        // This must be set before onViewCreated, because setUIData and the booking observer read
        // selectedTraining.
        viewModel.selectedTraining = args.selectedTraining
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIData()
        setObservers()
        setListeners()
    }

    override fun getLayoutId(): Int = R.layout.fragment_training_details

    /**
     * The host must be a MainActivity, or the cast throws. Because the lookups use requireView,
     * these lateinit views must be assigned after the view exists and before setUIData runs.
     */
    override fun initUI() {
        (activity as MainActivity).apply {
            toolBarTitle.text = getString(R.string.toolBar_title_training_registration)
            bottomMenu.visibility = View.GONE
            backArrow.visibility = View.VISIBLE
        }

        trainingName = requireView().findViewById(R.id.trainingNameText)
        trainingDate = requireView().findViewById(R.id.trainingDateText)
        duration = requireView().findViewById(R.id.durationText)
        trainingCoachName = requireView().findViewById(R.id.coachNameText)
        trainingHall = requireView().findViewById(R.id.trainingHallText)
        recordActionBtn = requireView().findViewById(R.id.performRecordActionBtn)
        trainingDescription = requireView().findViewById(R.id.trainingDescriptionText)
    }

    private fun setObservers(){
        viewModel.registrationResult.observe(viewLifecycleOwner, Observer {
            // Only true counts; false or null leaves the button label as it was.
            if (it == true) {
                showInfoSnackBar("Ваша запись сохранена в разделе «Мои записи»")
                recordActionBtn.text = RECORD_ACTION_REMOVE_RECORD

                // The reminder takes the training's time string and its date, both read from the
                // view model's selected training.
                TrainingNotificationManager.configAlarmNotification(requireContext(), viewModel.selectedTraining.trainingModel.time, viewModel.selectedTraining.date)

            }
        })
        viewModel.removeResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true){
                recordActionBtn.text = RECORD_ACTION_PERFORM_RECORD
                showInfoSnackBar("Ваша запись успешно отменина")
            }
        })
        // Each error message is logged and shown in a dialog; the button keeps its current label.
        viewModel.loadError.observe(viewLifecycleOwner, Observer {
            Log.d("record msg", it)
            showAlertDialog(it)
        })
    }

    private fun setListeners(){
        recordActionBtn.setOnClickListener{
            // The current label is sent rather than a flag, so the action depends on whatever
            // setUIData or an observer last wrote.
            viewModel.manageRecordAction(recordActionBtn.text.toString())
        }
    }

    private fun setUIData(){
        val trainingModel = viewModel.selectedTraining.trainingModel

        trainingName.text = trainingModel.name
        trainingCoachName.text = trainingModel.coachName
        trainingHall.text = trainingModel.hall
        duration.text = trainingModel.time


        // isNullOrEmpty hides the description for both null and empty text, so no blank block is
        // left.
        if (!trainingModel.description.isNullOrEmpty()) {
            trainingDescription.visibility = View.VISIBLE
            trainingDescription.text = trainingModel.description
        }else{
            trainingDescription.visibility = View.GONE
        }

        // This uses the application context, so the load is not bound to this fragment; the !!
        // throws if App.appContext is null.
        Glide.with(App.appContext!!).load(trainingModel.image)
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.trainingImageView))

        // The first label comes from the record flag: an already booked training shows the cancel
        // label, otherwise the book label.
        recordActionBtn.text = if (!trainingModel.record) RECORD_ACTION_PERFORM_RECORD else RECORD_ACTION_REMOVE_RECORD

        trainingDate.text = viewModel.selectedTraining.date.dateAsDayDateMonth

        // The training's record id is copied into a separate view-model field each time the view
        // is built.
        viewModel.trainingRecordId = viewModel.selectedTraining.trainingModel.recordId

    }

    /**
     * Shows a short dark snackbar with white text and an "Ок" action that only dismisses it.
     */
    private fun showInfoSnackBar(text: String) {
        val snackbar = Snackbar.make(
            requireView(), text,
            Snackbar.LENGTH_SHORT
        )
        snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.colorDarkGrey))
        snackbar.setTextColor(ContextCompat.getColor(snackbar.context, R.color.colorWhite))
        snackbar.setAction("Ок") {
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.colorWhite))
        snackbar.show()
    }

    private fun showAlertDialog(message: String){
        AlertDialog.Builder(requireContext())
            .setTitle("Запись")
            .setMessage(message)
            .setPositiveButton("Ок"){
                dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Clearing is tied to the view, so it runs on every view teardown even though the view model
     * itself survives.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposableList()
    }
}
