/*
 * Converts Latin-script Turkish typed into one field into Old Turkic script shown in a second
 * field, and passes the result on for saving or sharing. Translate lowercases the input by Turkish
 * rules, splits it with Preprocess, and edits each token in place. The edits come from exception
 * lists, prefix lookups through DBHelper, suffix changes after two fixed words, and letter merges.
 * Rules then converts each token, tokens holding digits stay in Latin form, and ":" is inserted
 * between words. onCreate must run first because it loads the font and views that Translate and
 * ConvertToBitmap use; Save is enabled only once Translate has handled a token.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    EditText Latin_Text, Gokturk_Text;
    TextView Latin_Turk_TextView, Turk_Turk_TextView;
    Button Translate_Button, Save_Button;
    LinearLayout mainLayout;
    StringBuffer Latin_Word;
    /**
     * Loaded from the app's assets in onCreate and applied to the labels, the buttons and, at the
     * start of each Translate call, to the output field.
     */
    public Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An EXIT extra set to true closes the activity, but finish() does not return, so the rest
        // of onCreate still runs and sets up every view.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("EXIT", false)) finish();
        }

        mainLayout = findViewById(R.id.myLayout);
        font = Typeface.createFromAsset(getAssets(), "fonts/yeni.ttf");

        Latin_Turk_TextView = findViewById(R.id.Latin_Turk_TextView);
        Latin_Turk_TextView.setTypeface(font, Typeface.NORMAL);
        Latin_Turk_TextView.setText("\uD803\uDC1E\uD803\uDC43\uD803\uDC24:");
        Latin_Turk_TextView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

        Turk_Turk_TextView = findViewById(R.id.Turk_Turk_TextView);
        Turk_Turk_TextView.setTypeface(font);
        Turk_Turk_TextView.setTypeface(font, Typeface.NORMAL);
        Turk_Turk_TextView.setText("\uD803\uDC45\uD803\uDC07\uD803\uDC3C\uD803\uDC1C:");
        Turk_Turk_TextView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

        Latin_Text = findViewById(R.id.Latin_Text);
        Latin_Text.setHint("Latin Metin");
        Gokturk_Text = findViewById(R.id.Gokturk_Text);
        Gokturk_Text.setHint("Göktürk Metin");
        // The output stays an EditText but is made selectable so its text can be copied.
        Gokturk_Text.setTextIsSelectable(true);

        Translate_Button = findViewById(R.id.Translate_Button);
        Translate_Button.setTypeface(font);
        Translate_Button.setText("Çevir / \uD803\uDC32\uD803\uDC0B\uD803\uDC3C");
        Save_Button = findViewById(R.id.Save_Button);
        Save_Button.setTypeface(font);
        Save_Button.setText("    Kayd\u0117t / Payla\u015f\n\uD803\uDC2F\uD803\uDC16\uD803\uDC1E\uD803\uDC41 / \uD803\uDC34\uD803\uDC16\uD803\uDC11:\uD803\uDC03\uD803\uDC45");
        // Translate enables this inside its token loop, so it stays disabled when the input yields
        // no tokens.
        Save_Button.setEnabled(false);
        Save_Button.setClickable(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true marks every item as handled, including ids other than the two checked
        // here.
        int id = item.getItemId();
        if (id == R.id.Hakkinda) {
            startActivity(new Intent(getApplicationContext(), About.class));
        } else if (id == R.id.Cıkıs) {
            finish();
        }
        return true;
    }

    /**
     * Rebuilds the output from scratch on each call: Gokturk_Word starts empty and the field is
     * reset after every token, so it ends as the concatenation of all converted tokens and
     * separators. Tokens are edited in place in the array, which lets the step for one token
     * rewrite the next token before its turn comes.
     */
    public void Translate(View v) {
        Gokturk_Text.setTypeface(font);

        Rules rules = new Rules();

        // Lowercased by Turkish rules whatever the device's locale, so I becomes ı and İ becomes i.
        String latin = Latin_Text.getText().toString().replace("\u0130", "i").toLowerCase(new Locale("tr"));

        // Cleared by the separator logic below when a token is the last one or is followed by
        // punctuation; while false, the next token skips the ":" decision and goes through the
        // counting branch instead.
        Boolean isWord = true;

        Preprocess preprocess = new Preprocess();

        String[] Latin_Word = preprocess.Preprocess(latin);

        String Gokturk_Word = "";

        int words_after_newline = 0;
        int i = 0;
        int brace_count = 0;
        int paren_count = 0;
        int quote_count = 0;
        int bracket_count = 0;

        while (i < Latin_Word.length) {

            // Tokens holding "türük" but not "göktürük" bypass all spelling rules below and are
            // split at the match. A prefix longer than one character goes through
            // Text_Size_Length_Bigger_One, while an empty or one-character prefix goes through
            // Original_Alphabet. For "türükler" the match is at 0, so the prefix is "".
            if (Latin_Word[i].indexOf("g\u00f6kt\u00fcr\u00fck") == -1 && Latin_Word[i].indexOf("t\u00fcr\u00fck") >= 0) {
                int turuk_pos = Latin_Word[i].indexOf("t\u00fcr\u00fck");
                if (turuk_pos > 1) {
                    Latin_Word[i] = rules.Text_Size_Length_Bigger_One(
                            Latin_Word[i].substring(0, turuk_pos), false, false)
                            + rules.Text_Size_Length_Bigger_One(
                            Latin_Word[i].substring(turuk_pos, Latin_Word[i].length()), false, false);
                    Gokturk_Word += Latin_Word[i];
                    Gokturk_Text.setText(Gokturk_Word);
                } else {
                    Latin_Word[i] = rules.Original_Alphabet(Latin_Word[i].substring(0, turuk_pos))
                            + rules.Text_Size_Length_Bigger_One(
                            Latin_Word[i].substring(turuk_pos, Latin_Word[i].length()), false, false);
                    Gokturk_Word += Latin_Word[i].trim();
                    Gokturk_Text.setText(Gokturk_Word);
                }
            } else if (!isNumeric(Latin_Word[i]) && Latin_Word[i].indexOf("0") == -1 && Latin_Word[i].indexOf("7") == -1
                    && Latin_Word[i].indexOf("2") == -1 && Latin_Word[i].indexOf("8") == -1
                    && Latin_Word[i].indexOf("6") == -1 && Latin_Word[i].indexOf("3") == -1
                    && Latin_Word[i].indexOf("9") == -1 && Latin_Word[i].indexOf("5") == -1
                    && Latin_Word[i].indexOf("4") == -1 && Latin_Word[i].indexOf("1") == -1) {

                // Tokens containing teQri are given front vowels throughout: every a becomes e and
                // every ı becomes i.
                if (Latin_Word[i].length() >= 2 && Latin_Word[i].indexOf("teQri") != -1) {
                    Latin_Word[i] = Latin_Word[i].replace("a", "e");
                    Latin_Word[i] = Latin_Word[i].replace("\u0131", "i");
                }

                Boolean Nazal_n = false;
                Boolean Kapali_e = false;
                int Nazal_n_Position = 0;

                if (Latin_Word[i].length() >= 2) {
                    // The check matches an exception anywhere in the token, not only at its start.
                    // So "yenilgiler" contains "yenilgi" and skips the lookup, and Nazal_n stays
                    // false with position 0.
                    String[] Nazal_n_Exceptions = {"anlak", "banal", "benzen", "\u00e7enek", "\u00e7enet", "denet",
                            "derinti", "enser", "enginar", "engizisyon", "irinti", "konu\u015flan", "konu\u015fu",
                            "kay\u0131nt\u0131", "sanat", "sanal", "sonar", "sonat", "sonda", "sinema", "sinerji",
                            "sineroman", "sineztesi", "sineye", "sinsin", "yenik", "yenilgi", "onay", "onat",
                            "yenilir", "yenili\u015f", "yenil", "yenilmezlik", "yenir", "yenirce", "yeni\u015feme",
                            "yans\u0131z", "onad", "onam"};
                    int exception_pos = -1;
                    for (int k = 0; k < Nazal_n_Exceptions.length; k++) {
                        exception_pos = Latin_Word[i].indexOf(Nazal_n_Exceptions[k]);
                        if (exception_pos != -1) break;
                    }
                    if (exception_pos == -1) {
                        // the shortest prefix found in the database marks where the nasal n starts
                        for (int k = 2; k <= Latin_Word[i].length(); k++) {
                            Nazal_n = DB_Search_Nazal_n(Latin_Word[i].substring(0, k));
                            if (Nazal_n) {
                                Nazal_n_Position = k;
                                break;
                            }
                        }
                    }

                    String[] Kapali_e_Exceptions = {"be\u015faret", "be\u015fer", "be\u015fme", "be\u015fu\u015f",
                            "beribenzer", "beril", "developman", "deveran", "el\u00e7im", "eri\u015fte", "geriatri",
                            "geril", "geri\u015f", "geriz", "veranda", "verem", "verev", "verit", "vermut", "verni",
                            "veronika", "versiyon", "veryans\u0131n", "yemeni", "yemen", "yemin", "yemye\u015fil",
                            "yele\u00e7", "yelek", "yeleme", "yelenge\u00e7", "vera", "veresiye", "be\u015famel",
                            "be\u015fir"};
                    exception_pos = -1;
                    for (int k = 0; k < Kapali_e_Exceptions.length; k++) {
                        exception_pos = Latin_Word[i].indexOf(Kapali_e_Exceptions[k]);
                        if (exception_pos != -1) break;
                    }
                    if (exception_pos == -1) {
                        // Unlike the nasal-n search, prefixes start at length 3 and only the flag
                        // is kept, not where the match ended.
                        for (int k = 3; k <= Latin_Word[i].length(); k++) {
                            Kapali_e = DB_Search_Kapali_e(Latin_Word[i].substring(0, k));
                            if (Kapali_e) break;
                        }
                    }
                }

                // after "seniñ" the n of the next word's suffix is written as ñ
                if (i < Latin_Word.length - 1 && Latin_Word[i].equals("seni\u00f1")) {
                    int next = i + 1;
                    int next_length = Latin_Word[next].length();
                    boolean replaced = false;
                    // Longer suffixes are tried first, each group gated by the next token's length
                    // and stopped at the first hit by the short-circuit ||. For "evinden" (length
                    // 7), "ndan" fails and "nden" succeeds, giving "eviñden", so the shorter
                    // groups never run.
                    if (next_length > 4) {
                        replaced = Replace_Suffix(Latin_Word, next, "ndan", "\u00f1dan")
                                || Replace_Suffix(Latin_Word, next, "nden", "\u00f1den");
                    }
                    if (next_length > 3 && !replaced) {
                        replaced = Replace_Suffix(Latin_Word, next, "nda", "\u00f1da")
                                || Replace_Suffix(Latin_Word, next, "nin", "\u00f1i\u00f1")
                                || Replace_Suffix(Latin_Word, next, "n\u0131n", "\u00f1\u0131\u00f1")
                                || Replace_Suffix(Latin_Word, next, "nun", "\u00f1u\u00f1")
                                || Replace_Suffix(Latin_Word, next, "nde", "\u00f1de");
                    }
                    if (next_length > 2 && !replaced) {
                        replaced = Replace_Suffix(Latin_Word, next, "n\u0131", "\u00f1\u0131")
                                || Replace_Suffix(Latin_Word, next, "ni", "\u00f1i")
                                || Replace_Suffix(Latin_Word, next, "na", "\u00f1a")
                                || Replace_Suffix(Latin_Word, next, "ne", "\u00f1e")
                                || Replace_Suffix(Latin_Word, next, "nu", "\u00f1u");
                    }
                }

                // after "siziñ" the n of the next word's suffix is written as ñ
                if (i < Latin_Word.length - 1 && Latin_Word[i].equals("sizi\u00f1")) {
                    int next = i + 1;
                    int next_length = Latin_Word[next].length();
                    boolean replaced = false;
                    // The same longest-first order as for "seniñ", here over the plural-possessive
                    // endings; a hit in one length group stops the groups after it.
                    if (next_length > 6) {
                        replaced = Replace_Suffix(Latin_Word, next, "nizden", "\u00f1izden")
                                || Replace_Suffix(Latin_Word, next, "n\u0131zdan", "\u00f1\u0131zdan")
                                || Replace_Suffix(Latin_Word, next, "nuzdan", "\u00f1uzdan");
                    }
                    if (next_length > 5 && !replaced) {
                        replaced = Replace_Suffix(Latin_Word, next, "n\u0131zda", "\u00f1\u0131zda")
                                || Replace_Suffix(Latin_Word, next, "nizde", "\u00f1izde")
                                || Replace_Suffix(Latin_Word, next, "nuzda", "\u00f1uzda")
                                || Replace_Suffix(Latin_Word, next, "nizin", "\u00f1izi\u00f1")
                                || Replace_Suffix(Latin_Word, next, "n\u0131z\u0131n", "\u00f1\u0131z\u0131\u00f1")
                                || Replace_Suffix(Latin_Word, next, "nuzun", "\u00f1uzu\u00f1");
                    }
                    if (next_length > 4 && !replaced) {
                        replaced = Replace_Suffix(Latin_Word, next, "n\u0131z\u0131", "\u00f1\u0131z\u0131")
                                || Replace_Suffix(Latin_Word, next, "n\u0131za", "\u00f1\u0131za")
                                || Replace_Suffix(Latin_Word, next, "nizi", "\u00f1izi")
                                || Replace_Suffix(Latin_Word, next, "nize", "\u00f1ize")
                                || Replace_Suffix(Latin_Word, next, "nuzu", "\u00f1uzu")
                                || Replace_Suffix(Latin_Word, next, "nuza", "\u00f1uza");
                    }
                    if (next_length > 3 && !replaced) {
                        replaced = Replace_Suffix(Latin_Word, next, "n\u0131z", "\u00f1\u0131z")
                                || Replace_Suffix(Latin_Word, next, "niz", "\u00f1iz")
                                || Replace_Suffix(Latin_Word, next, "nuz", "\u00f1uz");
                    }
                }

                // Repeats the front-vowel change for tokens containing "teñri", after the suffix
                // step has had its chance to produce one.
                if (Latin_Word[i].indexOf("te\u00f1ri") != -1) {
                    Latin_Word[i] = Latin_Word[i].replace("\u0131", "i");
                    Latin_Word[i] = Latin_Word[i].replace("a", "e");
                }

                if (Latin_Word[i].indexOf('j') > -1) {
                    int j_pos = Latin_Word[i].indexOf('j');
                    // Only the first j is checked, but replace changes every j. For "ajan" the j
                    // follows a, giving "acan"; a first j after n keeps every j in the token.
                    if (j_pos > 0 && Latin_Word[i].length() > 1 && Latin_Word[i].charAt(j_pos - 1) != 'n') {
                        Latin_Word[i] = Latin_Word[i].replace("j", "c");
                    }
                }

                // Runs after the j step so a c made from j after i becomes ç as well; h, f and v
                // are then folded into k, p and b before conversion.
                Latin_Word[i] = Latin_Word[i].replace("ic", "i\u00e7");
                Latin_Word[i] = Latin_Word[i].replace("h", "k");
                Latin_Word[i] = Latin_Word[i].replace("f", "p");
                Latin_Word[i] = Latin_Word[i].replace("v", "b");

                // consonant pairs written with a single letter
                if (!Nazal_n) {
                    // "nd" and "nt" both collapse to W, and "nc" and "nç" both collapse to w;
                    // these placeholders are single characters that Rules receives in place of the
                    // pairs.
                    Latin_Word[i] = Latin_Word[i].replace("nd", "W");
                    Latin_Word[i] = Latin_Word[i].replace("nc", "w");
                    Latin_Word[i] = Latin_Word[i].replace("nt", "W");
                    Latin_Word[i] = Latin_Word[i].replace("n\u00e7", "w");
                    Latin_Word[i] = Latin_Word[i].replace("ny", "q");
                } else {
                    // When a nasal-n prefix was found, pairs are merged only after
                    // Nazal_n_Position. With position 4 on "abcnda", "abcn" is kept and only "da"
                    // is searched, so an "nd" spanning the split stays unmerged.
                    String nazal_part = Latin_Word[i].substring(Nazal_n_Position).replace("nd", "W")
                            .replace("nc", "w").replace("nt", "W").replace("n\u00e7", "w").replace("ny", "q");
                    Latin_Word[i] = Latin_Word[i].substring(0, Nazal_n_Position) + nazal_part;
                }
                // The l pairs merge regardless of the nasal-n flag.
                Latin_Word[i] = Latin_Word[i].replace("lt", "x");
                Latin_Word[i] = Latin_Word[i].replace("ld", "x");

                int len = Latin_Word[i].length();

                // The length is taken after all rewrites. An empty token adds nothing, but the
                // separator logic below still runs for it; one character goes through
                // Keyboard_Alphabet, and longer tokens through Text_Size_Length_Bigger_One with
                // both lookup flags.
                switch (len) {
                    case 0:
                        break;
                    case 1:
                        if (isNumeric(Latin_Word[i])) {
                            Gokturk_Word += Latin_Word[i];
                        } else {
                            Gokturk_Word += rules.Keyboard_Alphabet(Latin_Word[i]);
                        }
                        Gokturk_Text.setText(Gokturk_Word);
                        break;
                    default:
                        if (isNumeric(Latin_Word[i])) {
                            Gokturk_Word += Latin_Word[i];
                        } else {
                            Gokturk_Word += rules.Text_Size_Length_Bigger_One(Latin_Word[i], Nazal_n, Kapali_e);
                        }
                        Gokturk_Text.setText(Gokturk_Word);
                        break;
                }
            } else {
                int len = Latin_Word[i].length();

                // Tokens containing digits are appended in Latin form: single characters and
                // numbers unchanged, and mixed tokens after the optional reordering below.
                switch (len) {
                    case 0:
                        break;
                    case 1:
                        Gokturk_Word += Latin_Word[i];
                        Gokturk_Text.setText(Gokturk_Word);
                        break;
                    default:
                        if (isNumeric(Latin_Word[i])) {
                            Gokturk_Word += Latin_Word[i];
                        } else {
                            // The leftmost digit of the token: for "a5b1" it gives 1.
                            int sayi_pos_ilk_sira = -1;
                            for (int sayi = 0; sayi < 10; sayi++) {
                                int sayi_pos = Latin_Word[i].indexOf(String.valueOf(sayi));
                                if (sayi_pos != -1 && (sayi_pos_ilk_sira == -1 || sayi_pos < sayi_pos_ilk_sira)) sayi_pos_ilk_sira = sayi_pos;
                            }

                            if (sayi_pos_ilk_sira != -1) {
                                // If the next token is a number, the letters before the first
                                // digit take that number and the digit tail becomes the next
                                // token, handled on the next pass. For "ab12" followed by "3",
                                // "ab3" is appended and the next token becomes "12".
                                if ((i + 1) < Latin_Word.length && isNumeric(Latin_Word[i + 1])) {
                                    String Latin_Word_harf = Latin_Word[i].substring(0, sayi_pos_ilk_sira);

                                    String Latin_Word_rakam = Latin_Word[i].substring(sayi_pos_ilk_sira, Latin_Word[i].length());

                                    Latin_Word[i] = Latin_Word_harf + Latin_Word[i + 1];

                                    Latin_Word[i + 1] = Latin_Word_rakam;
                                }

                                Gokturk_Word += Latin_Word[i];

                            } else {
                                Gokturk_Word += Latin_Word[i];
                            }
                        }
                        Gokturk_Text.setText(Gokturk_Word);
                        break;
                }
            }
            // Separator logic: ":" is appended after a token unless it is a newline, the last
            // token, one of % # ^, or followed by one of the listed punctuation marks, a newline
            // or a closing mark.
            if (!Latin_Word[i].equals("\n")) {
                if (i < Latin_Word.length - 1
                        && isWord
                        && !Latin_Word[i].equals("%")
                        && !Latin_Word[i].equals("#")
                        && !Latin_Word[i].equals("^")
                        && !Latin_Word[i + 1].equals("!")
                        && !Latin_Word[i + 1].equals("+")
                        && !Latin_Word[i + 1].equals("$")
                        && !Latin_Word[i + 1].equals("&")
                        && !Latin_Word[i + 1].equals("/")
                        && !Latin_Word[i + 1].equals("?")
                        && !Latin_Word[i + 1].equals("=")
                        && !Latin_Word[i + 1].equals("*")
                        && !Latin_Word[i + 1].equals("\\")
                        && !Latin_Word[i + 1].equals("-")
                        && !Latin_Word[i + 1].equals("_")
                        && !Latin_Word[i + 1].equals("|")
                        && !Latin_Word[i + 1].equals("<")
                        && !Latin_Word[i + 1].equals(">")
                        && !Latin_Word[i + 1].equals(".")
                        && !Latin_Word[i + 1].equals(":")) {

                    // Opening marks get no separator after them. A double quote adds ":" only on
                    // every second occurrence, when quote_count returns to 0, so the separator
                    // follows the closing quote.
                    if (Latin_Word[i].equals("\"") || Latin_Word[i].equals("'") || Latin_Word[i].equals("{")
                            || Latin_Word[i].equals("(") || Latin_Word[i].equals("[")) {
                        switch (Latin_Word[i]) {
                            case "\"":
                                quote_count++;
                                if (quote_count == 2) {
                                    Gokturk_Word += ":";
                                    quote_count = 0;
                                }
                                break;
                            case "{":
                                if (brace_count == 0) ;
                                else brace_count++;
                                break;
                            case "(":
                                if (paren_count == 0) ;
                                else paren_count++;
                                break;
                            case "[":
                                if (bracket_count == 0) ;
                                else bracket_count++;
                                break;
                        }
                    } else if (i < Latin_Word.length - 1 && !Latin_Word[i + 1].equals("\n")) {

                        // A following closing quote (only once a quote is open), brace,
                        // parenthesis or bracket suppresses the separator so it is not placed
                        // before the mark.
                        if ((quote_count != 0 && Latin_Word[i + 1].equals("\""))
                                || Latin_Word[i + 1].equals("}")
                                || Latin_Word[i + 1].equals(")")
                                || Latin_Word[i + 1].equals("]")) {
                            switch (Latin_Word[i + 1]) {
                                case "}":
                                    brace_count--;
                                    break;
                                case ")":
                                    paren_count--;
                                    break;
                                case "]":
                                    bracket_count--;
                                    break;
                            }
                        } else {
                            Gokturk_Word += ":";
                        }
                    }
                } else {
                    // Reached for the last token, while isWord is false, after % # ^, or before
                    // punctuation. The counter rises only when the next token exists, is not the
                    // last, and is not punctuation. A counter still at 0 clears isWord; otherwise
                    // isWord is restored, and ":" is added if the previous token was % # or ^.
                    if ((i + 1) < (Latin_Word.length - 1)
                            && !Latin_Word[i + 1].equals("!")
                            && !Latin_Word[i + 1].equals("+")
                            && !Latin_Word[i + 1].equals("$")
                            && !Latin_Word[i + 1].equals("&")
                            && !Latin_Word[i + 1].equals("/")
                            && !Latin_Word[i + 1].equals("?")
                            && !Latin_Word[i + 1].equals("=")
                            && !Latin_Word[i + 1].equals("*")
                            && !Latin_Word[i + 1].equals("\\")
                            && !Latin_Word[i + 1].equals("-")
                            && !Latin_Word[i + 1].equals("_")
                            && !Latin_Word[i + 1].equals("|")
                            && !Latin_Word[i + 1].equals("<")
                            && !Latin_Word[i + 1].equals(">")
                            && !Latin_Word[i + 1].equals(".")
                            && !Latin_Word[i + 1].equals(":")) {
                        words_after_newline++;
                    }
                    if (words_after_newline < 1) {
                        isWord = false;
                    } else {
                        if ((i - 1) < (Latin_Word.length - 1) && i - 1 >= 0) {
                            if (Latin_Word[i - 1].equals("%")
                                    || Latin_Word[i - 1].equals("#")
                                    || Latin_Word[i - 1].equals("^")) {
                                Gokturk_Word += ":";
                            }
                        }
                        isWord = true;
                        words_after_newline = 0;
                    }
                }
            }

            // Done once per token inside the loop: the keyboard is hidden and Save enabled, so
            // neither happens when Preprocess returns no tokens.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
            Save_Button.setEnabled(true);
            Save_Button.setClickable(true);
            i++;
        }
    }

    // Replaces the last occurrence of suffix that does not start the word; returns whether one was replaced.
    private boolean Replace_Suffix(String[] Words, int index, String suffix, String replacement) {
        String word = Words[index];
        int suffix_length = suffix.length();
        for (int k = 0; k < word.length() && word.length() - suffix_length - k > 0; k++) {
            if (word.substring(word.length() - suffix_length - k, word.length()).indexOf(suffix) != -1) {
                Words[index] = word.substring(0, word.length() - suffix_length - k) + replacement
                        + word.substring(word.length() - k, word.length());
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a new DBHelper on every call; the nasal-n loop in Translate calls this once per prefix
     * tried.
     */
    public boolean DB_Search_Nazal_n(String word) {
        DBHelper dbHelper = new DBHelper(this);
        return dbHelper.DB_Search_Nazal_n(word);
    }

    public boolean DB_Search_Kapali_e(String word) {
        DBHelper dbHelper = new DBHelper(this);
        return dbHelper.DB_Search_Kapali_e(word);
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as "-3", "1.5" or "1e3", and surrounding
     * whitespace, since parseDouble trims its input.
     */
    public static boolean isNumeric(final String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Sends the output text, its measured width in pixels (0 if it has not been laid out), and its
     * text size in pixels cut to an int to the Save activity.
     */
    public void ConvertToBitmap(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Gokturk_Text", Gokturk_Text.getText().toString());
        bundle.putInt("Gokturk_Text_Width", Gokturk_Text.getMeasuredWidth());
        bundle.putInt("Gokturk_Text_Size", (int) Gokturk_Text.getTextSize());

        Intent intent = new Intent(getApplicationContext(), Save.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
