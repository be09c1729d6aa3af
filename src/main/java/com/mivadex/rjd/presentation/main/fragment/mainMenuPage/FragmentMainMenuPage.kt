/*
 * Shows the main menu as a vertical list of categories loaded by MainMenuPageViewModel. The load
 * is started in onCreate, while the observers are tied to viewLifecycleOwner in onViewCreated, so
 * they stop when the view is destroyed. Each emitted list rebuilds the RecyclerView adapter. A tap
 * on a category routes by its shortTitle to the group schedule, the club info page or the
 * other-training schedule.
 */
package com.mivadex.rjd.presentation.main.fragment.mainMenuPage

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
import com.mivadex.rjd.presentation.main.fragment.mainMenuPage.recycler.MainInfoRecyclerAdapter
import com.mivadex.rjd.util.constantStorage.TrainingTitleConstant
import com.mivadex.rjd.util.toDp

class FragmentMainMenuPage : BaseFragment() {

    private lateinit var viewModel: MainMenuPageViewModel
    private lateinit var infoRecycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so a recreated fragment
        // gets the same instance back and calls fetchInfo on it again.
        viewModel = ViewModelProvider(this)[MainMenuPageViewModel::class.java]
        viewModel.fetchInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun setObservers() {
        // Each emitted category list goes to initRecycler, which replaces the adapter with a new
        // one over that list.
        viewModel.loadData.observe(viewLifecycleOwner) { list ->
            initRecycler(list)
        }
        viewModel.loadError.observe(viewLifecycleOwner) { errorText ->
            makeShortToast(errorText)
        }
    }


    /**
     * Sets the shared MainActivity chrome for this page: the menu title, a visible bottom menu and
     * a hidden back arrow.
     */
    override fun initUI() {
        (activity as MainActivity).run {
            toolBarTitle.text = getString(R.string.toolBar_title_main_menu_page)
            bottomMenu.visibility = View.VISIBLE
            backArrow.visibility = View.GONE
        }
    }

    /**
     * Builds the list for one emission: a vertical, non-reversed LinearLayoutManager, a new
     * MainInfoRecyclerAdapter over itemList, and a spacing decorator, and stores the RecyclerView
     * in infoRecycler.
     */
    private fun initRecycler(itemList: List<CategoryModel>) {
        infoRecycler = requireView().findViewById<RecyclerView>(R.id.generalInfoRecyclerView).apply {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            // The listener receives the clicked CategoryModel as it, and only its shortTitle
            // decides the route.
            adapter = MainInfoRecyclerAdapter(itemList,
                listener = {
                    showDebugLog("on info clicked::: $it")

                    // Routing matches these titles, so they must equal the shortTitle
                    // values in the loaded data; any other title goes to the other-training
                    // schedule.
                    when (it.shortTitle) {
                        // Checks the schedule item in the bottom menu before navigating so the
                        // highlighted tab matches the destination, and passes the shortTitle as
                        // the navigation argument.
                        TrainingTitleConstant.GROUP_TRAINING -> {
                            (activity as MainActivity).bottomMenu.menu
                                .findItem(R.id.schedule).isChecked = true
                            (activity as MainActivity).navController.navigate(
                                FragmentMainMenuPageDirections
                                    .actionMainToFragmentTrainingSchedule(it.shortTitle)
                            )
                        }
                        // Club info is read from the view model, not from the clicked item, so
                        // before a successful load it is null and a toast is shown instead of
                        // navigating.
                        TrainingTitleConstant.ABOUT_CLUB -> {
                            val model = viewModel.getClubInfoData()
                            if (model != null) {
                                (activity as MainActivity).navController.navigate(
                                    FragmentMainMenuPageDirections
                                        .actionMainToAboutFitnessClubFragment(model)
                                )
                            } else makeShortToast("На данный момент информация недоступна")
                        }
                        else -> {
                            (activity as MainActivity).bottomMenu.menu
                                .findItem(R.id.schedule).isChecked = true
                            (activity as MainActivity).navController.navigate(
                                FragmentMainMenuPageDirections
                                    .actionMainToFragmentOtherTrainingSchedule(it.shortTitle)
                            )
                        }
                    }
                }
            )
            addItemDecoration(VerticalItemDecorator(16.toDp()))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_menu_page
}
