/*
 * Builds a vertical screen with a day-picker header above a scrolling timeline of the selected
 * day's entries, and keeps the two in step. The constructor takes the calendar state from the app
 * config and builds both parts. buildLayout styles the header and registers this view as a
 * listener on the shared CalendarConfig, through which onEventChanged is called. Picking a date
 * through onDateSelected, setDate or refresh writes CalendarConfig.selectedDay, moves the header
 * to that day and rebuilds the timeline rows with TimelineAdapter.setData.
 */
package calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.AppConfig;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.model.EventListener;
import app.calendar.view.PickerCallback;
import app.calendar.theme.Theme;
import app.calendar.view3.CalendarHeader;
import app.calendar.view3.CalendarStyle;
import app.calendar.view3.DayMarker;
import app.calendar.view3.LayoutTask;
import calendar.view.timeline.TimelineAdapter;

import app.state.SelectionState;

import app.color.ColorResolver;

import ir.evvomex.ircalendar.R;

import java.util.ArrayList;

public abstract class CalendarView extends LinearLayout implements EventListener, PickerCallback {

    public CalendarHeader horizontalPicker;
    public TimelineView timelineView;
    /**
     * Same object as config.calendarConfig; every date change writes its selectedDay.
     */
    public CalendarConfig model;
    public AppConfig config;
    public TimelineAdapter adapter;

    /**
     * Both fields are assigned before buildLayout because it reads them: config for the
     * TimelineAdapter and model for registering this listener.
     */
    public CalendarView(Context context, AppConfig appConfig) {
        super(context);
        this.model = appConfig.calendarConfig;
        config = appConfig;
        buildLayout(context, appConfig.theme, model);
    }

    @Override
    public void onEventChanged(CalendarConfig state, boolean isDate) {
        // A date change also copies the date into SelectionState. Any other change only reloads
        // the timeline for state.selectedDay. Both paths then redraw the picker's day list.
        if (isDate) {
            // Resets the selection to today: setDate writes selectedDay, moves the header and
            // reloads the timeline, so the else branch's reload isn't needed.
            setDate(state.today);
            SelectionState.selected = state.today;
        } else {
            adapter.setData(state.selectedDay);
        }
        // Runs on both paths, so every bound cell of the day strip is redrawn.
        horizontalPicker.calendar.getAdapter().notifyDataSetChanged();
    }

    /**
     * Same steps as onDateSelected; onEventChanged uses it for date changes.
     */
    public void setDate(DayCell date) {
        model.selectedDay = date;
        horizontalPicker.setDate(date);
        adapter.setData(date);
    }

    @Override
    public void onDateSelected(DayCell date) {
        model.selectedDay = date;
        horizontalPicker.setDate(date);
        adapter.setData(date);
    }

    @Override
    public void refresh() {
        // Goes through the same path with model.today, so the header and timeline return to today.
        onDateSelected(model.today);
    }

    public CalendarHeader getHorizontalPicker() {
        return horizontalPicker;
    }

    public TimelineView getTimelineView() {
        return timelineView;
    }

