/*
 * Time-picking dialog fragment. newInstance packs the start hour and minute into the arguments,
 * and onCreateDialog opens a TimePickerDialog with them in the device's 12- or 24-hour format. The
 * chosen time goes as a Joda LocalTime to the parent fragment or, when there is none, to the host
 * context.
 */
package com.quaneto.common.view.components;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;

import org.joda.time.LocalTime;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private TimePickerListener listener;

    public static TimePickerFragment newInstance(LocalTime startTime) {
        Bundle args = new Bundle();
        // Only hour and minute are kept; the seconds and milliseconds of startTime are dropped.
        args.putInt("hour", startTime.getHourOfDay());
        args.putInt("minute", startTime.getMinuteOfHour());
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.setArguments(args);
        return timePickerFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parent fragment first, otherwise the context; the receiver must implement
        // TimePickerListener or attaching throws ClassCastException.
        if (getParentFragment() != null) {
            try {
                this.listener = (TimePickerListener) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment() +
                        " must implement DatePickerFragment.Listener");
            }
        } else {
            try {
                this.listener = (TimePickerListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context +
                        " must implement DatePickerFragment.Listener");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int hour = args.getInt("hour");
        int minute = args.getInt("minute");
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getContext()));
        return dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Seconds are zero: 14 and 30 give 14:30:00.000.
        LocalTime time = new LocalTime(hourOfDay, minute);
        listener.onTimeChosen(time);
    }

    public interface TimePickerListener {
        void onTimeChosen(LocalTime time);
    }
}
