/*
 * Start screen that can ask for permission to write to external storage and fills the word
 * database on the first run. If the permission is denied on entry, a dialog either requests it or
 * shows a toast saying how to grant it later. On the first run, tracked by a flag in the "SQL"
 * shared preferences, it inserts two fixed word lists through DBHelper and then clears the flag.
 * The skip button becomes clickable only after this setup, and its handler opens MainActivity and
 * finishes this screen.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Intro extends AppCompatActivity {

    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Button skip_button = findViewById(R.id.Skip_Button);
        // Turned off until the first-run seeding below is done; it is turned back on as the last
        // step of onCreate.
        skip_button.setClickable(false);

        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/yeni.ttf");
        skip_button.setTypeface(font);
        skip_button.setText("Geç / \uD803\uDC0F\uD803\uDC32");

        // The dialog is shown but not waited on, so the code after this block runs at once,
        // whatever the user picks later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IzinAciklama);
            builder.setTitle(R.string.IzinHeader);
            builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showPermission();
                }
            });
            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showToast();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        }

        // Creating the helper does not open the database. The first insert below does that, which
        // runs DBHelper.onCreate on a fresh install, or onUpgrade when an older schema version is
        // present.
        dbHelper = new DBHelper(Intro.this);

        // This flag is separate from the database version, so a version bump reseeds through
        // DBHelper.onUpgrade instead.
        SharedPreferences preferences = getSharedPreferences("SQL",MODE_PRIVATE);
        boolean firstTime = preferences.getBoolean("firstTime", true);
        if(firstTime){
            String yeniNazalWord[] = {"anla", "anlaş", "andır", "anır", "anlat",
                    "aydın",
                    "benze", "bengü", "binbaşı","buna", "beniz",
                    "benzi","bunal","boynuz", "çene", "çınla",
                    "deniz", "dene", "densiz", "denli", "denge",
                    "dondurma","dinle", "dinlen","dünür","donuz",
                    "domuz", "derin", "dondur", "ense", "engin",
                    "geniş", "geniz", "genzi", "genze", "gönül",
                    "gönlü", "gönle","inle","irin","konuş",
                    "konşu", "komşu","kanlu","kağnı","karanlı",
                    "ona", "onunla", "buna", "şuna", "bana", "sana",
                    "sansar", "onurga", "omurga", "onar", "önce", "önle", "önlü",
                    "öncü", "önder", "pınar", "son",
                    "sonra", "sine", "sinir", "sinirlen","sinsi",
                    "sindir","süngü","tanrı", "ünlü", "yeni",
                    "yalnız", "yanlış", "yanıl","yalın","yeniçeri",
                    "yankı","yansı", "yön", "yün"};

            String kapaliE[] = {"beş", "beri", "beşi", "derle", "demin", "deve", "elçi","ertesi",
                    "erken","eriş", "edin", "edil", "gece", "geci", "geniş"//0-14
                    ,"geri", "geyi", "ver", "verim", "yer", "yele", "yedi", "yede", "yem","yemiş", "yeğen",//15-25
                    "yerin", "yetiş", "yetmiş", "derne"//26-29
                    ,"eğil", "eğdir", "eğri", "eğer","veri","eğim","eğik", "deyim", "ermiş","etki"//30-39
                    ,"etken","eğreti","yerel", "yeryüzü", "yerleş", "yeğle","verece", "verici","verdir"};//40-48

            // Each word goes through its own insert call, so the database is opened and closed
            // once per word.
            for(int i=0;i<yeniNazalWord.length;i++)
            {
                dbHelper.insert_Nazal_N_Word(yeniNazalWord[i]);
            }

            for(int i=0;i<kapaliE.length;i++){
                dbHelper.insert_Kapali_E_Word(kapaliE[i]);
            }
            // The flag is cleared only after both loops finish. If an insert throws, seeding runs
            // again on the next launch. commit writes the value before it returns.
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("firstTime", false);
            edit.commit();
        }

        skip_button.setClickable(true);

    }

    /**
     * Request code 0 links the system's answer to the matching case in onRequestPermissionsResult.
     */
    private void showPermission(){
        // Asks whether or not the permission was denied before.
        ActivityCompat.requestPermissions(Intro.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs when the user turns down the dialog; no permission request is made in that case.
     */
    private void showToast(){
        Toast.makeText(this, "Daha sonra Ayarlar -> Uygulamalar -> İzinler'i takip ederek izin verebilirsiniz.", Toast.LENGTH_LONG).show();
    }

    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0;
    /**
     * Takes a View so it can act as the skip button's onClick handler. finish removes this screen,
     * so pressing back from MainActivity does not come back here.
     */
    public void Skip_Button_Fonk(View view){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing further to do once the permission is granted
                }
                break;
            }

        }
    }

}