    /**
     * Declared final because the constructor calls it. The header is added first and the timeline
     * second, which gives their top-to-bottom order.
     */
    public final void buildLayout(Context context, final Theme theme, CalendarConfig state) {
        setOrientation(LinearLayout.VERTICAL);

        horizontalPicker = new CalendarHeader(context, state, theme);
        // Same list object as state.days; it is later handed to LayoutTask to fill the day strip.
        horizontalPicker.days = state.days;

        {
            // highlightColor must be set before buildCalendarHeader, which paints
            // selectedBackground with it.
            horizontalPicker.style.highlightColor = ColorResolver.resolve(theme, 8, 0, 11);
            horizontalPicker.style.selectedTextColor = ColorResolver.resolve(theme, 8, 2, 11);
            horizontalPicker.style.normalTextColor = ColorResolver.resolve(theme, 8, 2, 0);
            horizontalPicker.style.todayBackground = theme.getColorSet(8).get(0).get(0).toDrawable();
            horizontalPicker.style.weekdayTextColor = ColorResolver.resolve(theme, 8, 2, 14);
            horizontalPicker.style.eventColor = ColorResolver.resolve(theme, 8, 2, 14);
            // buildCalendarHeader reads this flag and shows the Today button when it is true.
            horizontalPicker.autoHide = true;
        }
        // Must come before buildCalendarHeader, which builds the day picker from style.config.
        horizontalPicker.style.config = state;

        buildCalendarHeader();
        // Runs after buildCalendarHeader, so this theme color replaces the white fallback that
        // method may have applied.
        horizontalPicker.setBackgroundColor(theme.getColorSet(8).get(0).getColor());
        addView(horizontalPicker);


        // Its selection callback is empty, so selection changes reported to this marker have no
        // effect.
        horizontalPicker.parentHolder = new DayMarker() {
            public void onSelectionChanged(boolean selected) {
            }
        };

        RelativeLayout.LayoutParams timelineParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        timelineView = new TimelineView(context, theme);
        addView(timelineView, timelineParams1);
        // TimelineAdapter is abstract, hence the empty anonymous subclass. Passing this lets row
        // views reach this view through PickerParams.parentView.
        adapter = new TimelineAdapter(context, config, this) {
        };

        timelineView.setAdapter(adapter);

        // put replaces any listener already stored under key 1.
        model.listeners.put(1, this);
    }

