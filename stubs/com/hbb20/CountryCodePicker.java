// Stand-in for com.hbb20.CountryCodePicker (CCP, hbb20): a plain view showing "+<code>" of the
// selected country. It keeps the phone code set (setCountryForPhoneCode; from XML
// app:ccp_defaultPhoneCode when declared; else +91, the library's own default), the typeface,
// content colour and whether it is clickable.
package com.hbb20;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountryCodePicker extends LinearLayout {

    private static final int LIBRARY_DEFAULT_PHONE_CODE = 91;

    private final TextView codeView;
    private int phoneCode = LIBRARY_DEFAULT_PHONE_CODE;
    private boolean ccpClickable = true;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        codeView = new TextView(context);
        addView(codeView);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ccp_defaultPhoneCode".equals(attrs.getAttributeName(i))) {
                    phoneCode = attrs.getAttributeIntValue(i, LIBRARY_DEFAULT_PHONE_CODE);
                }
            }
        }
        show();
    }

    public String getSelectedCountryCode() {
        return String.valueOf(phoneCode);
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneCode;
    }

    /**
     * Any number is kept and shown as the code, with no country looked up for it as the library
     * does. This view shows no flag and never opens a country picker.
     */
    public void setCountryForPhoneCode(int phoneCode) {
        this.phoneCode = phoneCode;
        show();
    }

    public void setTypeFace(Typeface typeface) {
        codeView.setTypeface(typeface);
    }

    public Typeface getTypeFace() {
        return codeView.getTypeface();
    }

    public void setContentColor(int color) {
        codeView.setTextColor(color);
    }

    public int getContentColor() {
        return codeView.getCurrentTextColor();
    }

    public void setCcpClickable(boolean clickable) {
        ccpClickable = clickable;
        setClickable(clickable);
    }

    public boolean isCcpClickable() {
        return ccpClickable;
    }

    private void show() {
        codeView.setText(getSelectedCountryCodeWithPlus());
    }
}
