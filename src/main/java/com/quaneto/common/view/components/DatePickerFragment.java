/*
 * Date-picking dialog fragment. newInstance packs a start date and a futureOnly flag into the
 * arguments, and onCreateDialog opens a DatePickerDialog from them. The chosen date goes as a Joda
 * LocalDate to the parent fragment or, when there is none, to the host context.
 */
package com.quaneto.common.view.components;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;

import java.util.Date;

import org.joda.time.LocalDate;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerListener listener;

    public static DatePickerFragment newInstance(LocalDate startDate, boolean futureOnly) {
        Bundle args = new Bundle();
        args.putInt("year", startDate.getYear());
        // Joda months run 1 to 12 and DatePickerDialog months 0 to 11, so March (3) is stored as
        // 2; onDateSet adds the 1 back.
        args.putInt("month", startDate.getMonthOfYear() - 1);
        args.putInt("day", startDate.getDayOfMonth());
        args.putBoolean("futureOnly", futureOnly);
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setArguments(args);
        return datePickerFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes precedence; whichever receiver is chosen must implement
        // DatePickerListener or attaching throws ClassCastException.
        if (getParentFragment() != null) {
            try {
                this.listener = (DatePickerListener) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment() +
                        " must implement DatePickerFragment.Listener");
            }
        } else {
            try {
                this.listener = (DatePickerListener) context;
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
        int year = args.getInt("year");
        int month = args.getInt("month");
        int day = args.getInt("day");
        boolean futureOnly = args.getBoolean("futureOnly");
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        if (futureOnly) {
            // The minimum is ten seconds before now, so days before today cannot be chosen.
            dialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // For example, day 5 in dialog month 11 becomes LocalDate 5 of month 12.
        LocalDate date = new LocalDate(year, month + 1, day);
        // listener was set in onAttach, which runs before the dialog can report a date.
        listener.onDateChosen(date);
    }

    public interface DatePickerListener {
        void onDateChosen(LocalDate date);
    }
}
