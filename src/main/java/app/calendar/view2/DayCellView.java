/*
 * A timeline row cell that draws a thin vertical bar, puts a ring centred on the bar and lays a
 * label group out from the ring's centre to the right edge. setData fills the label from a
 * ListItem and picks which of its three texts is visible. The state field decides which part of
 * the bar is drawn and whether the ring shows, but it is read only in updateHighlightRect, which
 * runs on each size change. A caller that changes state must call updateHighlightRect again before
 * the bar moves.
 */
package app.calendar.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;

import app.Strings;
import app.calendar.model.DateHolder;
import app.calendar.event.EntryInfo;
import app.calendar.text.DateFormatter;
import app.calendar.theme.Log;
import calendar.view.timeline.ListItem;
import calendar.view.timeline.PickerParams;

public class DayCellView extends ViewGroup {
    public IconTextGroup labelView;
    public RingView dayView;

    public PickerParams config;
    /**
     * Default 1 gives a full-height bar with the ring shown; a value other than 0, 1 or 2 leaves
     * highlightRect as it was.
     */
    public int state = 1;
    public Paint paint;
    public RectF highlightRect;
    public float strokeWidth;

    public DayCellView(Context context, PickerParams config) {
        super(context);
        this.config = config;
        // A ViewGroup skips onDraw by default, and without this call the bar in onDraw would never
        // be painted.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(config.theme.getColorSet(9).get(17).getColor());
        // Same theme spacing that RingView uses for its ring width, so the bar is as wide as the
        // ring's stroke.
        strokeWidth = config.theme.spacings[0];
        highlightRect = new RectF();

        dayView = new RingView(context, config);
        addView(dayView);

        labelView = new IconTextGroup(context, config);

        addView(labelView);

    }
    public void setData(ListItem item) {
        // Kinds 2 and 3 are checked separately; any other kind leaves the label views as the
        // previous setData call left them.
        if(item.kind == 2) {
            EntryInfo ei = item.scheduleItem;
            switch (ei.type) {
                case 10: {
                    // show the entry's time
                    DateHolder h = ei.time;
                    // Only the time text is shown, and the other two views are hidden so the texts
                    // do not overlap in the shared frame.
                    labelView.line2Text.setText(DateFormatter.formatTime(h.hour, h.minute));
                    labelView.iconText.setVisibility(INVISIBLE);
                    labelView.line2Text.setVisibility(VISIBLE);
                    labelView.line3Text.setVisibility(INVISIBLE);
                    break;
                }
                case 20: {
                    // A start day of -1 skips the lookup and shows the bare label.
                    if(ei.startDate.day != -1) {
                        Log.print("+++++++++++++++++++");
                        Log.print(item.date.toString());

                        Integer years = item.date.events.getEventIndex(item.position);
                        // A null or 0 value shows the bare label; otherwise the number goes on a
                        // second line, so 5 gives the label, a newline and the formatted 5.
                        if(years != null && years != 0) {
                            labelView.setIcon(Strings.IconLabels.anniversary + "\n" + DateFormatter.format(years));
                        }else {
                            labelView.setIcon(Strings.IconLabels.anniversary);
                        }

                    } else
                        labelView.setIcon(Strings.IconLabels.anniversary);
                    break;
                }
                case 30: {
                    Integer dayIndex = item.date.events.getEventIndex(item.position);

                    // 1 shows the first day's label, -1 the last day's, and any other non-null
                    // value the middle day's. Null hides all three views.
                    if(dayIndex != null) {
                        if(dayIndex == 1) {
                            labelView.setIcon(Strings.IconLabels.firstDay);
                        } else if (dayIndex == -1) {
                            labelView.setIcon(Strings.IconLabels.lastDay);
                        } else {
                            labelView.setIcon(Strings.IconLabels.middleDay);
                        }
                    } else {
                        labelView.hideAll();
                    }

                    break;
                }
                default: {
                    labelView.hideAll();
                    break;
                }
            }
        }

        if(item.kind == 3) {
            // Status 1 shows line3Text, whose text IconTextGroup set once from the "offDay" locale
            // string; any other status hides all three texts.
            if(item.eventItem.status != 1) {

                labelView.hideAll();
            } else {

                labelView.line2Text.setVisibility(INVISIBLE);
                labelView.iconText.setVisibility(INVISIBLE);
                labelView.line3Text.setVisibility(VISIBLE);
            }
        }
    }