    /**
     * Builds the header's children from top to bottom: a title row with Today and the month name,
     * then a frame that stacks the day strip under an overlay row. It then applies colors and
     * attaches the layout manager and day list. It reads style.config and style.highlightColor, so
     * buildLayout must set both first.
     */
    private void buildCalendarHeader() {
        // 8 dp converted to pixels; at density 2.0 this is 16 px.
        int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, horizontalPicker.getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        horizontalPicker.setOrientation(LinearLayout.VERTICAL);
        horizontalPicker.setPadding(0, 0, 0, bottomPadding);
        horizontalPicker.setLayoutParams(headerParams);

        LinearLayout.LayoutParams calendarViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        Context context;
        {
            context = horizontalPicker.getContext();
            int titleMargin = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 8.0f);
            int inner = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 6.0f);
            int outerMargin = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 2.0f);

            // Holds the "Today" button and the month title, in a row above the day strip
            FrameLayout titleRow = new FrameLayout(context);
            horizontalPicker.addView(titleRow);

            horizontalPicker.todayButton = new TextView(context);
            horizontalPicker.todayButton.setText("Today");
            horizontalPicker.todayButton.setPadding(inner, inner, inner, inner);
            horizontalPicker.todayButton.setClickable(true);
            // Overwritten further down by style.todayColor or colorPrimary, so red does not
            // remain.
            horizontalPicker.todayButton.setTextColor(Color.RED);

            FrameLayout.LayoutParams weekP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            weekP.rightMargin = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            weekP.topMargin = outerMargin;
            weekP.bottomMargin = outerMargin;
            weekP.gravity = Gravity.RIGHT;

            titleRow.addView(horizontalPicker.todayButton, weekP);
            horizontalPicker.monthText = new TextView(context);
            // Also overwritten further down, by style.titleColor or black.
            horizontalPicker.monthText.setTextColor(Color.RED);

            FrameLayout.LayoutParams monthP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            monthP.setMargins(titleMargin, titleMargin, titleMargin, titleMargin);
            monthP.gravity = Gravity.CENTER;
            titleRow.addView(horizontalPicker.monthText, monthP);

            FrameLayout stripFrame = new FrameLayout(context);

            // Fully qualified because this class is also named CalendarView. This is the
            // horizontal day strip, a RecyclerView given the shared config.
            horizontalPicker.calendar = new app.calendar.view3.CalendarView(context, horizontalPicker.style.config);
            FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            stripFrame.addView(horizontalPicker.calendar, stripParams);

            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


            // Starts the overlay 27 dp below the top edge of the strip frame.
            overlayParams.topMargin = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 27.0f);
            LinearLayout overlayRow = new LinearLayout(context);
            overlayRow.setOrientation(LinearLayout.HORIZONTAL);


            // Spare width is split 3:1:3 between two empty spacers and the container, so the
            // container gets one seventh of it. Example: 700 px gives 100.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 3.0f;
            overlayRow.addView(new FrameLayout(context), layoutParams);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            horizontalPicker.container = new FrameLayout(context);
            float round = horizontalPicker.style.theme.spacings[3];
            // RoundRectShape takes eight values, an x and a y radius for each corner. Both rounded
            // backgrounds share this array.
            final float[] radii = new float[]{round, round, round, round, round, round, round, round};

            ShapeDrawable containerBackground = new ShapeDrawable(new RoundRectShape(radii, null, null));
            containerBackground.getPaint().setColor(horizontalPicker.style.theme.getColorSet(8).get(3).getColor());
            horizontalPicker.container.setBackground(containerBackground);
            overlayRow.addView(horizontalPicker.container, layoutParams);
            horizontalPicker.container.bringToFront();
            // INVISIBLE keeps its share of the row's width while hidden.
            horizontalPicker.container.setVisibility(View.INVISIBLE);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 3.0f;
            overlayRow.addView(new FrameLayout(context), layoutParams);

            stripFrame.addView(overlayRow, overlayParams);

            horizontalPicker.addView(stripFrame, calendarViewParams);

            // Can be built here only because buildLayout set highlightColor before calling this
            // method.
            ShapeDrawable selectedBackground = new ShapeDrawable(new RoundRectShape(radii, null, null));
            selectedBackground.getPaint().setColor(horizontalPicker.style.highlightColor);
            horizontalPicker.style.selectedBackground = selectedBackground;

            // The header receives the day strip's callbacks.
            horizontalPicker.calendar.setListener(horizontalPicker);
        }

        // A tap on Today is handled by the day strip itself.
        horizontalPicker.todayButton.setOnClickListener(horizontalPicker.calendar);
        int tColor = horizontalPicker.style.titleColor;
        // -1 counts as no title color and falls back to black. Opaque white is also -1, so it
        // falls back too.
        horizontalPicker.monthText.setTextColor(tColor == -1 ? Color.BLACK : tColor);
        horizontalPicker.todayButton.setVisibility(horizontalPicker.autoHide ? View.VISIBLE : View.INVISIBLE);
        tColor = horizontalPicker.style.todayColor;
        // Same rule: -1 selects the colorPrimary resource.
        horizontalPicker.todayButton.setTextColor(tColor == -1 ? horizontalPicker.getResources().getColor(R.color.colorPrimary) : tColor);
        int rColor = horizontalPicker.getBackgroundColor();
        // 0 counts as no background and becomes white.
        horizontalPicker.setBackgroundColor(rColor == 0 ? Color.WHITE : rColor);

        // Attach the style and a reversed horizontal layout to the day picker, then fill it with the days
        app.calendar.view3.CalendarView picker = horizontalPicker.calendar;
        CalendarStyle style = horizontalPicker.style;
        Context pickerContext = horizontalPicker.getContext();
        ArrayList<DayCell> days = horizontalPicker.days;
        picker.style = style;
        // With reverseLayout true, item 0 sits at the right end and later days extend to the left.
        picker.setLayoutManager(picker.layoutManager = new LinearLayoutManager(pickerContext, LinearLayoutManager.HORIZONTAL, true));
        // Filling is queued with post, so it runs later from the UI thread's queue rather than
        // during construction.
        picker.post(new LayoutTask(picker, days));
    }
}
