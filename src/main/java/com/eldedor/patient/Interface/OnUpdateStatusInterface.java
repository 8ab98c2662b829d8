/*
 * Single-method callback that passes one boolean result to its implementer.
 */
package com.eldedor.patient.Interface;

/**
 * 更新状态
 */
public interface OnUpdateStatusInterface {
    void updatestatusSuc(boolean isSuc);
}
