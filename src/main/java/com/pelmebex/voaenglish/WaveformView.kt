/*
 * Draws a row of 16 rounded white bars showing a history of volume values, oldest at the left and
 * newest at the right. addVolumeProcess shifts the history one slot left, appends the new value
 * and invalidates the view, and onDraw redraws every bar from the array. Values are read as
 * percentages from 0 to 100.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.ranges.coerceIn

class WaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    
    private val WaveMaxCount = 16
    /**
     * Index 0 holds the oldest value and index 15 the newest. It starts all zero, so every bar
     * begins at its minimum height.
     */
    private val waveItemValues = FloatArray(WaveMaxCount){0f}
    private val lineWidth = 6f
    private val edgeX = 20f
    private val edgeY = 10f
    private val minHeight = 4f
    private val paint = Paint().apply {
        color = Color.GREEN
        strokeWidth = lineWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val path = Path()
    fun addVolumeProcess(volumeProcess: Float) {
        var i = 0
        while (i < WaveMaxCount) {
            // For example, with history [a, b, …, p] and new value v, the array becomes [b, …, p,
            // v]; the oldest value drops out.
            waveItemValues[i] = if (i < WaveMaxCount - 1) waveItemValues[i + 1] else volumeProcess
            i++
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawWaveLine(canvas)
    }

    private fun drawWaveLine(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()

        val itemWidth = 18f
        // Gaps are equal at both edges and between bars. For a width of 400, (400 − 18·16) / 17 ≈
        // 6.6 px.
        val spacing = (width - itemWidth * WaveMaxCount) / (WaveMaxCount + 1)
        val maxHeight = height * 0.5f
        val minHeightPx = 32f      // 音量为 0 时的最小高度

        // The paint is set to white fill on every draw, overriding the green stroke set at
        // construction.
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL // 填充
        paint.isAntiAlias = true

        for (i in 0 until WaveMaxCount) {
            val heightRatio = waveItemValues[i].coerceIn(0f, 100f)
            // Values are clamped first. With a height of 200 and a value of 50, the bar is 32 +
            // (100 − 32)·0.5 = 66 px; a value of 0 gives 32 px, and 100 gives half the view
            // height.
            val rectHeight = minHeightPx + (maxHeight - minHeightPx) * heightRatio / 100f
            // This centres the bar vertically.
            val top = (height - rectHeight) / 2
            val left = spacing + i * (itemWidth + spacing)
            val rect = RectF(left, top, left + itemWidth, top + rectHeight)
            // A corner radius of half the bar width turns both ends into semicircles.
            canvas.drawRoundRect(rect, itemWidth / 2, itemWidth / 2, paint) // 完全圆角
        }
    }


}
