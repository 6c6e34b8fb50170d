package app.wheel;

import android.content.Context;

import com.shawnlin.numberpicker.NumberPicker;

/** The app's wheel picker: NumberPicker with its own formatter and change-listener types. */
public class WheelPicker extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(WheelPicker picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }

    public WheelPicker(Context context) {
        super(context);
    }

    public void setFormatter(Formatter formatter) {
        setFormatter(formatter == null ? null : (NumberPicker.Formatter) formatter::format);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
