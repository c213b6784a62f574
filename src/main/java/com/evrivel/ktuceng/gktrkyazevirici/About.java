/*
 * Shows an about screen with one button. The button uses a font loaded from the app's assets, and
 * its handler closes the screen.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {
    Button skip_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        skip_button = findViewById(R.id.About_Skip_Button);

        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/yeni.ttf");
        skip_button.setTypeface(font);
        skip_button.setText("Geç / \uD803\uDC0F\uD803\uDC32");
    }

    /**
     * Takes a View so it can act as the button's onClick handler. onBackPressed finishes this
     * activity, which returns to whichever screen opened it.
     */
    public void Skip_Button_Fonk(View view){
        onBackPressed();
    }
}
