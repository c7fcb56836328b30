/*
 * Shows a time picker dialog that opens at the current hour and minute and follows the device's
 * 12- or 24-hour setting. The time the user confirms is passed back to this fragment's onTimeSet.
 */
package ru.brarimex.security_manager.util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Calendar.getInstance holds the current moment in the default time zone, and HOUR_OF_DAY
        // reads 0–23 whatever display format the dialog uses.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Passing this as the listener sends the user's choice to onTimeSet.
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    }
}
