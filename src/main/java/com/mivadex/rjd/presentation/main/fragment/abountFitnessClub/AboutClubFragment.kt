/*
 * Shows a club's information in three switchable sections, backed by the ClubInfoModel received
 * through navigation arguments. onCreate hands that model to AboutClubViewModel. initUI styles the
 * host activity's toolbar and binds the views. onViewCreated then wires the section tabs: the
 * about-club and rules tabs load their URLs into the WebView, and the work-time tab fills a layout
 * with hours and contacts. setListeners reads views that initUI assigns, so initUI must have run
 * first or the lateinit reads throw.
 */
package com.mivadex.rjd.presentation.main.fragment.abountFitnessClub

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.MainActivity

class AboutClubFragment : BaseFragment() {
    private lateinit var viewModel: AboutClubViewModel
    /**
     * Holds whichever tab currently has the selected styling, so changeViewSelectionState knows
     * which one to reset.
     */
    private lateinit var prevSelectedView: TextView
    private lateinit var aboutClub: TextView
    private lateinit var infoWebView: WebView
    private lateinit var workTime: TextView
    private lateinit var rules: TextView
    private lateinit var workingTimeLayout: RelativeLayout
    private lateinit var weekdaysTime: TextView
    private lateinit var weekendTime: TextView
    private lateinit var phoneNumber: TextView
    private lateinit var email: TextView

    override fun getLayoutId(): Int = R.layout.fragment_about_fitness_club

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AboutClubViewModel::class.java)

        // requireArguments throws if the fragment was created without arguments.
        val args = AboutClubFragmentArgs.fromBundle(requireArguments())
        val clubInfo = args.clubInfo
        viewModel.initAboutClubData(clubInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun initUI() {
        // Assumes the host is MainActivity; any other host makes this cast throw.
        with(activity as MainActivity) {
            toolBarTitle.text = getString(R.string.toolBar_title_main_menu_page)
            backArrow.visibility = VISIBLE
            bottomMenu.visibility = GONE
        }

        // view!! throws if this runs before the fragment's view exists.
        aboutClub = view!!.findViewById(R.id.aboutClubInfoText)
        infoWebView = view!!.findViewById(R.id.webView)

        workTime = view!!.findViewById(R.id.workTimeText)
        rules = view!!.findViewById(R.id.rulesText)
        workingTimeLayout = view!!.findViewById(R.id.workingTimeLayoutView)

        weekdaysTime = view!!.findViewById(R.id.weekdaysTimeText)
        weekendTime = view!!.findViewById(R.id.weekendTimeText)

        phoneNumber = view!!.findViewById(R.id.phoneTextView)
        email = view!!.findViewById(R.id.emailTextView)
    }

    private fun setListeners() {
        // Seeded with aboutClub, so the performClick below finds the same view and restyles
        // nothing; the initial selected look of aboutClub must come from the layout.
        prevSelectedView = aboutClub

        aboutClub.setOnClickListener {
            workingTimeLayout.visibility = GONE
            infoWebView.visibility = VISIBLE
            // The URL is loaded again on every click, even when this tab is already selected.
            infoWebView.loadUrl(viewModel.fetchAboutClubInfo().mainClubInfo.url)
            changeViewSelectionState(it as TextView)
        }

        workTime.setOnClickListener {
            workingTimeLayout.visibility = VISIBLE
            infoWebView.visibility = GONE

            // The fields are refilled from the stored model on each click rather than once.
            val wtModel = viewModel.fetchAboutClubInfo().workingTime

            weekdaysTime.text = wtModel.weekdaysWorkTime
            weekendTime.text = wtModel.weekendWorkTime
            phoneNumber.text = wtModel.phoneNumberContact
            email.text = wtModel.emailContact

            changeViewSelectionState(it as TextView)
        }

        rules.setOnClickListener {
            workingTimeLayout.visibility = GONE
            infoWebView.visibility = VISIBLE
            infoWebView.loadUrl(viewModel.fetchAboutClubInfo().clubRules.url)
            changeViewSelectionState(it as TextView)
        }

        // Makes the about-club page the section shown when the screen opens.
        aboutClub.performClick()
    }

    private fun changeViewSelectionState(selectedView: TextView) {
        // Restyles only when a different tab is tapped. For example, tapping rules while
        // about-club is selected gives about-club the accent color and plain background, and gives
        // rules white text and the selected background.
        if (prevSelectedView != selectedView) {
            prevSelectedView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            prevSelectedView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_about_club_section
            )

            selectedView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            selectedView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_about_club_section_selected
            )

            prevSelectedView = selectedView
        }
    }
}
