/*
 * Callback receiving a clicked View together with an int position.
 */
package com.eldedor.patient.Interface;

import android.view.View;

public interface RecyclerViewOnOtherViewClickLisener {

    void OnOtherViewClickListener(View view, int position);
}
