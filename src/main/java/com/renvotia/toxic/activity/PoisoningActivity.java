/*
 * Lets the user write a toxic text and pick a wanted date, then sends both through Rest.poisoning.
 * The date starts at tomorrow and changes through a year-month-day picker that writes back via
 * wantAt(Date). Every edit to the editor reruns leftHint to show characters left against
 * $.conf.toxicLength(). The result code tells the caller what happened: 0 after a successful
 * submit, 1 when the back button closes the screen.
 */
package com.renvotia.toxic.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.databinding.ActivityPoisoningBinding;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.handler.ResHandler;
import com.renvotia.toxic.util.StringUtils;
import com.renvotia.toxic.util.TimeUtil;

import java.util.Date;

public class PoisoningActivity extends BaseActivity {
    ActivityPoisoningBinding binding;
    TimePickerView timePicker;
    Date wantAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poisoning);
        clicks(binding.backBtn, binding.submitBtn, binding.wantAt);
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTextSize(4);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                wantAt(date);
            }
        });
        // 输入框
        binding.editor.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { leftHint(s); }
        });
        // Default date is one day after the current time.
        wantAt(TimeUtil.addDay(new Date(), 1));
        leftHint(null);
    }

    void wantAt(Date wantAt) {
        // The assignment inside the call keeps the field and the shown text in step; submit sends
        // this same field.
        binding.wantAt.setText(TimeUtil.formatDate(this.wantAt = wantAt));
    }

    void leftHint(Editable s) {
        // Example: limit 100 with 120 characters gives left = -20, shown as exceeded by 20; a null
        // Editable counts as 0, which the first call in onCreate relies on.
        final int limit = $.conf.toxicLength(), len = s == null ? 0 : s.length(), left = limit - len;
        binding.leftHint.setText((left < 0 ? "已超过" : "还剩") + (left < 0 ? -left : left) + "个字符");
    }

    void submit() {
        String toxic = binding.editor.getText().toString();
        // Blank text returns silently with no request.
        if (StringUtils.isBlank(toxic))
            return;
        Rest.poisoning(toxic, TimeUtil.formatDate(wantAt), new ResHandler<Toxic>(Toxic.class) {
            @Override
            public void res(Result<Toxic> result) {
                if (result.isSuccess()) {
                    // Result code 0 signals a successful submit to the caller.
                    setResult(0);
                    finish();
                } else {
                    // On failure the screen stays open with the server message so the user can
                    // retry.
                    toast(result.message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backBtn) {
            setResult(1);
            finish();
        } else if (v == binding.submitBtn) {
            submit();
        } else if (v == binding.wantAt) {
            // The picker opens on the current wantAt; the keyboard is hidden first so it does not
            // cover the picker.
            timePicker.setTime(wantAt);
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
            timePicker.show();
        }
    }
}
