/*
 * Adds no behavior to LinearLayoutManager; its only constructor passes the context on, which gives
 * a vertical list.
 */
package com.eldedor.patient.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在 ScrollView 中的 RecyclerView 用：LinearLayoutManager 自动测量，列表按全部条目撑开高度
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
