/*
 * Counts down on a TextView or Button. On each tick it disables the view, turns it grey and shows
 * the seconds left; when time runs out it re-enables the view and shows new text. The
 * four-argument constructor stores the view and listener and starts the timer itself. A
 * CountDownInterface, if given, receives false on every tick and true at the end.
 */
package com.eldedor.patient.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/*
验证码倒计时
 */
public class CountDownTask extends CountDownTimer {
    private TextView textView_countDown;
    private Button button_countDown;
    private CountDownInterface countDownInterface;

    /**
     * Leaves the view and listener null, so onTick and onFinish change nothing, and the caller
     * must call start().
     */
    public CountDownTask(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CountDownTask(long millisInFuture, long countDownInterval, View view, CountDownInterface countDownInterface) {
        super(millisInFuture, countDownInterval);
        this.countDownInterface = countDownInterface;
        // A view that is neither TextView nor Button is only logged, which leaves both view fields
        // null so that ticks update no text.
        if (view instanceof TextView)
            this.textView_countDown = (TextView) view;
        else if (view instanceof Button)
            this.button_countDown = (Button) view;
        else
            Log.e("downTask", "view is error");

        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView_countDown != null) {
            // The cast applies before the division: 59500 ms left gives 59500 / 1000 = 59, shown
            // as 59S followed by the retry text, and the remainder is dropped.
            textView_countDown.setText((int) millisUntilFinished / 1000 + "S 重新获取");
            textView_countDown.setTextColor(Color.rgb(133, 133, 133));
            textView_countDown.setEnabled(false);
            textView_countDown.setClickable(false);

        }
        if (button_countDown != null) {
            button_countDown.setText((int) millisUntilFinished / 1000 + "S 重新获取");
            button_countDown.setTextColor(Color.rgb(133, 133, 133));
            button_countDown.setEnabled(false);
            button_countDown.setClickable(false);
        }
        // Called with false on every tick, so the listener can tell the countdown is still
        // running.
        if (countDownInterface != null)
            countDownInterface.CountDownEnd(false);

    }

    @Override
    public void onFinish() {
        if (textView_countDown != null) {
            textView_countDown.setEnabled(true);
            textView_countDown.setText("重新获取验证码");
            textView_countDown.setTextColor(Color.rgb(0, 171, 236));
            textView_countDown.setClickable(true);
        }
        if (button_countDown != null) {
            button_countDown.setEnabled(true);
            button_countDown.setText("重新获取验证码");
            button_countDown.setTextColor(Color.rgb(0, 171, 236));
            button_countDown.setClickable(true);
        }

        if (countDownInterface != null)
            countDownInterface.CountDownEnd(true);

        try {
            // Cancelling after the finish stops the timer; any exception is printed and swallowed.
            cancel();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    public interface CountDownInterface {
        void CountDownEnd(boolean isFinish);
    }
}
