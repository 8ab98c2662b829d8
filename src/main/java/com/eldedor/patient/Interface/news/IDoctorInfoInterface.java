/*
 * Single-method callback delivering one MdoelDoctorInfo object to its implementer.
 */
package com.eldedor.patient.Interface.news;

import com.eldedor.patient.model.MdoelDoctorInfo;

public interface IDoctorInfoInterface {
    void doctorInfoSuccess(MdoelDoctorInfo info);
}
