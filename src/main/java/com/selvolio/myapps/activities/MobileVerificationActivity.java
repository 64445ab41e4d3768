/*
 * Collects a phone number with its country code and opens MobileVerificationActivity2 with the
 * combined number in the extra "mobile". The keyboard Done or Enter action and the Send OTP button
 * run the same steps: reject an empty field, hide the keyboard, then navigate.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selvolio.myapps.R;
import com.hbb20.CountryCodePicker;

public class MobileVerificationActivity extends AppCompatActivity {
    CountryCodePicker countryCodePicker;
    private EditText etMobile;
    private Button btnSendOTP;

    /**
     * Back both finishes this screen and starts MainActivity explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MobileVerificationActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        etMobile = (EditText) findViewById(R.id.etMobile);
        btnSendOTP = (Button) findViewById(R.id.btnSendOTP);
        countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);

        // With clearFocus below, the keyboard stays hidden when the screen opens until the user
        // taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        etMobile.clearFocus();

        etMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

                // Accepts the Done action, which arrives with a null keyEvent, or a hardware Enter
                // press; checking ACTION_DOWN means Enter's down and up events open the next
                // screen only once.
                if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) && ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE))) {
                    // Only emptiness is checked, so any non-empty text, such as spaces, passes.
                    if (etMobile.getText().toString().length() == 0) {
                        Toast.makeText(MobileVerificationActivity.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    } else {

                        // Hides the keyboard from whichever view has focus before leaving the
                        // screen.
                        View view1 = getCurrentFocus();

                        if (view1 != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }

                        Intent i = new Intent(MobileVerificationActivity.this, MobileVerificationActivity2.class);
                        // The picker prefix is joined straight to the typed digits, e.g. "+44" and
                        // "7700900123" give "+447700900123".
                        i.putExtra("mobile", countryCodePicker.getSelectedCountryCodeWithPlus() + etMobile.getText().toString());
                        startActivity(i);
                    }
                }
                // Returning false lets the default handling of the action still run after this
                // listener.
                return false;
            }
        });
        // Repeats the editor action's steps for a button tap, so both paths pass the same "mobile"
        // extra.
        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etMobile.getText().toString().length() == 0) {
                    Toast.makeText(MobileVerificationActivity.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else {

                    View view2 = getCurrentFocus();

                    if (view2 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                    }
                    Intent i = new Intent(MobileVerificationActivity.this, MobileVerificationActivity2.class);
                    i.putExtra("mobile", countryCodePicker.getSelectedCountryCodeWithPlus() + etMobile.getText().toString());
                    startActivity(i);
                }
            }
        });

    }

}
