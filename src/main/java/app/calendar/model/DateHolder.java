/*
 * Holds one date with its week day and time as plain fields. It can be filled from a DayCell, from
 * a six-element JSON array, or by copying another holder, and it is written back out as that same
 * array. The array order is year, month, day, week day, hour, minute, so toJson and readJson
 * round-trip each other.
 */
package app.calendar.model;

import org.json.JSONArray;
import org.json.JSONException;

import app.calendar.theme.Log;

public class DateHolder {

    public int day;
    public int month;
    public int year;
    public int minute;
    public int hour;
    public int weekDay;

    public DateHolder() {
    }

    // Field indexes of DayCell#getFieldValue: 3 day, 4 month, 5 year, 9 week day, 10 minute, 11 hour
    public DateHolder(DayCell dayCell) {
        // Fields 3 to 5 are the cell's own day, month and year, not its Gregorian or lunar ones.
        // Fields 10 and 11 always yield 0 from DayCell, so hour and minute start at midnight.
        this.day = dayCell.getFieldValue(3);
        this.month = dayCell.getFieldValue(4);
        this.year = dayCell.getFieldValue(5);
        this.weekDay = dayCell.getFieldValue(9);
        this.hour = dayCell.getFieldValue(11);
        this.minute = dayCell.getFieldValue(10);
    }

    public DateHolder(JSONArray obj) {
        Log.print(obj.toString());
        // Any index missing from the array leaves its field at -1. For example, an array holding
        // only year, month and day gives week day, hour and minute all -1.
        this.day = obj.optInt(2, -1);
        this.month = obj.optInt(1, -1);
        this.year = obj.optInt(0, -1);
        this.weekDay = obj.optInt(3, -1);
        this.hour = obj.optInt(4, -1);
        this.minute = obj.optInt(5, -1);
    }

    public DateHolder readJson(JSONArray obj) {
        this.day = obj.optInt(2, -1);
        this.month = obj.optInt(1, -1);
        this.year = obj.optInt(0, -1);
        this.weekDay = obj.optInt(3, -1);
        this.hour = obj.optInt(4, -1);
        this.minute = obj.optInt(5, -1);
        return this;
    }

    public DateHolder copy() {
        DateHolder obj = new DateHolder();
        obj.day = this.day;
        obj.month = this.month;
        obj.year = this.year;
        obj.weekDay = this.weekDay;
        obj.hour = this.hour;
        obj.minute = this.minute;
        return obj;
    }

    public void copyFromDay(DayCell dayCell) {
        this.day = dayCell.getFieldValue(3);
        this.month = dayCell.getFieldValue(4);
        this.year = dayCell.getFieldValue(5);
        this.weekDay = dayCell.getFieldValue(9);
        this.hour = dayCell.getFieldValue(11);
        this.minute = dayCell.getFieldValue(10);
    }

    /**
     * Week day is left out of the comparison, so two holders on the same date and time match even
     * if one has week day -1.
     */
    public boolean sameDateTime(DateHolder other) {

        return (other.day == this.day
                && other.month == this.month
                && other.year == this.year
                && other.minute == this.minute
                && other.hour == this.hour);
    }

    public String toJson() {
        JSONArray jsonObject = new JSONArray();
        try {
            jsonObject.put(0, this.year);
            jsonObject.put(1, this.month);
            jsonObject.put(2, this.day);
            jsonObject.put(3, this.weekDay);
            jsonObject.put(4, this.hour);
            jsonObject.put(5, this.minute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return new StringBuilder("DateHolder{date = ").append(day).append("/").append(month).append("/").append(year)
                .append(" , time = ").append(hour).append(":").append(minute).append(", week=").append(weekDay).append('}').toString();
    }
}
