/*
 * Turns weight records into line chart points, one per record in list order, with its index as X
 * and its weight as Y; three records give X values 0, 1 and 2.
 */
package com.mivadex.rjd.presentation.main.fragment.profile.chart

import android.util.Log

import androidx.lifecycle.ViewModel

import com.mivadex.rjd.domain.model.WeightModel
import com.github.mikephil.charting.data.Entry

class ChartViewModel : ViewModel() {

    /**
     * Must be assigned before getChartDataSet runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weightModelList: List<WeightModel>

    fun getChartDataSet(): List<Entry> {
        val entries = mutableListOf<Entry>()
        Log.d("Weight model", weightModelList.toString())
        for (i in weightModelList.indices) {
            entries.add(
                Entry(
                    i.toFloat(),
                    weightModelList[i].weight
                )
            )
        }
        Log.d("chartDataSet",entries.toString())
        return entries
    }
}
