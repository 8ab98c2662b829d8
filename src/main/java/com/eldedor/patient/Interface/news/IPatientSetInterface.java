/*
 * Single-method callback delivering one PatientSetClazz object to its implementer.
 */
package com.eldedor.patient.Interface.news;

import com.eldedor.patient.model.news.PatientSetClazz;

public interface IPatientSetInterface {
    void patientSetSuccess(PatientSetClazz clazz);
}
