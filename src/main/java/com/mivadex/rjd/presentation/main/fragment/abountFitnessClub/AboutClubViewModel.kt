/*
 * Keeps the ClubInfoModel from the fragment; initAboutClubData must run before fetchAboutClubInfo,
 * or the lateinit read throws.
 */
package com.mivadex.rjd.presentation.main.fragment.abountFitnessClub

import com.mivadex.rjd.domain.model.ClubInfoModel
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel

class AboutClubViewModel : BaseViewModel<ClubInfoModel>() {
    private lateinit var aboutClub: ClubInfoModel

    fun initAboutClubData(clubInfoModel: ClubInfoModel) {
        aboutClub = clubInfoModel
    }

    fun fetchAboutClubInfo(): ClubInfoModel = aboutClub
}
