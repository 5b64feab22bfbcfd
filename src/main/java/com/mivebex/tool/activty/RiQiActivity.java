/*
 * Shows today's date with its constellation, and a list of the twelve constellations with their
 * first and last days. Both read NAMES and START_DAYS by the same index: entry i begins on day
 * START_DAYS[i] of month i+1. It ends the day before the next entry begins.
 */
package com.mivebex.tool.activty;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivebex.tool.R;
import com.mivebex.tool.adapter.XingZuoAdapter;
import com.mivebex.tool.base.BaseActivity;
import com.mivebex.tool.entity.XingZuoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期: today's date and its constellation, and the twelve constellations with their dates.
 */
public class RiQiActivity extends BaseActivity {
    /** The constellation that begins in each month, January first. */
    private static final String[] NAMES = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of the month on which it begins. */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riqi;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("日期");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the month passed to getConstellation adds 1.
        String date = new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(today.getTime());
        ((TextView) findViewById(R.id.tv_content)).setText("今天：" + date + "\n星座："
                + getConstellation(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        List<XingZuoModel> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            // Wraps after the last entry so 摩羯座 ends in January: next is 0, which gives 1月19日.
            int next = (i + 1) % NAMES.length;
            list.add(new XingZuoModel(NAMES[i], (i + 1) + "月" + START_DAYS[i] + "日",
                    (next + 1) + "月" + (START_DAYS[next] - 1) + "日"));
        }
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new XingZuoAdapter(list));
    }

    /**
     * The constellation of a day; month 1-12.
     */
    public static String getConstellation(int month, int day) {
        // On or after the start day it is the constellation that begins this month; before it, the
        // one from the month before. Example: March 10 is before 21, so (3+10)%12 = 1 gives 双鱼座.
        // January 5 gives (1+10)%12 = 11, which is 摩羯座.
        return NAMES[day >= START_DAYS[month - 1] ? month - 1 : (month + 10) % 12];
    }
}
