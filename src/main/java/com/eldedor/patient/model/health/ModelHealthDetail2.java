/*
 * Wraps a detail response whose only payload is one content string inside ret.
 */
package com.eldedor.patient.model.health;

/**
 * 患教资料详情（/v1/teach/articles-detail）：code 为 1 表示成功
 */
public class ModelHealthDetail2 {
    public int code;
    public RetBean ret;

    public static class RetBean {
        public String content;
    }
}
