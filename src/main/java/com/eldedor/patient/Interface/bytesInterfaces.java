/*
 * Single-method callback that hands its implementer one String value.
 */
package com.eldedor.patient.Interface;

public interface bytesInterfaces {
    void getbyte(String bytes);
}
