/*
 * Single-method callback passing one String, named codes, to its implementer.
 */
package com.eldedor.patient.Interface;

public interface uploadSucInterface {
   void suc(String codes);
}
