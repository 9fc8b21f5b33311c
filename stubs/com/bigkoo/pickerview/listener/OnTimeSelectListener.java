// Stand-in for PickerView's (com.contrarywind:Android-PickerView) OnTimeSelectListener: told the
// moment the user submits in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
