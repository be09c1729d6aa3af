/*
 * Pairs the club information with its list of category models.
 */
package com.mivadex.rjd.domain.model

data class InfoModel(
    val clubInfoModel: ClubInfoModel,
    val categoryModelList: List<CategoryModel>
)
