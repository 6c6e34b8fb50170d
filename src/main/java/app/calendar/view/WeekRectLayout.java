/*
 * Computes square cells for a month grid seven columns wide, each width/7 on a side. The first day
 * starts at a column derived from getFirstDay, and cells fill right to left. measureHeight gives
 * the grid height, and layoutRects fills rects with one entry per day.
 */
package app.calendar.view;

import android.graphics.RectF;

import app.calendar.model.MonthData;

public class WeekRectLayout {
    public RectF[] rects;

    public WeekRectLayout() {
    }

    public int measureHeight(MonthData month, float width) {
        // Example: start column 3 and 30 days give ceil(33/7) = 5 rows. A width of 700 then gives
        // 5 × 100 = 500. A null month gives 0.
        return month != null ? (int)((int)Math.ceil(((month.getFirstDay().getFieldValue(9) + 8) % 7 + month.getDayCount()) / 7.0F) * (width / 7.0F)) : 0;
    }

    /**
     * Needs a non-null month. x and y shift every rect without changing its size.
     */
    public void layoutRects(MonthData month, float width, int x, int y) {
        this.rects = new RectF[month.getDayCount()];

        for(int i = 0; i < month.getDayCount(); ++i) {
            this.rects[i] = new RectF();
        }

        float top = 0.0F;
        int column = (month.getFirstDay().getFieldValue(9) + 8) % 7;
        float cellSize = width / 7.0F;
        // The first cell's right edge is column cells in from the right, so column 0 starts flush
        // right.
        float right = width - column * cellSize;

        // Cells run from right to left; after the seventh column the next row starts
        for(int index = 0; index < month.getDayCount(); ++index) {
            RectF rect = this.rects[index];
            float offsetX = x;
            float offsetY = y;
            float bottom = top + cellSize;
            rect.set(right - cellSize + offsetX, top + offsetY, right + offsetX, offsetY + bottom);
            ++column;
            if (column > 6) {
                right = width;
                top = bottom;
                column = 0;
            } else {
                right -= cellSize;
            }
        }

    }
}
