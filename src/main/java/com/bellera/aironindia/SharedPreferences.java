/*
 * Stores and reads string values in the app's private preferences file "Prefence_values", under
 * the key constants declared below. The constructor opens the file and one editor for it. Each
 * save call writes and commits at once, and getvalue reads a value back. A double is stored as its
 * String.valueOf text, so it comes back from getvalue as a string.
 */
package com.bellera.aironindia;

import android.app.Activity;

public class SharedPreferences {

    Activity activity;

    public static final String Acc_Userlogedin = "Acc_userlogedin";


    public static final String Acc_HOLDER_name_shrd = "Acc_HOLDER_name";

    public static final String Acc_userName = "Acc_user_name";
    public static final String Acc_DbID_shrd = "Acc_DbID";
    public static final String Acc_email_shrd = "Acc_email";
    public static final String Acc_mobile_shrd = "Acc_mobile";
    public static final String Acc_department_shrd = "Acc_department";
    public static final String Acc_gender_shrd = "Acc_gender";
    public static final String Acc_createdby_shrd = "Acc_createdby";
    public static final String Acc_aadhar_shrd = "Acc_aadhar";
    public static final String Acc_address_shrd = "Acc_address";
    public static final String Acc_city_shrd = "Acc_city";
    public static final String Acc_state_shrd = "Acc_state";
    public static final String Acc_country_shrd = "Acc_country";
    public static final String Acc_Pan_shrd = "Acc_Pan";
    public static final String Acc_Userclickedpossition = "Acc_userclickedpossition";

    public static final String Acc_driving_shrd = "Acc_driving";

    public static final String Acc_status1_shrd = "Acc_status1";
    public static final String Acc_status2_shrd = "Acc_status2";
    public static final String Acc_status3_shrd = "Acc_status3";


    public static final String Acc_userId_shrd = "Acc_userId";

    android.content.SharedPreferences shared_pref;
    android.content.SharedPreferences.Editor shared_editor;

    public SharedPreferences(Activity activity){
        this.activity = activity;
        // A null activity leaves shared_pref and shared_editor null, so a live activity must be
        // passed before save or getvalue is called.
        if(this.activity!=null){
            shared_pref = activity.getSharedPreferences("Prefence_values", Activity.MODE_PRIVATE);
            shared_editor = shared_pref.edit();
        }
    }

    public void save(String key, String Value){
        shared_editor.putString(key,Value);
        // commit writes synchronously, so the value can be read back as soon as save returns.
        shared_editor.commit();
    }

    public void save(String key,double value){
        // For example, 12.5 is stored as the text "12.5"; callers must parse what getvalue
        // returns.
        shared_editor.putString(key,String.valueOf(value));
        shared_editor.commit();
    }
    public String getvalue(String key){
        // A key that was never saved yields null, not an empty string.
        return shared_pref.getString(key,null);
    }
}
