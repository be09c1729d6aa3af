/*
 * Shows the training times of one chosen category for the dates of a month and lets the user sign
 * up for a selected time. onCreate passes the category from the fragment arguments to the
 * ViewModel and asks for the month's dates. The dateForMonth observer then builds the horizontal
 * date list and fetches the schedule, and each loadData emission fills or refreshes the time list.
 * A date tap stores the date and fetches again, while the button asks the ViewModel to sign up. A
 * registrationResult updates the list, schedules a reminder and shows the snackbar, and destroying
 * the fragment resets the view holders' class-level selection state.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.DateModel
import com.mivadex.rjd.domain.model.OtherTrainingModel
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.base.recycler.GridItemDecorator
import com.mivadex.rjd.presentation.base.recycler.HorizontalItemDecorator
import com.mivadex.rjd.presentation.base.recycler.VerticalItemDecorator
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.dateRecycler.DateListAdapter
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.dateRecycler.DateViewHolder
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining.recycler.OtherTrainingTimeAdapter
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining.recycler.OtherTrainingTimeViewHolder
import com.mivadex.rjd.util.toDp
import com.mivadex.rjd.util.notificationManager.TrainingNotificationManager
import com.google.android.material.snackbar.Snackbar

class FragmentOtherTrainingSchedule : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_other_training_schedule

    /**
     * Created on first use and scoped to this fragment, so the selected title, date and training
     * outlive an onDestroyView while the fragment itself lives.
     */
    private val viewModel: OtherTrainingScheduleViewModel by lazy {
        ViewModelProvider(this).get(OtherTrainingScheduleViewModel::class.java)
    }
    /**
     * Assigned in initUI, but setListeners reads it from onViewCreated, so initUI must already
     * have run or the lateinit access throws.
     */
    private lateinit var registrationBtn: Button
    /**
     * Built once per view in configSnackBar and shown after each registration result.
     */
    private lateinit var snackBar: Snackbar
    private var trainingScheduleRecycler: RecyclerView? = null
    private var dateRecycler: RecyclerView? = null


    private var isViewRecreated: Boolean = true//to check if the view was recreated

    /**
     * Replaced with a new instance each time initTrainingTimeRecycler runs; the registrationResult
     * observer calls onItemChanged on whichever instance is current.
     */
    lateinit var trainingScheduleAdapter: OtherTrainingTimeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The category title comes from the navigation arguments; requireArguments throws if the
        // fragment was opened without any.
        val selectedTrainingCategory = FragmentOtherTrainingScheduleArgs.fromBundle(requireArguments())
            .selectedTrainingCategory
        viewModel.selectedTrainingTitle = selectedTrainingCategory
        // Must come after the title assignment; the dateForMonth emission it leads to triggers the
        // first schedule fetch.
        viewModel.getDateForMonthList()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setListeners()
    }

    override fun initUI() {

        /*hide bottom navigation view and init toolBar*/

        val activity = (activity as MainActivity)
        // Reads the title set in onCreate, which runs before the view exists.
        activity.toolBarTitle.text = viewModel.selectedTrainingTitle
        activity.bottomMenu.visibility = View.GONE
        activity.backArrow.visibility = View.VISIBLE


        /*find views*/
        registrationBtn = requireView().findViewById(R.id.performRecordActionBtn)

        /*init snack bar*/
        configSnackBar()


    }

    private fun setObservers() {

        viewModel.loadData.observe(viewLifecycleOwner, Observer {

            // A new list drops the chosen time in the ViewModel, so its highlight goes too.
            OtherTrainingTimeViewHolder.setNoSelectedItemState()

            // A new view needs an adapter bound to its own RecyclerView. The flag is true for the
            // first list and after each onDestroyView, so that list rebuilds the recycler and
            // clears the flag. Later lists, for example after a date tap, only pass the new items
            // to the existing adapter.
            if (::trainingScheduleAdapter.isInitialized && !isViewRecreated) {

                trainingScheduleAdapter.onItemListChanged(it)
            } else {
                initTrainingTimeRecycler(it)
                isViewRecreated = false
            }

        })

        // Each emission fetches the schedule for the current selectedDate again and rebuilds the
        // date list with a new adapter.
        viewModel.dateForMonth.observe(viewLifecycleOwner, Observer {

            viewModel.fetchTrainingSchedule()
            initDateRecycler(it)
        })

        viewModel.registrationResult.observe(viewLifecycleOwner, Observer {

            // Updates the registered item within the current list, then clears the highlight
            // because the sign-up for that time is done.
            trainingScheduleAdapter.onItemChanged(viewModel.loadData.value!!, it)
            OtherTrainingTimeViewHolder.setNoSelectedItemState()

            /*set alarm notification*/
            TrainingNotificationManager.configAlarmNotification(
                requireContext(),
                viewModel.selectedTraining.time,
                viewModel.selectedDate
            )


            snackBar.show()
        })

        // Only a true value shows the dialog; false is ignored.
        viewModel.isAlreadyRecorded.observe(viewLifecycleOwner, Observer {

            if (it) {
                showAlertDialog(getString(R.string.alert_dialog_title_already_recorded))
            }
        })

        viewModel.loadError.observe(viewLifecycleOwner, Observer {

            // An empty message means no error, and nothing is shown.
            if (it.isNotEmpty()) {
                showAlertDialog(it)
            }
        })
    }

    private fun setListeners() {

        // The ViewModel works from the training and date already stored by the item and date
        // callbacks.
        registrationBtn.setOnClickListener { viewModel.performTrainingSignUp() }
    }

    private fun initTrainingTimeRecycler(itemList: List<OtherTrainingModel>) {


        trainingScheduleRecycler = requireView().findViewById(R.id.trainingTimeRecyclerView)

        /*
        for the fifth short category title a vertical list is used instead of a grid
         */

        if (viewModel.selectedTrainingTitle == trainingScheduleRecycler!!.resources.getStringArray(
                R.array.category_short_titles
            )[4]) {

            // Single-column list; the click callback hands the chosen training and its adapter
            // position to the ViewModel.
            trainingScheduleRecycler!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            trainingScheduleAdapter = OtherTrainingTimeAdapter(
                itemList,
                viewModel.selectedTrainingTitle,
                { selectedTraining: OtherTrainingModel, position: Int ->
                    viewModel.setSelectedTrainingInfo(selectedTraining, position)
                })

            trainingScheduleRecycler!!.adapter = trainingScheduleAdapter

            // Row spacing is 12 passed through toDp, the same value the grid branch uses.
            trainingScheduleRecycler!!.addItemDecoration(VerticalItemDecorator(12.toDp()))

        } else {

            // Two columns, so for example six times fill three rows.
            trainingScheduleRecycler!!.layoutManager = GridLayoutManager(requireContext(), 2)

            trainingScheduleAdapter = OtherTrainingTimeAdapter(
                itemList,
                viewModel.selectedTrainingTitle,
                { selectedTraining: OtherTrainingModel, position: Int ->
                    viewModel.setSelectedTrainingInfo(selectedTraining, position)
                })

            trainingScheduleRecycler!!.adapter = trainingScheduleAdapter

            trainingScheduleRecycler!!.addItemDecoration(GridItemDecorator(12.toDp()))
        }
    }

    private fun initDateRecycler(itemList: List<DateModel>) {

        dateRecycler = requireView().findViewById(R.id.dateRecyclerView)

        dateRecycler!!.apply {

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Tapping a date stores it as selectedDate and fetches again, which produces a new
            // loadData emission for the observer above.
            adapter = DateListAdapter(itemList) {
                viewModel.selectedDate = it
                viewModel.fetchTrainingSchedule()
            }
            addItemDecoration(HorizontalItemDecorator(12.toDp()))
        }
    }

    private fun configSnackBar() {

        // Needs the view, so it is called from initUI rather than onCreate.
        snackBar = Snackbar.make(
            requireView(),
            "Ваша запись сохранена в разделе «Мои записи»",
            Snackbar.LENGTH_SHORT
        )
            .apply {
                this.view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorDarkGrey))
                setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite))
                // The lambda runs only on tap, after snackBar has been assigned, so referring to
                // it here works.
                setAction("Ок") { snackBar.dismiss() }
                setActionTextColor(ContextCompat.getColor(this.context, R.color.colorWhite))
            }
    }

    private fun showAlertDialog(message: String) {

        // Each call builds a new dialog with a fixed title, and its positive button only dismisses
        // it.
        AlertDialog.Builder(requireContext())
            .setTitle("Запись")
            .setMessage(message)
            .setPositiveButton("Ок") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Makes the next loadData list build a fresh recycler and adapter, since the old adapter
        // was attached to the destroyed view.
        isViewRecreated = true
        // The ViewModel outlives the view, so its disposable list is cleared here.
        viewModel.clearDisposableList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These fields are reached through the class rather than an instance, so they would carry
        // the old selection into the next opening of this screen. They are set back to null, true
        // and -1.
        DateViewHolder.PREV_SELECTED_VIEW = null
        DateViewHolder.IS_FIRST_DRAW = true
        DateViewHolder.SELECTED_ITEM_POSITION = -1
        OtherTrainingTimeViewHolder.setNoSelectedItemState()
    }
}
