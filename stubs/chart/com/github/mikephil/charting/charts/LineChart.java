// Stand-in for MPAndroidChart, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A view that draws the line of its data set, with x labels from the x axis' formatter. */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean scaleEnabled = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * The flag is only stored: this stub handles no touch, unlike MPAndroidChart, which zooms on
     * pinch while scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub leaves the view blank, unlike MPAndroidChart, which shows its
        // no-data text.
        if (data == null || data.getDataSet().getEntries().isEmpty()) return;
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float text = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(text);
        float left = axisLeft.isEnabled() ? text * 3 : text;
        float right = getWidth() - (axisRight.isEnabled() ? text * 3 : text);
        boolean bottomLabels = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = bottomLabels ? text : text * 2;
        float bottom = getHeight() - (bottomLabels ? text * 2 : text);
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        Path line = new Path();
        Path fill = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = entries.size() == 1 ? (left + right) / 2 : left + (e.getX() - minX) / spanX * (right - left);
            float y = maxY > minY ? bottom - (e.getY() - minY) / spanY * (bottom - top) : (top + bottom) / 2;
            if (i == 0) {
                line.moveTo(x, y);
                fill.moveTo(x, bottom);
            }
            line.lineTo(x, y);
            fill.lineTo(x, y);
            if (i == entries.size() - 1) fill.lineTo(x, bottom);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), x, bottomLabels ? getHeight() - text / 2 : text, paint);
            if (set.isDrawValuesEnabled()) canvas.drawText(String.valueOf(e.getY()), x, y - text / 2, paint);
        }
        if (set.isDrawFilledEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // The line colour is fixed here, unlike MPAndroidChart, which draws each data set in that
        // set's own colour.
        paint.setColor(Color.rgb(32, 121, 143));
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        if (axisLeft.isEnabled()) {
            canvas.drawText(String.valueOf(maxY), left - 4, top + text / 2, paint);
            canvas.drawText(String.valueOf(minY), left - 4, bottom, paint);
        }
    }
}
