/*
 * Shows the schedule's training categories as a vertical list and opens a schedule screen for the
 * tapped category. The ViewModel is obtained and asked to fetch in onCreate, but its LiveData is
 * observed only from onViewCreated, tied to viewLifecycleOwner. Results are therefore delivered
 * only while a view exists. Each loaded list replaces the recycler's adapter, and errors appear as
 * a short toast. initUI sets the host MainActivity's toolbar title, shows the bottom menu and
 * hides the back arrow.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingCategory

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivadex.rjd.R
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.base.recycler.VerticalItemDecorator
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingCategory.recycler.ScheduleRecyclerAdapter
import com.mivadex.rjd.util.constantStorage.TrainingTitleConstant
import com.mivadex.rjd.util.toDp
import kotlinx.android.synthetic.main.fragment_training_category.view.*

class FragmentTrainingCategory: BaseFragment() {
    private lateinit var scheduleRecycler: RecyclerView
    private lateinit var viewModel: TrainingCategoryViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_training_category
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it and its loaded data outlive view
        // recreation. Fetching here rather than in onViewCreated avoids a new request each time
        // the view is rebuilt.
        viewModel = ViewModelProvider(this)[TrainingCategoryViewModel::class.java]
        viewModel.fetchCategoryList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun setObservers() {
        // Using viewLifecycleOwner rather than the fragment keeps a fragment that returns from the
        // back stack from piling up observers on each new view. LiveData also re-delivers the last
        // list to the new view.
        viewModel.loadData.observe(viewLifecycleOwner) {
            initRecycler(it)
        }
        viewModel.loadError.observe(viewLifecycleOwner) { errorText ->
            makeShortToast(errorText)
        }
    }

    override fun initUI() {
        (activity as MainActivity).toolBarTitle.text = (activity as MainActivity).getString(
            R.string.toolBar_title_schedule
        )
        (activity as MainActivity).bottomMenu.visibility = View.VISIBLE
        (activity as MainActivity).backArrow.visibility = View.GONE
    }

    private fun initRecycler(itemList: List<CategoryModel>) {
        scheduleRecycler = view!!.scheduleRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The click lambda receives the tapped CategoryModel. Its shortTitle is passed as the
            // navigation argument to whichever destination is chosen.
            adapter = ScheduleRecyclerAdapter(itemList) {
                // Group trainings have their own schedule screen, all other categories share one
                if (it.shortTitle == TrainingTitleConstant.GROUP_TRAINING) {
                    (activity as MainActivity).navController.navigate(
                        FragmentTrainingCategoryDirections.actionFragmentTrainingCategoryToFragmentTrainingSchedule(
                            it.shortTitle
                        )
                    )
                } else {
                    (activity as MainActivity).navController.navigate(
                        FragmentTrainingCategoryDirections.actionScheduleToFragmentOtherTrainingSchedule(
                            it.shortTitle
                        )
                    )
                }
            }
        }
        scheduleRecycler.addItemDecoration(VerticalItemDecorator(16.toDp()))

    }
}
