/*
 * Turns the club-info response from InfoInteractor into domain models and reports the outcome as a
 * DataLoadState through a callback the caller supplies. Both public fetchers start the same
 * performFetchInfo request and return its Disposable, so the caller owns cancellation. They differ
 * only in which mapper runs on the result. A null result is reported as a connection error and a
 * non-map result as a parsing error. A map is read key by key, and each absent key becomes an
 * empty string. Short titles come from the string array category_short_titles, at fixed positions
 * that both mappers share.
 */
package com.mivadex.rjd.data.repository

import com.mivadex.rjd.App
import com.mivadex.rjd.R
import com.mivadex.rjd.data.network.interactor.InfoInteractor
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.domain.model.ClubInfoBase
import com.mivadex.rjd.domain.model.ClubInfoModel
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.InfoModel
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.disposables.Disposable

object InfoRepository {

    /**
     * Held as a field so both fetchers go through the same interactor object.
     */
    private val infoInteractor = InfoInteractor

    /**
     * On success the listener receives an InfoModel with six categories and the club sections; it
     * is called once for each result that performFetchInfo delivers.
     */
    fun fetchInfo(onResponseListener: (state: DataLoadState) -> Unit): Disposable {

        return infoInteractor.performFetchInfo { data ->

            if (data != null) {

                // Gson decodes an untyped JSON object into a LinkedTreeMap, so any other shape,
                // such as a list or a primitive, is reported as a parsing error instead of being
                // mapped.
                if (data is LinkedTreeMap<*, *>) {

                    val infoModel = mapRemoteInfoModelToLocal(data as LinkedTreeMap<String, String>)

                    onResponseListener(DataLoadState.DataLoadSuccessfully(infoModel))

                } else {

                    onResponseListener(DataLoadState.DataLoadError("Произошла ошибка при парсинге данных"))
                }
            } else {

                // A null payload is taken to mean the request failed, so no parsing is attempted.
                onResponseListener(DataLoadState.DataLoadError("Ошибка соединения"))
            }
        }
    }

    /**
     * Sends the same request as fetchInfo but delivers only the five training categories as a
     * List<CategoryModel>, without the about entry or the club sections.
     */
    fun fetchTrainingCategory(onResponseListener: (state: DataLoadState) -> Unit): Disposable {

        return infoInteractor.performFetchInfo { data ->

            if (data != null) {

                if (data is LinkedTreeMap<*, *>) {

                    val categoryList = extractTrainingCategoryList(data as LinkedTreeMap<String, String>)

                    onResponseListener(DataLoadState.DataLoadSuccessfully(categoryList))

                } else {

                    onResponseListener(DataLoadState.DataLoadError("Произошла ошибка при парсинге данных"))
                }
            } else {

                onResponseListener(DataLoadState.DataLoadError("Ошибка соединения"))
            }
        }
    }

