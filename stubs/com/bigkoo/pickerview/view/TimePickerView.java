// Stand-in for PickerView's (com.contrarywind:Android-PickerView) TimePickerView: a dialog with
// Android's own DatePicker (and TimePicker when hours or minutes are asked for); submit hands the
// picked moment, seconds 0, to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder builder;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private LinearLayout content;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private AlertDialog createDialog() {
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);

        datePicker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH), null);
        content.addView(datePicker);

        // Only the hour and minute flags (type[3], type[4]) change what is shown here: the date
        // picker always appears and the seconds flag (type[5]) is ignored, unlike PickerView,
        // which shows one wheel for each of the six type flags that is true.
        if (builder.type.length > 4 && (builder.type[3] || builder.type[4])) {
            timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            content.addView(timePicker);
        }

        ScrollView scroll = new ScrollView(builder.context);
        scroll.addView(content);
        return new AlertDialog.Builder(builder.context)
                .setTitle(builder.titleText)
                .setView(scroll)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onTimeSelect(getPicked().getTime(), content);
                    }
                })
                .setNegativeButton(builder.cancelText, null)
                .create();
    }

    private Calendar getPicked() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return picked;
    }
}
