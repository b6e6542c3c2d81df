/*
 * Draws a progress bar as a row of equal cells with gaps between them, and rounds the outer
 * corners of the end cells. onMeasure supplies a default size when the parent leaves it open.
 * onDraw derives cell size from the measured size, maps progress to a fractional cell count, and
 * partly overpaints the cell holding the fraction.
 */
package com.brivaza.base.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brivaza.base.R
import com.brivaza.base.utils.getDp

/**
 * 自定义方格进度条
 */
class LatticeProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val mPaint = Paint().also {
        it.style = Paint.Style.FILL
        it.isAntiAlias = true
    }

    private lateinit var leftInnerRadius: FloatArray
    private lateinit var rightInnerRadius: FloatArray
    private val latticeRectF = RectF()
    private val path = Path()
    /**
     * This is the cell count. drawRect also compares it against the index to find the last cell.
     */
    private var lattice = 10

    /** 最大进度 */
    var max: Int = 100

    /** 当前进度 */
    private var mProgress: Int = 0

    /** 进度条颜色 */
    var progressColor: Int = 0xFFFFFFFF.toInt()

    /** 默认颜色 */
    var secondaryColor: Int = 0xFFFFFFFF.toInt()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        initData(context, attrs)
    }

    private fun initData(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.latticeProgress
        )
        max = ta.getInteger(R.styleable.latticeProgress_max, 100)
        mProgress = ta.getInteger(R.styleable.latticeProgress_progress, 53)
        lattice = ta.getInteger(R.styleable.latticeProgress_lattice, 10)
        progressColor = ta.getColor(R.styleable.latticeProgress_progressColor, Color.YELLOW)
        secondaryColor = ta.getColor(R.styleable.latticeProgress_secondaryColor, Color.GREEN)
        val radius = ta.getDimension(R.styleable.latticeProgress_radius, 20f)
        // This fills both lateinit radius arrays before any draw. onDraw later replaces them.
        resetRadius(radius)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val mHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var mWidth = MeasureSpec.getSize(widthMeasureSpec)
        var mHeight = MeasureSpec.getSize(heightMeasureSpec)

        // 如果是非精确指定宽，则使用默认宽
        if (mWidthMode != MeasureSpec.AT_MOST && mWidthMode != MeasureSpec.EXACTLY) {
            // This is reached only for UNSPECIFIED width. For 10 cells of width W, the width is
            // 10W plus (9 × W × 0.2) truncated, plus padding.
            mWidth =
                paddingLeft + paddingRight + LATTICE_WIDTH * lattice + ((lattice - 1) * LATTICE_WIDTH * SPACE_RATE).toInt()
        }

        // 如果是明确高，则使用指定高，否则使用默认高
        if (mHeightMode != MeasureSpec.EXACTLY) {
            // Both AT_MOST and UNSPECIFIED use the default height, which is a third of a cell
            // width plus padding.
            mHeight = paddingTop + paddingBottom + LATTICE_HEIGHT
        }
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {

        /*
        *   每一格宽 = 总宽度 / （格子数 + （格子数-1）* SPACE_RATE）
        */
        val latticeWidth =
            (measuredWidth - paddingLeft - paddingRight) / (lattice + (lattice - 1) * SPACE_RATE)

        /*
        * 每一格高 = 控件高 - 上下内边距
        */
        val latticeHeight = (measuredHeight - paddingTop - paddingBottom).toFloat()

        // This is recomputed on every draw, so the end caps are semicircles at half the cell
        // height, whatever the radius attribute says.
        resetRadius(latticeHeight / 2)

        // Progress is expressed in cells. With progress 53, max 100 and 10 cells, x is 5.3.
        val x = mProgress * 1f / max * lattice

        val top = 0f + paddingTop
        val bottom = latticeHeight + paddingTop

        for (i in 0 until lattice) {
            // Cells wholly below x get secondaryColor, and the rest get progressColor. With x =
            // 5.3, cells 0–4 get secondaryColor. If progress is at or above max, every cell gets
            // secondaryColor.
            mPaint.color = if (x < i + 1) {
                progressColor
            } else {
                secondaryColor
            }
            // Each step spans one cell plus its gap. For example, 236 px over 10 cells gives 236 /
            // 11.8 = 20 px cells, so cell 1 starts 24 px past the padding.
            val left = paddingLeft + i * latticeWidth * (1 + SPACE_RATE)
            val right = left + latticeWidth
            latticeRectF.set(
                left,
                top,
                right,
                bottom,
            )
            drawRect(canvas, latticeRectF, i)

            // Only the cell holding the fraction passes this check. For x = 5.3 that is cell 5,
            // whose left 0.3 is overpainted with secondaryColor.
            if (x > i && x.toInt() == i) {
                val t = (x - i) * latticeWidth
                val r = left + t
                latticeRectF.set(
                    left,
                    top,
                    r,
                    bottom,
                )
                mPaint.color = secondaryColor
                drawRect(canvas, latticeRectF, i)
            }
        }
    }

    private fun drawRect(canvas: Canvas, rect: RectF, index: Int) {
        path.reset()
        // With a single cell, index 0 matches first, so only the left corners are rounded.
        when (index) {
            0 -> {
                path.addRoundRect(rect, leftInnerRadius, Path.Direction.CW)
            }

            lattice - 1 -> {
                path.addRoundRect(rect, rightInnerRadius, Path.Direction.CW)
            }

            else -> {
                path.addRect(rect, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, mPaint)
    }

    /**
     * The radii use addRoundRect's x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    private fun resetRadius(radius: Float) {
        leftInnerRadius =
            FloatArray(8).also {
                it.fill(0f)
                it[0] = radius
                it[1] = radius
                it[6] = radius
                it[7] = radius
            }

        rightInnerRadius =
            FloatArray(8).also {
                it.fill(0f)
                it[2] = radius
                it[3] = radius
                it[4] = radius
                it[5] = radius
            }

    }

    /** 设置当前进度 */
    fun setProgress(progress: Int) {
        mProgress = progress
        // postInvalidate only requests a redraw and may be called from any thread.
        postInvalidate()
    }

    /**
     * 设置只有几个
     */
    fun setLattice(lattice: Int) {
        this.lattice = lattice
        postInvalidate()
    }

    companion object {
        /** 间距 */
        private const val SPACE_RATE = 0.2f

        /** 每个格子宽度 */
        private val LATTICE_WIDTH = getDp(15).toInt()

        /** 每个格子高度 */
        private val LATTICE_HEIGHT = LATTICE_WIDTH / 3
    }
}
