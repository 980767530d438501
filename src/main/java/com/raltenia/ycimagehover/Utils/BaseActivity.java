/*
 * Base screen that registers each created activity with the application object and unregisters it
 * on destroy, and sets the shared FinalData.isapp flag true while it is resumed and false once it
 * is paused.
 */
package com.raltenia.ycimagehover.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltenia.ycimagehover.ImageHoverApplication;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageHoverApplication.getInstance().addActivity(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        FinalData.isapp = true;


    }


    @Override
    public void onPause() {
        super.onPause();
        // Switching between two of these screens pauses one before the next resumes, so the flag
        // ends up true again.
        FinalData.isapp = false;

    }


    @Override
    protected void onDestroy() {
        ImageHoverApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }


}
