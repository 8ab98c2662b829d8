package com.eldedor.patient.widget;

import org.xutils.http.RequestParams;

/**
 * 用于上传参数时的组装请求参数
 */
public class UpParams extends RequestParams {
}
