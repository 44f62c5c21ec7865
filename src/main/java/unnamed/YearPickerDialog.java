/*
 * Dialog for choosing a year on a picker wheel, with the choice tracked as an age. The constructor
 * takes the current year and the starting age from selectedValue. onCreate builds the views, fills
 * the wheel with the years 1950 to the current year, and preselects the year matching that age.
 * Picking a year updates selectedAge through YearSelectListener, and confirm passes it to the
 * callback as a string.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YearPickerDialog extends AlertDialog implements View.OnClickListener {

    private ValuePickListener callback;

    private Context context;
    private String title;
    private String message;
    private String selectedValue;
    private TextView titleText;//弹出框标题
    private TextView messageText;//弹出框信息
    private Button cancelButton;//取消按钮
    private Button confirmButton;//确定按钮
    private PickerView yearPicker;//年份选择轮子
    private TextView hintText;//提示文字

    public YearPickerDialog(Context context, String title, String message, String selectedValue, ValuePickListener callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        this.context = context;
        this.title = title;
        this.message = message;
        this.selectedValue = selectedValue;
        //定义一个SimpleDateFormat的对象，可以通过Format指定日期格式！
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
        Date date = new Date();
        String today = dateFormat.format( date );
        // The formatted time begins with the four-digit year, so the first piece of a split on "-"
        // is the current year.
        currentYear = Integer.parseInt(today.split("-")[0]);
        // selectedValue must be a whole number and is read as an age; it is also what the
        // preselection in setupYears uses.
        selectedAge = Integer.parseInt(selectedValue);
    }

    int currentYear ;//当前年份
    int selectedAge ;
    /*年份选择轮子*/
    private void setupYears() {
        List<String> years = new ArrayList<>();
        // Index i holds year 1950 + i, so the list has currentYear - 1949 entries and the last one
        // is the current year.
        for(int i = 1950;i<=currentYear;i++){
            String year = String.valueOf(i);
            years.add(year);
        }
        yearPicker.setData(years);
        if("1".equals(selectedValue)) {
            yearPicker.setSelected(years.size()-1);
        } else {
            // For an age of 30 the index is size - 31, which is year currentYear - 30, matching
            // how YearSelectListener turns a year back into an age. A value of "1" preselects the
            // current year instead.
            yearPicker.setSelected(years.size() - Integer.parseInt(selectedValue)-1);
        }
        yearPicker.setOnSelectListener(new YearSelectListener(this));
    }

    /*初始化View*/
    private void initViews() {
        yearPicker = (PickerView) findViewById(R.id.year_picker);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        hintText = (TextView) findViewById(R.id.hint_text);
        titleText = (TextView) findViewById(R.id.title_text);
        messageText = (TextView) findViewById(R.id.confirm_message_text);
        titleText.setText(title);
        messageText.setText(message);
        // The hint is shown only when the app's China-country flag is set; otherwise it is
        // cleared.
        if (MyApplication.getInstance().isChinaCountry) {
            hintText.setText(context.getResources().getString(R.string.year_picker_hint));
        } else {
            hintText.setText("");
        }
        //注册事件
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.confirm_button:
                if (this.callback != null) {
                    this.callback.onValue(String.valueOf(selectedAge));
                    // Clearing the callback makes it fire at most once, even if confirm is clicked
                    // again before the dialog is gone.
                    this.callback = null;
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_year_picker);
        initViews();
        setupYears();
    }

}
