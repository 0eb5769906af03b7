/*
 * Draws one rounded bar along the bottom edge of this view, placed from the title views the
 * navigator passes in. onPageScrolled only stores the titles, page and offset, then calls
 * invalidate. onDraw later reads that stored state and moves each end of the bar between the
 * current title and the next one. The setters only store values and do not invalidate, so a change
 * shows on the next draw.
 */
package com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A rounded line at the bottom, under the current title. While the pager moves, the line's left
 * end travels to the next title by the start interpolator and its right end by the end one.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is lineWidth wide, centred under the title; any other mode: as wide as the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * Both objects are reused on every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Starts at 0, so the bar follows each title's full width until setMode(MODE_EXACTLY) is
     * called.
     */
    private int mode;
    /**
     * Starts at 0, which gives the bar's rectangle no height until a line height is set.
     */
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * A single black entry until setColors is called, so every page uses black.
     */
    private Integer[] colors = {Color.BLACK};
    /**
     * Stays null until the first onPageScrolled call, and onDraw draws nothing while it is null or
     * empty.
     */
    private List<View> titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /** One colour per page, used in turn. */
    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title. On the last page next is the same view as
        // current, so the bar stays put whatever the offset. With 3 titles and position 2, next =
        // min(3, 2) = 2.
        View current = titles.get(Math.min(position, titles.size() - 1));
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        // Linear blend by the interpolated offset. If current starts at 0, next at 100 and the
        // offset is 0.5 with a linear interpolator, left is 0 + 100 * 0.5 = 50. Different start
        // and end interpolators let the two ends move at different speeds, which stretches and
        // shrinks the bar.
        float left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
        float right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
        // The bar fills the bottom lineHeight pixels of this view.
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // The colour is keyed on position alone, so it changes in one step when the page index
        // changes, not gradually. With 3 colours, position 4 uses colors[1].
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        // Centres a lineWidth bar in the title. With left 100, width 80 and lineWidth 40, left is
        // 100 + (80 - 40) / 2 = 120 and right is 160.
        return mode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - lineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_EXACTLY ? left(title) + lineWidth : title.getRight();
    }
}
