/*
 * Shows the user's training records, grouped as NoteModel entries that each carry a trainingList,
 * and lets the user delete single entries. onCreate builds the view model and starts the fetch
 * once per fragment instance, while onViewCreated attaches observers tied to the view lifecycle. A
 * non-empty loaded list builds the recycler, and an empty one navigates to the empty-list screen.
 * Confirming deletion calls removeTraining, and the resulting list updates the adapter and cancels
 * the matching alarm notification; errors appear as short toasts.
 */
package com.mivadex.rjd.presentation.main.fragment.recording

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.NoteModel
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.base.recycler.VerticalItemDecorator
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.mivadex.rjd.presentation.main.fragment.recording.recycler.noteRecycler.TrainingRecordAdapter
import com.mivadex.rjd.util.notificationManager.TrainingNotificationManager
import com.mivadex.rjd.util.toDp

class FragmentTrainingRecord : BaseFragment() {

    /**
     * Fragment-scoped, so it outlives view recreation and keeps the loaded list.
     */
    private lateinit var viewModel: TrainingRecordViewModel

    private var notesRecycler: RecyclerView? = null
    /**
     * Assigned only in initNotesRecycler, so removal results can only be handled after a non-empty
     * load has built the recycler.
     */
    private lateinit var trainingRecordAdapter: TrainingRecordAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_training_record
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TrainingRecordViewModel::class.java)
        // Fetching here rather than in onViewCreated avoids a new request when the view is
        // recreated; LiveData hands the latest value to the new observer instead.
        viewModel.fetchTrainingRecordsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()
    }

    override fun initUI() {
        (activity as MainActivity).apply {
            toolBarTitle.text = getString(R.string.toolBar_title_notes)
            backArrow.visibility = View.GONE
        }
    }

    private fun setObserver() {
        // Because LiveData replays its latest value, this runs again on every view recreation and
        // rebuilds the recycler from the current list.
        viewModel.loadData.observe(viewLifecycleOwner) { list ->
            Log.d("record list", list.toString())
            if (list.isNotEmpty()) {
                initNotesRecycler(list)
            } else {
                (activity as MainActivity).navController
                    .navigate(R.id.action_records_to_fragmentEmptyRecordList)
            }
        }
        // The view model sets removedItemInfo before posting this value, so it is already filled
        // in when read below.
        viewModel.removeResultLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                trainingRecordAdapter.updateItemList(list)
            } else {
                (activity as MainActivity).navController
                    .navigate(R.id.action_records_to_fragmentEmptyRecordList)
                trainingRecordAdapter.updateItemList(list)
            }
            // Cancels the alarm registered for the removed entry, identified by its date and time
            // strings.
            TrainingNotificationManager.removeAlarmNotification(
                requireContext(),
                viewModel.removedItemInfo.first,
                viewModel.removedItemInfo.second)
        }
        viewModel.loadError.observe(viewLifecycleOwner) { message ->
            makeShortToast(message)
        }
    }

    private fun initNotesRecycler(itemList: List<NoteModel>) {
        notesRecycler = requireView().findViewById<RecyclerView>(R.id.recordsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The callback passes the record, its index in the outer list and the index inside
            // that record's trainingList; both indices go unchanged to removeTraining.
            trainingRecordAdapter = TrainingRecordAdapter(itemList) { recordItem, position, itemPosition ->
                showAlertDialog(recordItem.id, position, itemPosition)
            }
            adapter = trainingRecordAdapter
            // Adds 16 dp spacing between the record cards.
            addItemDecoration(VerticalItemDecorator(16.toDp()))
        }
    }

    /**
     * The dialog only starts the removal; the list changes later, when removeResultLiveData emits.
     */
    private fun showAlertDialog(trainingId: Int, recordListPosition: Int, itemPosition: Int) {
        AlertDialog.Builder(context)
            .setTitle("Запись")
            .setMessage("Вы действительно хотите удалить запись?")
            .setPositiveButton("Да") { dialogInterface, _ ->
                viewModel.removeTraining(trainingId, recordListPosition, itemPosition)
                dialogInterface.dismiss()
            }
            .setNegativeButton("Нет") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }
}
