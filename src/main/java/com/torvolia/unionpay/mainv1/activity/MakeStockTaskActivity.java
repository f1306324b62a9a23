/*
 * Shows a screen that lists stock tasks in a pull-to-refresh list. The list can be filtered by a
 * date range, two dropdowns and a search box, and a separate method opens a task detail dialog.
 * onCreate sets the layout, binds the views and then runs initView and initData in that order.
 * Date picks go through showDatePicker into showStartEndTime, which owns the shared startCalendar
 * and endCalendar state and the two date labels. After each pick the list area is asked to
 * refresh.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MakeStockTaskActivity extends BaseActivity{
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.header)
    MaterialHeader materialHeader;
    @Bind(R.id.startTimeText)
    TextView startTimeText;
    @Bind(R.id.endTimeText)
    TextView endTimeText;
    @Bind(R.id.searchEdit)
    EditText  searchEdit;
    @Bind(R.id.typeSpinner)
    AppCompatSpinner typeSpinner;
    @Bind(R.id.taskStateSpinner)
    AppCompatSpinner taskStateSpinner;
    @Bind(R.id.searchText)
    TextView searchText;


    /**
     * Adapter for the task list; it is created with no data, so the empty view shows until items
     * are added.
     */
    private StockAdapter stockAdapter;

    /**
     * Bounds of the current range, shown in the two date labels and read by the picker callback to
     * keep start no later than end; they change only through showStartEndTime or that callback.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Earliest date the picker offers; it stays null when no positive day limit is configured.
     */
    private Calendar minCalendar;

    /**
     * Static entry point, so callers need only a Context to open this screen.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MakeStockTaskActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_stock_task);
        // Binding must happen before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        //禁止键盘弹起
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both bounds start at the current moment, so the first range shown runs from today to
        // today.
        showStartEndTime(Calendar.getInstance(),Calendar.getInstance());

        materialHeader.setColorSchemeColors(Color.parseColor("#007755"));
        stockAdapter=new StockAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stockAdapter);



        RVEmptyView emptyView=new RVEmptyView(getContext());
        // The empty view replaces the list content whenever the adapter holds no items.
        stockAdapter.setEmptyView(emptyView);

        //类型数据
        List<String> typeList= Arrays.asList("类型1","类型2","类型3","类型4");
        DialogUtil.getInstance().initSpinner(getContext(),typeSpinner,typeList,200,position -> {

        });
        List<String> taskList= Arrays.asList("全部","类别","单品");
        DialogUtil.getInstance().initSpinner(getContext(),taskStateSpinner,taskList,200,position -> {

        });

    }


    private void initData() {
        //获取限制天数(如果是小于等于0,则不限天数)
        String showDataDay=AppManager.getShowDataDay();
        // A missing or empty setting becomes -1, which the check below treats as no limit.
        showDataDay=TextUtils.isEmpty(showDataDay)?"-1":showDataDay;

        int showDay=Integer.parseInt(showDataDay);

        // Only a positive count sets a lower limit, for example "30" gives
        // DateUtil.getPointDaysCalendar(30), while "0" or "-1" leaves minCalendar null.
        if(showDay>0){
            minCalendar= DateUtil.getPointDaysCalendar(showDay);
        }

        //显示开始时间
        startTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDatePicker(true);
            }
        });

        //显示结束时间
        endTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDatePicker(false);
            }
        });

        //搜索
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String orderNumber=searchEdit.getText().toString().trim();
            }
        });
    }

    /**
     * 选择时间范围
     * @param start true 选择开始时间, false 选择结束时间
     */
    private void showDatePicker(boolean start) {
        // minCalendar is passed as the picker's lower limit, or null when unlimited; the start
        // flag decides which bound the picked date replaces.
        DialogUtil.getInstance().showDatePicker(this, minCalendar, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {

                if(start){
                    // A new start later than the current end moves the end to the same date, e.g.
                    // start 20th with end 15th gives 20th to 20th; both fields then point to the
                    // same Calendar object.
                    if(calendar.getTimeInMillis()>endCalendar.getTimeInMillis()){
                        //开始时间大于结束时间,结束时间等于开始时间
                        endCalendar=calendar;
                    }
                    showStartEndTime(calendar,endCalendar);
                    // Each change of range triggers a refresh of the list through the refresh
                    // layout.
                    refreshLayout.autoRefresh();
                }else{
                    // This is the mirror case: an end earlier than the start pulls the start back,
                    // e.g. end 5th with start 10th gives 5th to 5th.
                    if(calendar.getTimeInMillis()<startCalendar.getTimeInMillis()){
                        //结束时间小于开始时间,开始时间等于结束时间
                        startCalendar=calendar;
                    }
                    showStartEndTime(startCalendar,calendar);
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * This is the only place that sets both fields and both labels together, so the stored
     * calendars and the shown text stay in step; the labels show only year, month and day.
     */
    private void showStartEndTime(Calendar startCalendar,Calendar endCalendar){
        this.startCalendar=startCalendar;
        this.endCalendar=endCalendar;

        long startTime=startCalendar.getTimeInMillis();
        long endTime=endCalendar.getTimeInMillis();
        startTimeText.setText(DateUtil.getYMDTime(startTime));
        endTimeText.setText(DateUtil.getYMDTime(endTime));
    }


    /**
     * Row adapter for String items, inflating adapter_make_stock_task_item for each row.
     */
    private class StockAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public StockAdapter(@Nullable List<String> datas) {
            super(R.layout.adapter_make_stock_task_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // convert runs for every bound row; each text is set explicitly, so a recycled holder
            // never keeps text from an earlier row.
            helper.setText(R.id.dateText,"");
            helper.setText(R.id.stockNumText,"");
            helper.setText(R.id.personText,"");
            helper.setText(R.id.typeText,"");



            TextView taskStateText=helper.getView(R.id.taskStateText);

            taskStateText.setTextColor(Color.parseColor("#13BF63"));
            taskStateText.setTextColor(Color.parseColor("#F40012"));

            String stateInfo="111111";
            taskStateText.setText(stateInfo);
        }
    }


    /**
     * Builds, sizes and shows the task detail dialog, then returns it so the caller can keep or
     * dismiss it; the close image, back and submit each just dismiss it.
     */
    public Dialog showTaskDialog(){
        Dialog dialog = new Dialog(this, R.style.LoadingDialogTheme);
        View rootView=  LayoutInflater.from(this).inflate(R.layout.dialog_make_stock_task, null);

        rootView.findViewById(R.id.closeImage).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                    dialog.dismiss();
            }
        });

        TextView dateText=rootView.findViewById(R.id.dateText);
        TextView stockOrderText=rootView.findViewById(R.id.stockOrderText);
        TextView stockPersonText=rootView.findViewById(R.id.stockPersonText);
        TextView stockTypeText=rootView.findViewById(R.id.stockTypeText);
        TextView stockCountText=rootView.findViewById(R.id.stockCountText);



        TextView backText=rootView.findViewById(R.id.backText);
        TextView submitText=rootView.findViewById(R.id.submitText);

        dateText.setText("2023-09-12 23:45:12");
        stockOrderText.setText("827383GHYUF564");
        stockPersonText.setText("王小明");
        stockTypeText.setText("个人清洁");
        stockCountText.setText("135");

        backText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        submitText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        // Tapping outside the dialog does not close it, so the buttons are the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        // The decor padding is zeroed so that the window size set below is the space the content
        // actually gets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 85% of the screen height and 80% of the width, e.g. 1080×1920 gives
        // 864×1632 pixels; the int cast drops any fraction.
        lp.height = (int) (ScreenUtils.getScreenHeight(this) * 0.85);
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
        window.setAttributes(lp);
        dialog.show();

        return  dialog;
    }
}
