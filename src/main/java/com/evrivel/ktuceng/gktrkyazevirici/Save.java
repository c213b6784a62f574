/*
 * Renders the passed-in text into a bitmap preview with the loaded font, lets the user change its
 * colour and step its size, and writes it to the public Downloads folder as a transparent PNG or a
 * white-backed JPEG, or shares the JPEG. Every colour or size change redraws the img field through
 * drawText from the shared fields Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size, font and
 * color. Saving and sharing both check the storage write permission first. When it is missing, an
 * explanation dialog leads to a request whose code, 0 for save and 1 for share, decides in
 * onRequestPermissionsResult which path resumes. Sharing reuses the JPEG writer and reads the file
 * field that writer leaves behind.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All render state lives in fields, so every handler redraws and saves from the same text, width,
 * size and colour.
 */
public class Save extends AppCompatActivity {
    /**
     * Colour swatches. clickImageButtons tells them apart by reference, so each field must hold
     * the view bound to it in onCreate.
     */
    ImageButton red, green, blue, black, white, kahve;
    Button Button_Save, Button_Share;
    ImageView GokturkImg;
    Bitmap img;
    /**
     * These are the current render parameters: the wrap width in pixels, the text size and an ARGB
     * colour. The size and colour handlers change them, and every later redraw and save reads
     * them.
     */
    int Gokturk_Text_Width, Gokturk_Text_Size, color;
    Typeface font;
    String Gokturk_Text;
    /**
     * Holds the last file written by Create_Image or Create_Image_Jpeg. shareImage reads it right
     * after a JPEG write.
     */
    File file;
    /**
     * Width checks compare 1.5 times the width against this value, and capped sides use one less,
     * so a capped side is 3378 pixels.
     */
    int max_size = 3379;                                        //Resim kenarları için üst sınır (piksel)
    Button Button_Plus, Button_Minus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        //Activite da kullanılacak font tanımlandı
        font = Typeface.createFromAsset(getAssets(), "fonts/yeni.ttf");


        // The font is loaded above before any label is set, because the buttons and labels below
        // use it.
        Button_Plus = findViewById(R.id.plusButton);
        Button_Plus.setTypeface(font);
        Button_Plus.setText("+");

        Button_Minus = findViewById(R.id.minusButton);
        Button_Minus.setTypeface(font);
        Button_Minus.setText("-");


        Button_Save = findViewById(R.id.saveButton);
        Button_Save.setTypeface(font);
        Button_Save.setText("Kayd\u0117t / \uD803\uDC34\uD803\uDC16\uD803\uDC11:\uD803\uDC03\uD803\uDC45");
        Button_Save.setClickable(true);

        Button_Share = findViewById(R.id.shareButton);
        Button_Share.setTypeface(font);
        Button_Share.setText("Paylaş / \uD803\uDC2F\uD803\uDC16\uD803\uDC1E\uD803\uDC41");
        Button_Share.setClickable(true);

        GokturkImg = findViewById(R.id.Gokturk_Img);
        red = findViewById(R.id.red);
        green = findViewById(R.id.green);
        blue = findViewById(R.id.blue);
        black = findViewById(R.id.black);
        white = findViewById(R.id.white);
        kahve = findViewById(R.id.kahve);
        //Button lar için TexView ler tanımlandı
        TextView TextView_Latin_Color, TextView_Gokturk_Color, TextView_Latin_Size, TextView_Gokturk_Size;
        TextView_Latin_Color = findViewById(R.id.colors_latin);
        TextView_Gokturk_Color = findViewById(R.id.colors_gokturk);
        TextView_Latin_Size = findViewById(R.id.latin_font_size);
        TextView_Gokturk_Size = findViewById(R.id.goktur_font_size);
        //Renk yazıları için font yazı ayarlama ve Tanımlama

        TextView_Gokturk_Color.setTypeface(font);
        TextView_Gokturk_Size.setTypeface(font);
        TextView_Latin_Color.setText("Renk:");
        TextView_Gokturk_Color.setText("\uD803\uDC3C\uD803\uDC24\uD803\uDC1A:");
        TextView_Latin_Size.setText("Boyut:");
        TextView_Gokturk_Size.setText("\uD803\uDC09\uD803\uDC06\uD803\uDC16\uD803\uDC43:");
        //aktiviteler arası veri taşıma
        Intent intent = getIntent();
        // The launching activity must supply these extras. getExtras returns null when no extras
        // were added, and getInt gives 0 for a missing key.
        Bundle b = intent.getExtras();
        Gokturk_Text = b.getString("Gokturk_Text");
        Gokturk_Text_Width = b.getInt("Gokturk_Text_Width");
        Gokturk_Text_Size = b.getInt("Gokturk_Text_Size");

