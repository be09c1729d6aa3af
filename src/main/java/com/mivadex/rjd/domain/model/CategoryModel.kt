/*
 * Plain data holder for a category's title, image reference and short title.
 */
package com.mivadex.rjd.domain.model

data class CategoryModel(
    val title: String,
    val image: String,
    val shortTitle: String
)
