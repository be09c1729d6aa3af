/*
 * Shows a horizontal strip of dates and the list of group trainings for the selected date, backed
 * by a view model that outlives view recreation. onCreate builds the month's dates once. When the
 * view exists, the observers fetch trainings for the view model's selected date and draw the date
 * strip. Each training list that arrives either rebuilds the training recycler or updates its
 * adapter, depending on isViewRecreated. Tapping a date stores it and fetches again, and tapping a
 * training opens its details or shows a dialog. onDestroyView flags the view for rebuild and
 * clears subscriptions, and onDestroy resets DateViewHolder's shared selection state.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.DateModel
import com.mivadex.rjd.domain.model.SharedTrainingModel
import com.mivadex.rjd.domain.model.TrainingModel
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.base.recycler.HorizontalItemDecorator
import com.mivadex.rjd.presentation.base.recycler.VerticalItemDecorator
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.dateRecycler.DateListAdapter
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.dateRecycler.DateViewHolder
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining.recycler.TrainingListAdapter
import com.mivadex.rjd.util.toDp

class FragmentGroupTrainingSchedule : BaseFragment() {

    private lateinit var viewModel: GroupTrainingScheduleViewModel
    private lateinit var trainingRecycler: RecyclerView
    private lateinit var dateRecycler: RecyclerView

    private lateinit var trainingRecyclerAdapter: TrainingListAdapter
    private var noPlacesAlertDialog: AlertDialog? = null
    /**
     * Starts true so the first list after any view creation builds a fresh recycler bound to the
     * new view; onDestroyView sets it back to true.
     */
    private var isViewRecreated = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[GroupTrainingScheduleViewModel::class.java]
        // Runs before any observer exists and also sets selectedDate, which the dateForMonth
        // observer reads; LiveData keeps the value and delivers it once setObservers attaches.
        viewModel.getDateForMonthList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_training_schedule
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    override fun initUI() {
        val activity = activity as MainActivity
        activity.toolBarTitle.text = FragmentGroupTrainingScheduleArgs.fromBundle(
            requireArguments()
        ).selectedTrainCategory
        activity.bottomMenu.visibility = View.VISIBLE
        activity.backArrow.visibility = View.VISIBLE
    }

    private fun setObservers() {
        viewModel.loadData.observe(viewLifecycleOwner) {
            // After the view has been recreated the list has to be built again
            if (::trainingRecycler.isInitialized && !isViewRecreated) {
                // The existing adapter is reused only while the view it was attached to is still
                // alive; otherwise it would update a recycler no longer on screen.
                trainingRecyclerAdapter.onListUpdated(it)
            } else {
                initTrainingRecycler(it)
                isViewRecreated = false
            }
        }

        viewModel.dateForMonth.observe(viewLifecycleOwner) {
            // The fetch uses selectedDate rather than the first list item, so after view
            // recreation the date chosen earlier is reloaded.
            viewModel.fetchGroupTraining(viewModel.selectedDate)
            initDateRecycler(it)
        }
    }

    private fun initDateRecycler(itemList: List<DateModel>) {
        // Called only from observers bound to viewLifecycleOwner, so the view is present at this
        // point.
        dateRecycler = view!!.findViewById<RecyclerView>(R.id.dateRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = DateListAdapter(itemList) {
                viewModel.setSelectedDateModel(it)
                viewModel.fetchGroupTraining(it)
            }
            addItemDecoration(HorizontalItemDecorator(12.toDp()))
        }
    }

    private fun initTrainingRecycler(itemList: List<TrainingModel>) {
        trainingRecycler =
            view!!.findViewById<RecyclerView>(R.id.trainingTimeRecyclerView).apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                trainingRecyclerAdapter = TrainingListAdapter(itemList) {
                    // Details open only when place is set, freeBox is at least 1 and the user is
                    // not recorded; for example freeBox 0 with record false falls through to the
                    // no-places dialog.
                    if (it.place && it.freeBox > 0 && !it.record) {
                        // selectedDate is sent along with the training so the details screen
                        // receives the day the list was loaded for.
                        val direction =
                            FragmentGroupTrainingScheduleDirections.actionFragmentTrainingScheduleToFragmentTrainingDetails(
                                SharedTrainingModel(it, viewModel.selectedDate)
                            )
                        (activity as MainActivity).navController.navigate(direction)
                    } else if (it.record) {
                        showAlertDialog(
                            getString(R.string.alert_dialog_title_record),
                            getString(R.string.alert_dialog_title_already_recorded)
                        )

                    } else {
                        showAlertDialog(
                            getString(R.string.alert_dialog_title_no_places),
                            getString(R.string.alert_dialog_text_no_places)
                        )
                    }
                }
                adapter = trainingRecyclerAdapter
                addItemDecoration(VerticalItemDecorator(16.toDp()))
            }
    }

    /**
     * Every call builds and shows a new dialog whose OK button only dismisses it.
     */
    private fun showAlertDialog(title: String, message: String) {
        AlertDialog
            .Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Ок") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()
            .show()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewRecreated = true
        // Clears the view model's disposables, which include the subscriptions added by
        // fetchGroupTraining.
        viewModel.clearDisposableList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // DateViewHolder keeps selection state in shared fields that outlive this fragment;
        // resetting them lets a new instance start with no remembered item and first-draw
        // behaviour restored.
        DateViewHolder.PREV_SELECTED_VIEW = null
        DateViewHolder.IS_FIRST_DRAW = true
        DateViewHolder.SELECTED_ITEM_POSITION = -1
    }

}