        // The preview starts black. color keeps the user's later choice for redraws and saves.
        color = Color.BLACK;
        // When 1.5 times the width reaches max_size, the first preview is drawn at width max_size
        // - 1 with the text size scaled by 1.5. Otherwise it uses the passed width and size.
        // Example: width 2400 gives 3600 ≥ 3379, so size 40 renders as 60 in a 3378-wide bitmap.
        // Width 2000 gives 3000, which keeps width 2000 and the original size.
        if ((Gokturk_Text_Width * 1.5) >= max_size) { //Max_size i geçerse
            if ((Gokturk_Text_Width * 1.5) >= max_size) {
                img = drawText(Gokturk_Text, max_size - 1, (int) (Gokturk_Text_Size * 1.5),
                        font, Color.BLACK, true);
            } else if ((Gokturk_Text_Width * 1.5) < max_size) {
                img = drawText(Gokturk_Text, (int) (Gokturk_Text_Width * 1.5),
                        Gokturk_Text_Size, font, Color.BLACK, true);
            } else img = drawText(Gokturk_Text, max_size - 1, Gokturk_Text_Size,
                    font, Color.BLACK, true);
        } else img = drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                font, Color.BLACK, true);
        GokturkImg.setImageBitmap(img);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity
            // instance in the task. The EXIT extra is there for MainActivity to read.
            case R.id.Cıkıs:
                Intent exit = new Intent(getApplicationContext(), MainActivity.class);
                exit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                exit.putExtra("EXIT", true);
                startActivity(exit);
                return true;
            case R.id.Hakkinda:
                Intent i = new Intent(getApplicationContext(), About.class);
                startActivity(i);
                return true;
            // Any other item is also reported as handled, so it never reaches the superclass.
            default:
                return true;
        }
    }

    /**
     * A view that matches no swatch leaves color unchanged, yet the preview is still redrawn.
     */
    public void clickImageButtons(View v) {
        //Resim butonlarına renk ve işleme atama, ve Textviewde ki yazının rengini değiştirme
        if (v == red) {
            color = Color.RED;
        } else if (v == green) {
            color = Color.argb(255, 0, 156, 0);
        } else if (v == blue) {
            color = Color.argb(255, 0, 0, 156);
        } else if (v == white) {
            color = Color.WHITE;
        } else if (v == kahve) {
            color = Color.argb(255, 148, 74, 0);
        } else if (v == black) {
            color = Color.BLACK;
        }
        // Redraws from the stored width and size with the new colour. Because save is true, only
        // the height is capped, at max_size - 1.
        img = drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                font, color, true);
        GokturkImg.setImageBitmap(img);
    }

    public void fontSize_increase(View v) {
        // The size grows by 4 with no upper limit. A layout taller than max_size is cut to
        // max_size - 1 rows, because drawText is called with save true.
        Gokturk_Text_Size = Gokturk_Text_Size + 4;
        img = drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                font, color, true);
        GokturkImg.setImageBitmap(img);
    }

    public void fontSize_decrease(View v) {
        // The size is lowered only while it stays above zero, so the text never collapses.
        if (Gokturk_Text_Size > 4) Gokturk_Text_Size = Gokturk_Text_Size - 4;                      //Yazı boyutunu küçültme
        img = drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                font, color, true);
        GokturkImg.setImageBitmap(img);
    }

    public void Image_Save(View v) {
        // The user sees an explanation dialog before the system request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IzinAciklama);
            builder.setTitle(R.string.IzinHeader);
            builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showPermission(0);
                }
            });
            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showToast();
                }
            });
            builder.create().show();
        } else {
            saveImage();
        }
    }

    /**
     * The int is the request code and comes back unchanged to onRequestPermissionsResult, where 0
     * resumes saving and 1 resumes sharing.
     */
    private void showPermission(int permission) {
        // Asks whether or not the permission was denied before.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only the first result is read because exactly one permission is requested. A
                // cancelled request gives empty arrays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    showToast();
                }
                break;
            // Code 1 comes from shareFunction, and a grant resumes sharing.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                } else {
                    showToast();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every denial path uses this toast, for save and share alike.
     */
    private void showToast() {
        Toast.makeText(this, "Paylaşmak ve kaydetmek için Ayarlar -> Uygulamalar -> İzinler'i takip ederek izin vermelisiniz.", Toast.LENGTH_LONG).show();
    }

    private void saveImage() {
        TextView textView = new TextView(this);                                       //Diolog da ekleme yapabilmek için gerekli textView oluşturuldu
        textView.setText("\n\nArkaplan Rengi:");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        AlertDialog.Builder builder = new AlertDialog.Builder(Save.this);//Thıs = activite
        builder.setMessage(R.string.Dikkat).setView(textView);
        builder.setTitle("Arkaplan Rengini Seçiŋ");
        // Both writers re-render from the current fields with save false rather than writing the
        // preview bitmap. The saved height therefore follows the full layout instead of the
        // preview's cap.
        builder.setPositiveButton("Saydam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Create_Image(img, false);
            }
        });
        builder.setNegativeButton("Beyaz", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Create_Image_Jpeg(img, false);
            }
        });
        builder.create().show();
    }

    public void Create_Image(Bitmap img, boolean save) {
        Bitmap transparan = null;
        // With save false, as both calls in this class pass, the last branch runs: stored width
        // and size with no height cap. If drawTextTransparan returns null, compress throws inside
        // the try and the failure toast is shown.
        if ((Gokturk_Text_Width * 1.5) >= max_size && save) {
            if ((Gokturk_Text_Width * 1.5) >= max_size) {
                transparan = drawTextTransparan(Gokturk_Text, max_size - 1, Gokturk_Text_Size, font, color, true);
            } else if ((Gokturk_Text_Width * 1.5) < max_size) {
                transparan = drawTextTransparan(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                        font, color, true);
            } else
                transparan = drawTextTransparan(Gokturk_Text, max_size - 1, Gokturk_Text_Size,
                        font, Color.BLACK, true);
        } else
            transparan = drawTextTransparan(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                    font, color, false);
        // The name has one-second resolution, so two saves in the same second get the same name
        // and FileOutputStream replaces the earlier file.
        String timestamp = new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss").format(new Date());//Resim Ad ı oluşturulmuştur..
        try {
            Environment.getExternalStorageDirectory().toString();
            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), timestamp + ".png");
            OutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so quality 85 is ignored and the transparency cleared in by
            // drawTextTransparan is kept.
            transparan.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
            try {
                // insertImage adds a copy of the saved file to the device's image collection. An
                // OutOfMemoryError from a large image is caught here, so the written file stays
                // and the success toast still follows.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Resim boyutu çok büyük olduğundan oluşturulamadı !", Toast.LENGTH_LONG).show();
            }
            Toast.makeText(getApplicationContext(), "Metin arkaplanı saydam olacak şekilde Download dizinine kaydedilmiştir.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Resim oluşturulamadı!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This is the white-background counterpart of Create_Image. shareImage also uses it and relies
     * on it setting the file field, or clearing it when the write fails.
     */
    public void Create_Image_Jpeg(Bitmap img, boolean save) {
        Bitmap beyazli = null;

        if ((Gokturk_Text_Width * 1.5) >= max_size && save) {
            if ((Gokturk_Text_Width * 1.5) >= max_size) {
                beyazli = drawText(Gokturk_Text, max_size - 1, Gokturk_Text_Size, font, color, true);
            } else if ((Gokturk_Text_Width * 1.5) < max_size)
                beyazli = drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                        font, color, true);

            else beyazli = drawText(Gokturk_Text, max_size - 1, Gokturk_Text_Size,
                        font, Color.BLACK, true);
        } else
            beyazli = drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,
                    font, color, false);
        // Same one-second naming as the PNG writer but with underscores. The .jpg extension keeps
        // it apart from a PNG written in the same second.
        String timestamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        try {
            Environment.getExternalStorageDirectory().toString();
            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), timestamp + ".jpg");
            OutputStream fOut = new FileOutputStream(file);
            // JPEG has no alpha channel, which matches the opaque, white-filled RGB_565 bitmap
            // from drawText. Quality 85 is lossy.
            beyazli.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            fOut.close();
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Resim boyutu çok büyük olduğundan oluşturulamadı !", Toast.LENGTH_LONG).show();
            }
            Toast.makeText(getApplicationContext(), "Metin arkaplanı beyaz olarak Download dizinine kaydedilmiştir.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
            Toast.makeText(getApplicationContext(), "Resim oluşturulamadı !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lays the text out with StaticLayout wrapped at textWidth, paints an opaque RGB_565 bitmap of
     * that width white, and draws the layout at the origin. With save true, a layout at least
     * max_size tall is cut to max_size - 1 rows and the lines past that are lost. With save false
     * the full height is attempted, and an exception from createBitmap returns null after a toast.
     */
    public Bitmap drawText(String text, int textWidth, int textSize, Typeface t, int mycolor, boolean save) {
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        textPaint.setTypeface(t);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(mycolor);
        textPaint.setTextSize(textSize);

        // Line spacing is 1.1 times the font height plus 1 pixel, and includePad true adds the
        // font's top and bottom padding, so getHeight grows with both.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f, 1f, true);

        Bitmap bMap;

        // Example: a layout 4000 high with save true gives a 3378-high bitmap.
        if (staticLayout.getHeight() >= max_size && save) {
            bMap = Bitmap.createBitmap(textWidth, max_size - 1, Bitmap.Config.RGB_565);
        } else {
            try {
                bMap = Bitmap.createBitmap(textWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Resim boyutu çok büyük olduğundan oluşturulamadı !", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        Canvas canvas = new Canvas(bMap);
        Paint mypaint = new Paint();
        mypaint.setStyle(Paint.Style.FILL);
        mypaint.setColor(Color.WHITE);
        // The white fill is needed because RGB_565 has no alpha and a fresh bitmap's zeroed pixels
        // would show as black.
        canvas.drawPaint(mypaint);
        canvas.save();
        // calculate x and y position where your text will be placed
        float textXPosition = 0;
        float textYPosition = 0;
        canvas.translate(textXPosition, textYPosition);

        staticLayout.draw(canvas);
        canvas.restore();
        return bMap;
    }

    /**
     * Transparent counterpart of drawText. ARGB_8888 keeps alpha, the canvas is cleared to fully
     * transparent, and spacing is plain single (multiplier 1, extra 0), so the height can be
     * smaller than drawText's for the same text. Its paint has none of the anti-alias or
     * linear-text flags that drawText sets.
     */
    public Bitmap drawTextTransparan(String text, int textWidth, int textSize, Typeface t, int mycolor, boolean save) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(t);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(mycolor);
        textPaint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        Bitmap bMap;

        if (staticLayout.getHeight() >= max_size && save) {
            bMap = Bitmap.createBitmap(textWidth, max_size - 1, Bitmap.Config.ARGB_8888);
        } else {
            try {
                bMap = Bitmap.createBitmap(textWidth, staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Resim boyutu çok büyük olduğundan oluşturulamadı !", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        Canvas canvas = new Canvas(bMap);
        Paint mypaint = new Paint();
        // CLEAR mode writes zero to every channel, including alpha, which gives the transparent
        // background that the PNG keeps.
        mypaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(mypaint);
        canvas.save();
        // calculate x and y position where your text will be placed
        float textXPosition = 0;
        float textYPosition = 0;
        canvas.translate(textXPosition, textYPosition);
        // draw text to the Canvas
        staticLayout.draw(canvas);
        canvas.restore();
        return bMap;
    }

    public void shareFunction(View v) {
        // Same permission gate as Image_Save, but with request code 1, so a grant resumes sharing
        // instead of saving.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IzinAciklama);
            builder.setTitle(R.string.IzinHeader);
            builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // A grant with code 1 goes on to shareImage in onRequestPermissionsResult.
                    showPermission(1);
                }
            });
            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showToast();
                }
            });
            builder.create().show();
        } else {
            shareImage();
        }
    }

    /**
     * Writes a fresh JPEG first. The file field read on the next line is the one that call just
     * set, so the order of these two steps matters. A failed write leaves it null.
     */
    private void shareImage() {
        Create_Image_Jpeg(img, false);
        // Returns without sharing when the JPEG write failed.
        if (file == null) return;
        String path = file.getAbsolutePath();
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, path);
        // Create_Image_Jpeg's insertImage stores its own copy. This inserts a separate media row
        // pointing at the written path, to get a content URI that the receiving app can open.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick which app receives the single JPEG stream.
        startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
    }
}
