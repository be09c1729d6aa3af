/*
 * Shows the placeholder screen for an empty record list: once the view exists, its goToRecordList
 * button navigates to the schedule destination, and initUI sets the host toolbar title to the
 * notes title and hides the back arrow.
 */
package com.mivadex.rjd.presentation.main.fragment.recording

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.MainActivity

class FragmentEmptyRecordList: BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_emty_record_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    private fun setListeners() {
        // requireView is valid because this runs from onViewCreated, and the click handler needs
        // MainActivity as host for its navController.
        requireView()
            .findViewById<Button>(R.id.goToRecordList)
            .setOnClickListener {
                (activity as MainActivity)
                    .navController
                    .navigate(R.id.action_fragmentEmptyRecordList_to_schedule)
            }
    }

    override fun initUI() {
        (activity as MainActivity).apply {
            toolBarTitle.text = getString(R.string.toolBar_title_notes)
            backArrow.visibility = View.GONE
        }
    }
}
