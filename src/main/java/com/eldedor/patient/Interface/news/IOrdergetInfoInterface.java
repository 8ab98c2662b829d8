/*
 * Single-method callback delivering one ModelOrderConfig object to its implementer.
 */
package com.eldedor.patient.Interface.news;

import com.eldedor.patient.model.ModelOrderConfig;

public interface IOrdergetInfoInterface {
    void ordergetInfoSuccess(ModelOrderConfig config);

}