    public final void updateHighlightRect() {
        // One sixth of the width matches barX in onLayout, so the bar runs through the ring's
        // centre.
        float x = getWidth()/6f;

        // Holds the full height; the halves are taken below, so a height of 100 gives 0 to 50 in
        // state 2 and 50 to 100 in state 0.
        float middle = getHeight();
        switch (state) {
            case 2: {
                // upper half
                highlightRect.set(x, 0, x + strokeWidth, middle /2f);
                dayView.setVisibility(VISIBLE);
                break;
            }
            case 0: {
                // lower half, ring hidden
                highlightRect.set(x, middle /2f, x + strokeWidth, middle);
                // GONE hides the ring, but onLayout still measures and places it on the next
                // layout pass.
                dayView.setVisibility(GONE);
                break;            }
            case 1: {
                // full height
                highlightRect.set(x, 0, x + strokeWidth, middle);
                dayView.setVisibility(VISIBLE);
                break;
            }

        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the bar is painted here; the ring and label are children and are drawn after this.
        canvas.drawRect(highlightRect, paint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r-l;
        int h = b-t;

        int spec = MeasureSpec.makeMeasureSpec(w  , MeasureSpec.EXACTLY);
        int specY = MeasureSpec.makeMeasureSpec(h , MeasureSpec.EXACTLY);

        // RingView.onMeasure ignores these specs and reports its own cellWidth square, so dayWidth
        // and dayHeight both equal cellWidth.
        dayView.measure(spec, specY);

        int dayWidth = dayView.getMeasuredWidth();
        int dayHeight = dayView.getMeasuredHeight();

        // Centres the ring vertically; a ring taller than the cell gives a negative top.
        int dayTop = (h-dayHeight)/2;

        float barX = w/6f;
        // dayWidth/2 is integer division done before the float conversion, so a width of 49 gives
        // 24.0.
        float halfDay = dayWidth/2;
        // For example, w 360 gives barX 60. A ring 48 wide gives dayX 36, which puts its centre at
        // 60.
        float dayX = barX-halfDay;

        int dayLeft = (int)dayX;

        dayView.layout(dayLeft, dayTop, (int)(dayWidth + dayX), dayTop+dayHeight);

        // the label starts at the ring's centre
        float labelLeft = dayX + halfDay;

        spec = MeasureSpec.makeMeasureSpec((int)(w-labelLeft) , MeasureSpec.EXACTLY);
        // The width is fixed to the space right of the ring's centre, and an unspecified height
        // lets the label report its own content height.
        labelView.measure(spec, MeasureSpec.UNSPECIFIED);
        h = labelView.getMeasuredHeight();
        // The label is centred on the ring's vertical centre. For example, a ring top of 26 and a
        // height of 48 give centerY 50, and a label 30 high then spans 35 to 65.
        int centerY = dayHeight/2 + dayTop;
        labelView.layout((int)labelLeft, centerY-h/2, w, centerY-h/2+h);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measured width comes from config.itemHeight, whatever width the parent offers.
        int specHeight = MeasureSpec.makeMeasureSpec(config.itemHeight, MeasureSpec.EXACTLY);

        super.onMeasure(specHeight, heightMeasureSpec);
        // This overrides whatever super.onMeasure set: the width is config.itemHeight and the
        // height is the size part of the parent's height spec.
        setMeasuredDimension(config.itemHeight, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The bar's position depends on width and height, so it is recomputed for each new size.
        updateHighlightRect();

    }
}
