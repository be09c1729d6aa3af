/*
 * Shows a weight history as a filled line chart. onCreate obtains the ChartViewModel, and
 * onViewCreated copies the weight list from the navigation arguments into it and then builds the
 * chart. initUI sets the activity's toolbar title, shows the back arrow, hides the bottom menu and
 * finds the chart view. configChart reads lineChart, so initUI must have run before onViewCreated
 * reaches it. X positions are list indices, which the axis formatter turns back into day and month
 * labels.
 */
package com.mivadex.rjd.presentation.main.fragment.profile.chart

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.base.BaseFragment
import com.mivadex.rjd.presentation.main.activity.MainActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat

class FragmentChart : BaseFragment() {

    private lateinit var viewModel: ChartViewModel
    private lateinit var lineChart: LineChart


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel is returned after a configuration change.
        viewModel = ViewModelProvider(this).get(ChartViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reassigned each time the view is created and before configChart, which needs the list.
        viewModel.weightModelList = FragmentChartArgs.fromBundle(requireArguments()).weightHistory.weighModelList

        configChart()
    }

    override fun initUI() {
        val activity = (activity as MainActivity)
        activity.toolBarTitle.text =
            activity.getString(R.string.toolBar_title_weight_chart)
        activity.backArrow.visibility = View.VISIBLE
        activity.bottomMenu.visibility = View.GONE

        // view!! throws if this runs while the fragment has no view.
        lineChart = view!!.findViewById(R.id.linearChartView)
    }

    private fun configChart(){
        val lineDataSet = LineDataSet(viewModel.getChartDataSet(), "График веса")
        lineDataSet.lineWidth = 3f
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillColor = Color.rgb(32, 121, 143)
        // Fill opacity is on a 0 to 255 scale, so 100 is roughly 39 percent.
        lineDataSet.fillAlpha = 100
        // Создаем объект LineData, который будет содержать данные для графика
        val lineData = LineData(lineDataSet)
        lineChart.data = lineData
        val yRightAxis = lineChart.axisRight
        // Only the left Y axis shows weight values.
        yRightAxis.isEnabled = false
        val xBottomAxis = lineChart.xAxis
        xBottomAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart.isScaleEnabled = true
        lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                Log.d("valueFormatter","Call")
                // The value is an X position. Entries use indices 0..n-1, so only a whole position
                // inside that range names an entry; the axis also asks for positions between and
                // beside them, which get no label. A date not in yyyy-MM-dd form makes parse throw.
                val index = value.toInt()
                if (index.toFloat() != value || index !in viewModel.weightModelList.indices) return ""
                val date = SimpleDateFormat("yyyy-MM-dd").parse(viewModel.weightModelList[index].date)
                // Re-formats the stored date as day then month, in dd.MM form.
                return SimpleDateFormat("dd.MM").format(date)
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_chart
    }
}