    /**
     * Builds six categories in fixed order (about, group, singly, briefing, cave, analyzer), each
     * from a text_X and image_X key pair, and then the club sections. The app context must be set,
     * because each `!!` throws if it is null, and category_short_titles must hold at least six
     * entries.
     */
    private fun mapRemoteInfoModelToLocal(linkedTreeMap: LinkedTreeMap<String, String>): InfoModel {

        val categoryList: MutableList<CategoryModel> = mutableListOf()

        val aboutTextDescription = linkedTreeMap["text_about"] ?: ""
        val aboutImageURL = linkedTreeMap["image_about"] ?: ""
        // Index 0 is the about title; these indices must stay aligned with
        // extractTrainingCategoryList, which uses 1 to 5 for the same categories.
        val aboutTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[0]
        val aboutCategory =
            CategoryModel(aboutTextDescription, aboutImageURL, shortTitle = aboutTitle)

        // List order is the order consumers receive, so the about entry always comes first here.
        categoryList.add(aboutCategory)


        val groupTextDescription = linkedTreeMap["text_group"] ?: ""
        val groupImageURL = linkedTreeMap["image_group"] ?: ""
        val groupTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[1]
        val groupCategory =
            CategoryModel(groupTextDescription, groupImageURL, shortTitle = groupTitle)

        categoryList.add(groupCategory)


        val personalTextDescription = linkedTreeMap["text_singly"] ?: ""
        val personalImageURL = linkedTreeMap["image_singly"] ?: ""
        val personalTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[2]
        val personalCategory =
            CategoryModel(personalTextDescription, personalImageURL, shortTitle = personalTitle)

        categoryList.add(personalCategory)


        val briefingTextDescription = linkedTreeMap["text_briefing"] ?: ""
        val briefingImageURL = linkedTreeMap["image_briefing"] ?: ""
        val briefingTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[3]
        val briefingCategory =
            CategoryModel(briefingTextDescription, briefingImageURL, shortTitle = briefingTitle)

        categoryList.add(briefingCategory)


        val caveTextDescription = linkedTreeMap["text_cave"] ?: ""
        val caveImageURL = linkedTreeMap["image_cave"] ?: ""
        val caveTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[4]
        val caveCategory =
            CategoryModel(caveTextDescription, caveImageURL, shortTitle = caveTitle)

        categoryList.add(caveCategory)


        val analyzerTextDescription = linkedTreeMap["text_analyzer"] ?: ""
        val analyzerImageURL = linkedTreeMap["image_analyzer"] ?: ""
        val analyzerTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[5]
        val analyzerCategory =
            CategoryModel(analyzerTextDescription, analyzerImageURL, shortTitle = analyzerTitle)

        categoryList.add(analyzerCategory)


        // The about and rule sections carry only a URL, fixed in code rather than read from the
        // response.
        val sectionAboutURL = "http://club-server.example:7862/view/about"
        val sectionAbout = ClubInfoBase.AboutClubTextModel(sectionAboutURL)
        val workingTimeWeekdays = linkedTreeMap["time_weekdays"] ?: ""
        // Weekend hours are read from the "time_output" key.
        val workingTimeWeekend = linkedTreeMap["time_output"] ?: ""
        val workNumber = linkedTreeMap["phone"] ?: ""
        val email = linkedTreeMap["email"] ?: ""
        // Hours, phone and email each default to an empty string on their own, so a partial
        // response still yields a complete model.
        val sectionWorkTime = ClubInfoBase.WorkingTimeModel(workingTimeWeekdays, workingTimeWeekend, workNumber, email)
        val ruleAboutURL = "http://club-server.example:7862/view/rule"
        val ruleSection = ClubInfoBase.AboutClubTextModel(ruleAboutURL)

        val clubInfoModel = ClubInfoModel(sectionAbout, sectionWorkTime, ruleSection)

        return InfoModel(clubInfoModel, categoryList)
    }

    /**
     * Repeats the five training entries of mapRemoteInfoModelToLocal, starting at title index 1.
     * For example, a map that lacks image_cave yields a cave category with an empty image URL,
     * while its text and title stay intact.
     */
    private fun extractTrainingCategoryList(linkedTreeMap: LinkedTreeMap<String, String>): List<CategoryModel> {

        val categoryList: MutableList<CategoryModel> = mutableListOf()

        val groupTextDescription = linkedTreeMap["text_group"] ?: ""
        val groupImageURL = linkedTreeMap["image_group"] ?: ""
        val groupTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[1]
        val groupCategory =
            CategoryModel(groupTextDescription, groupImageURL, shortTitle = groupTitle)

        categoryList.add(groupCategory)


        val personalTextDescription = linkedTreeMap["text_singly"] ?: ""
        val personalImageURL = linkedTreeMap["image_singly"] ?: ""
        val personalTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[2]
        val personalCategory =
            CategoryModel(personalTextDescription, personalImageURL, shortTitle = personalTitle)

        categoryList.add(personalCategory)


        val briefingTextDescription = linkedTreeMap["text_briefing"] ?: ""
        val briefingImageURL = linkedTreeMap["image_briefing"] ?: ""
        val briefingTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[3]
        val briefingCategory =
            CategoryModel(briefingTextDescription, briefingImageURL, shortTitle = briefingTitle)

        categoryList.add(briefingCategory)


        val caveTextDescription = linkedTreeMap["text_cave"] ?: ""
        val caveImageURL = linkedTreeMap["image_cave"] ?: ""
        val caveTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[4]
        val caveCategory =
            CategoryModel(caveTextDescription, caveImageURL, shortTitle = caveTitle)

        categoryList.add(caveCategory)


        val analyzerTextDescription = linkedTreeMap["text_analyzer"] ?: ""
        val analyzerImageURL = linkedTreeMap["image_analyzer"] ?: ""
        val analyzerTitle = App.getAppContext()!!.resources.getStringArray(R.array.category_short_titles)[5]
        val analyzerCategory =
            CategoryModel(analyzerTextDescription, analyzerImageURL, shortTitle = analyzerTitle)

        categoryList.add(analyzerCategory)


        // The list always holds five entries, whatever keys the map contains.
        return categoryList
    }
}
