/*
 * Converts typed Latin text, including ş, ç, ı, ö and ü, into another letter set, one word at a
 * time. Keyboard_Alphabet maps one typed character to its output string. Original_Alphabet maps a
 * vowel, or a vowel-consonant pair, to a letter; the vowel in a pair picks one of two forms of the
 * consonant. Text_Size_Length_Bigger_One walks a word with the index field as its cursor, reading
 * neighbouring vowels to choose each consonant's form. It uses Head_Of_Word when a consonant is
 * followed by another consonant, and Keyboard_Alphabet when a pass consumes nothing. Every shown
 * return sets index back to 0.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

public class Rules {
    /**
     * Cursor into the word being converted, shared by every call on this object.
     * Text_Size_Length_Bigger_One reads it as the start position, so the fixed "kok" and
     * "göktürük" steps add their lengths to it. The method sets it back to 0 before each of its
     * returns.
     */
    int index = 0;
    public Rules(){

    }
    /**
     * Maps one typed character to its output string; any key the switch does not list gives a
     * single space. The match is case-sensitive and exact, so a string of two or more characters
     * also falls to the default. A null letter throws NullPointerException, as switching on a
     * String does in Java.
     */
    public String Keyboard_Alphabet(String letter){
        String yazı = "";
        switch (letter) {
            // Only capital K has this letter. Lowercase k goes to the case it shares with h
            // further down, which gives a different letter.
            case "K":
                yazı = "\uD803\uDC34";

                break;
            case "ş":
            case "Ş":
                yazı = "\uD803\uDC41";
                break;
            case "ç":
            case "Ç":
                yazı = "\uD803\uDC32";
                break;
            // All four i forms, dotted and dotless in both cases, give one letter.
            case "I":
            case "ı":
            case "İ":
            case "i":
                yazı = "\uD803\uDC03";
                break;
            // j gives the same letter as ç, Ç, c and C.
            case "j":
                yazı = "\uD803\uDC32";
                break;
            case "x":
                yazı = "\uD803\uDC21";
                break;
            // From here several letters keep case apart: W and w, T and t, S and s, R and r, G and
            // g, B and b, Y and y, N and n, L and l, D and d each give two different letters. M/m
            // and Z/z share one letter each.
            case "W":
                yazı = "\uD803\uDC26";
                break;
            case "w":
                yazı = "\uD803\uDC28";
                break;
            case "T":
                yazı = "\uD803\uDC43";
                break;
            case "t":
                yazı = "\uD803\uDC45";
                break;
            case "s":
                yazı = "\uD803\uDC3E";
                break;
            case "S":
                yazı = "\uD803\uDC3D";
                break;
            case "R":
                yazı = "\uD803\uDC3A";
                break;
            case "r":
                yazı = "\uD803\uDC3C";
                break;
            case "G":
                yazı = "\uD803\uDC0D";
                break;
            case "g":
                yazı = "\uD803\uDC0F";
                break;
            case "b":
                yazı = "\uD803\uDC0B";
                break;
            case "B":
                yazı = "\uD803\uDC09";
                break;
            // v shares capital B's letter, not lowercase b's.
            case "v":
                yazı = "\uD803\uDC09";
                break;
            case "Y":
                yazı = "\uD803\uDC16";
                break;
            case "y":
                yazı = "\uD803\uDC18";
                break;
            case "q":
                yazı = "\uD803\uDC2A";
                break;
            // P, p and f all give one letter.
            case "P":
            case "p":
            case "f":
                yazı = "\uD803\uDC2F";
                break;
            case "O":
            case "U":
            case "o":
            case "u":
                yazı = "\uD803\uDC06";
                break;
            case "Ü":
            case "ü":
            case "ö":
            case "Ö":
                yazı = "\uD803\uDC07";
                break;
            case "M":
            case "m":
                yazı = "\uD803\uDC22";
                break;
            case "N":
                yazı = "\uD803\uDC23";
                break;
            case "n":
                yazı = "\uD803\uDC24";
                break;
            // The two vowel pairs E/e and A/a collapse into one letter.
            case "E":
            case "e":
            case "A":
            case "a":
                yazı = "\uD803\uDC00";
                break;
            case "Z":
            case "z":
                yazı = "\uD803\uDC14";
                break;
            case "L":
                yazı = "\uD803\uDC1E";
                break;
            case "l":
                yazı = "\uD803\uDC20";
                break;
            case "ñ":
                yazı = "\uD803\uDC2D";
                break;
            case "ŋ":
                yazı = "\uD803\uDC2D";
                break;
            case "h":
            case "k":
                yazı = "\uD803\uDC1A";
                break;
            case "C":
            case "c":
                yazı = "\uD803\uDC32";
                break;
            case "D":
                yazı = "\uD803\uDC11";
                break;
            case "d":
                yazı = "\uD803\uDC13";
                break;
            // These three results carry a trailing space, so the output is two characters long.
            case "?":
                yazı = "⸮ ";
                break;
            case "!":
                yazı = "! ";
                break;
            case ".":
                yazı = "\u2e31 ";
                break;
            // A newline is kept, so line breaks in the typed text survive conversion.
            case "\n":
                yazı = "\n";
                break;
            // Colon, comma and semicolon all become a colon.
            case ":":
            case ",":
            case ";":
                yazı = ":";
                break;
            // The remaining symbols pass through unchanged.
            case "-":
                yazı = "-";
                break;
            case "/":
                yazı = "/";
                break;
            case "(":
                yazı = "(";
                break;
            case ")":
                yazı = ")";
                break;
            case "£":
                yazı = "£";
                break;
            case "$":
                yazı = "$";
                break;
            case "&":
                yazı = "&";
                break;
            case "#":
                yazı = "#";
                break;
            case "[":
                yazı = "[";
                break;
            case "]":
                yazı = "]";
                break;
            case "}":
                yazı = "}";
                break;
            case "{":
                yazı = "{";
                break;
            case "+":
                yazı = "+";
                break;
            case "*":
                yazı = "*";
                break;
            case "\\":
                yazı = "\\";
                break;
            case "|":
                yazı = "|";
                break;
            case "%":
                yazı = "%";
                break;
            case "^":
                yazı = "^";
                break;
            case "_":
                yazı = "_";
                break;
            case "=":
                yazı = "=";
                break;
            case ">":
                yazı = ">";
                break;
            case "<":
                yazı = "<";
                break;
            case "\"":
                yazı = "\"";
                break;
            case "'":
                yazı = "'";
                break;
            // Space, digits, ğ/Ğ and capitals without a case of their own, such as F, H, J, Q, V
            // and X, end here as one space.
            default:
                yazı = " ";
                break;
        }
        return yazı;
    }
    /**
     * Letter table used by the converter. A key is either a single vowel or a two-char pair: a
     * leading vowel plus a consonant. For most consonants the leading a or e selects one of two
     * letter forms. The converter passes "a" + c after a, ı, o or u, and "e" + c after e, i, ö or
     * ü. Keys the switch does not list give one space.
     */
    public String Original_Alphabet(String harf){
        String yazı = "";
        switch (harf) {
            // A lone e or a gives the same letter; a bare vowel key stands for the vowel itself.
            case "e":
            case "E":
            case "a":
            case "A":
                yazı = "\uD803\uDC00";
                break;
            // Here the prefix matters: the e-pairs and a-pairs of b/v give different letters. v
            // and b share each form.
            case "eb":
            case "ev":
                yazı = "\uD803\uDC0B";
                break;
            case "ab":
            case "av":
                yazı = "\uD803\uDC09";
                break;
            // ey and ay give different letters.
            case "ey":
                yazı = "\uD803\uDC18";
                break;
            case "ay":
                yazı = "\uD803\uDC16";
                break;
            // "é" shares the i letter. The kapali_e rule writes it before the first e-pair of a
            // word.
            case "é":
            case "I":
            case "i":
            case "İ":
            case "ı":
                yazı = "\uD803\uDC03";
                break;
            // m has one form under either prefix.
            case "am":
            case "em":
                yazı = "\uD803\uDC22";
                break;
            case "O":
            case "o":
            case "U":
            case "u":
                yazı = "\uD803\uDC06";
                break;
            case "ar":
                yazı = "\uD803\uDC3A";
                break;
            case "er":
                yazı = "\uD803\uDC3C";
                break;
            case "Ö":
            case "ö":
            case "Ü":
            case "ü":
                yazı = "\uD803\uDC07";
                break;
            // q, ñ/ŋ, W, w and x give the same letter bare or with either prefix. This is why the
            // converter passes them alone when the consonant itself is at the cursor.
            case "q":
            case "aq":
            case "eq":
                yazı = "\uD803\uDC2A";
                break;
            case "ñ":
            case "ŋ":
            case "añ":
            case "aŋ":
            case "eñ":
            case "eŋ":
                yazı = "\uD803\uDC2D";
                break;
            case "W":
            case "aW":
            case "eW":
                yazı = "\uD803\uDC26";
                break;
            case "w":
            case "aw":
            case "ew":
                yazı = "\uD803\uDC28";
                break;
            case "x":
            case "ax":
            case "ex":
                yazı = "\uD803\uDC21";
                break;
            // f and p share one letter under either prefix.
            case "af":
            case "ef":
            case "ap":
            case "ep":
                yazı = "\uD803\uDC2F";
                break;
            case "al":
                yazı = "\uD803\uDC1E";
                break;
            case "el":
                yazı = "\uD803\uDC20";
                break;
            // c, j and ç share one letter under either prefix.
            case "ac":
            case "aj":
            case "ec":
            case "ej":
            case "aç":
            case "eç":
                yazı = "\uD803\uDC32";
                break;
            // A pair led by i gives a separate letter. The converter asks for "ic" under kapali_e
            // and for "iç" in words containing "teñric".
            case "ic":
            case "ij":
            case "iç":
                yazı = "\uD803\uDC31";
                break;
            case "ad":
                yazı = "\uD803\uDC11";
                break;
            case "ed":
                yazı = "\uD803\uDC13";
                break;
            // h and k share each form. "ak" gives the same letter that Keyboard_Alphabet gives for
            // capital K.
            case "ah":
            case "ak":
                yazı = "\uD803\uDC34";
                break;
            case "eh":
            case "ek":
                yazı = "\uD803\uDC1A";
                break;
            case "aş":
            case "eş":
                yazı = "\uD803\uDC41";
                break;
            case "an":
                yazı = "\uD803\uDC23";
                break;
            case "en":
                yazı = "\uD803\uDC24";
                break;
            case "at":
                yazı = "\uD803\uDC43";
                break;
            case "et":
                yazı = "\uD803\uDC45";
                break;
            case "as":
                yazı = "\uD803\uDC3D";
                break;
            case "es":
                yazı = "\uD803\uDC3E";
                break;
            case "az":
            case "ez":
                yazı = "\uD803\uDC14";
                break;
            case "ag":
            case "ağ":
                yazı = "\uD803\uDC0D";
                break;
            case "eg":
            case "eğ":
                yazı = "\uD803\uDC0F";
                break;
            // Vowel+k keys have their own letters. The converter passes "ok", "ök" or "ık" when k
            // follows o/u, ö/ü or ı.
            case "ok":
                yazı = "\uD803\uDC38";
                break;
            case "ök":
                yazı = "\uD803\uDC1C";
                break;
            case "ık":
                yazı = "\uD803\uDC36";
                break;
            // Unlisted keys end here as one space. Examples are a pair with a capital consonant
            // other than W, such as "aT", or a pair led by a vowel other than a or e outside the
            // ic and k entries.
            default:
                yazı = " ";
                break;
        }
        return yazı;
    }

    /**
     * Converts one word character by character, using the field index as the cursor. nazal_n lets
     * the first n become the ñ letter once. kapali_e lets the first e before a consonant add an extra
     * "é" letter once. Both Booleans are local, so clearing them does not reach the caller, and a
     * null one throws NullPointerException when unboxed. An empty kelime throws at the first
     * charAt.
     */
    public String Text_Size_Length_Bigger_One(String kelime, Boolean nazal_n, Boolean kapali_e){

        // A separate Rules object used only for table lookups and Head_Of_Word. None of these read
        // or change index, so the cursor stays on this object.
        Rules kural = new Rules();

        // Output built up across passes. The "teñri" and "göktürük" steps below overwrite it
        // instead of appending.
        String yazı = "";
        // Vowel group last written in the word: a/e/ı/i, o/u, ö/ü
        Boolean a_dolgunluk = false;
        Boolean o_dolgunluk = false;
        Boolean ö_dolgunluk = false;
        // One-shot guard so the "teñri" spelling is written at most once per call.
        Boolean teñri_pending = true;

        // Counts how often the "göktürük" step has run; the check against 0 keeps it to one run.
        int sayı = 0;
        // Value of index at the end of the previous pass, used below to detect a pass that
        // consumed nothing.
        int last_index = 0;
        // A word starting "kok" gets a fixed string for its first three characters. The length
        // test avoids substring throwing on words shorter than three.
        if (kelime.length() > 2 && kelime.substring(0,3).equals("kok")){
            yazı += "\uD803\uDC38\uD803\uDC06𐰴";
            index += 3;
            // A word that is exactly the prefix is done; index is reset here because this return
            // skips the reset at the end.
            if (kelime.length() == 3){
                index = 0;
                return yazı;
            }
            // Marks the o/u group as already written, so a following o/u branch writes only
            // consonants.
            o_dolgunluk = true;
        } else
        if (kelime.length() > 2 && kelime.substring(0,3).equals("kuk")){
            yazı += "\uD803\uDC38\uD803\uDC06𐰴";
            index += 3;
            if (kelime.length() == 3){
                index = 0;
                return yazı;
            }
            o_dolgunluk = true;
        }
        else if (kelime.length() > 2 && kelime.substring(0,3).equals("kık")){
            yazı += "𐰶\uD803\uDC03𐰴";
            index += 3;
            if (kelime.length() == 3){
                index = 0;
                return yazı;
            }
            a_dolgunluk = true;
        }
        while(true){

            // Any word containing "teñri" gets a fixed three-letter spelling, once, guarded by
            // teñri_pending. The assignment replaces whatever was written so far rather than
            // appending to it, and index skips four characters.
            if (kelime.indexOf("teñri") != -1 && teñri_pending){
                index += 4;
                yazı = "\uD803\uDC45\uD803\uDC2D\uD803\uDC3C";
                teñri_pending = false;
            }
            // A word starting "göktürük" gets a fixed string in place of its first eight
            // characters. The sayı check keeps this to the first pass.
            if(kelime.indexOf("göktürük") == 0 && sayı == 0){
                yazı = "𐰜\uD803\uDC07\uD803\uDC1A:\uD803\uDC45\uD803\uDC07\uD803\uDC3C\uD803\uDC1C";
                // For the bare word the loop ends here with index unchanged. The reset after the
                // loop then returns index to 0.
                if (kelime.length() == 8)
                    break;
                index += 8;
                sayı++;
            }

            // On the first character of a word longer than two, Head_Of_Word checks for a
            // consonant followed by another consonant. Because item is 0, it also clears anything
            // written before.
            if (index == 0 && kelime.length() > 2){
                String h_yazı = kural.Head_Of_Word(index,kelime,yazı);
                // When Head_Of_Word appends, += produces a new String, so this reference test
                // moves index past the consonant it spelled. Example: "kral" gives letter("ak")
                // here and index 1. The r then gives letter("ar") and the a+l pair gives
                // letter("al").
                if (yazı != h_yazı){
                    index++;
                }
                yazı = h_yazı;
            }
            // Handles a final consonant. A final vowel writes nothing here and is left to the
            // end-of-word block below, which this pass also reaches.
            if (index == kelime.length() - 1){
                // Last letter: a closing consonant takes the vowel before it
                if (!(kelime.charAt(index) == 'a' || kelime.charAt(index) == 'e' || kelime.charAt(index) == 'ı' || kelime.charAt(index) == 'i' || kelime.charAt(index) == 'o' || kelime.charAt(index) == 'u' || kelime.charAt(index) == 'ö' || kelime.charAt(index) == 'ü')){
                    // After a or e the consonant takes that vowel as prefix. The vowel itself was
                    // already covered by the pair written for it.
                    if (index != 0 && kelime.charAt(index - 1) == 'a'){
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                        index += 1;
                    }else if (index != 0 && kelime.charAt(index - 1) == 'e'){
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                        index += 1;
                    }else if (index != 0 && kelime.charAt(index - 1) == 'ı'){
                        // After ı the consonant is written first, then the ı letter. The ı letter
                        // is added only when the a/e/ı/i group flag is still clear, which keeps it
                        // to once per group.
                        if (!a_dolgunluk){
                            yazı += kural.Original_Alphabet("a" + kelime.charAt(index)) + kural.Original_Alphabet("ı");
                            a_dolgunluk = true;
                        } else if (a_dolgunluk){
                            yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                        }
                        index += 1;
                    }else if (index != 0 && kelime.charAt(index - 1) == 'i'){
                        if (!a_dolgunluk){
                            yazı += kural.Original_Alphabet("e" + kelime.charAt(index)) + kural.Original_Alphabet("i");
                            a_dolgunluk = true;
                        } else if (a_dolgunluk){
                            yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                        }
                        index += 1;
                    }else if ((index != 0 && kelime.charAt(index - 1) == 'o') || kelime.charAt(index - 1) == 'u'){
                        if (!o_dolgunluk){
                            yazı += kural.Original_Alphabet("a" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index - 1));
                        } else {
                            yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                        }
                        index += 1;
                        o_dolgunluk = true;
                    }else if (index != 0 && (kelime.charAt(index - 1) == 'ö' || kelime.charAt(index - 1) == 'ü')){
                        if (!ö_dolgunluk){
                            yazı += kural.Original_Alphabet("e" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index - 1));
                            ö_dolgunluk = true;
                        } else if (ö_dolgunluk){
                            yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                        }
                        index += 1;
                    }else if (index - 2 >= 0 && (kelime.charAt(index - 2) == 'a' || kelime.charAt(index - 2) == 'ı' || kelime.charAt(index - 2) == 'o' || kelime.charAt(index - 2) == 'u')){
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                        index += 1;
                    }else if (index - 2 >= 0 && (kelime.charAt(index - 2) == 'e' || kelime.charAt(index - 2) == 'i' || kelime.charAt(index - 2) == 'ö' || kelime.charAt(index - 2) == 'ü')){
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                        index += 1;
                    }
                }
            }else if (kelime.charAt(index) == 'a' || kelime.charAt(index) == 'e'){
                // Two vowels in a row are written as two separate vowel letters. The flags then
                // follow the second vowel's group.
                if (kelime.charAt(index + 1) == 'a' || kelime.charAt(index + 1) == 'e' || kelime.charAt(index + 1) == 'ı' || kelime.charAt(index + 1) == 'i' || kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u' || kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index + 1));
                    if (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u'){
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }else if (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                        ö_dolgunluk = true;
                        a_dolgunluk = o_dolgunluk = false;
                    }else{
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                    // Only one step: the second vowel stays at the cursor for the next pass or for
                    // the end-of-word block.
                    index += 1;
                }else{
                    // The a/e and consonant are written as one pair letter unless the next
                    // character is W, w or q, or the next two are "nj". Example: "ata" writes
                    // letter("at") here and then letter("a") for the final vowel, so the first a
                    // has no letter of its own.
                    if (kelime.charAt(index + 1) != 'W' && kelime.charAt(index + 1) != 'w' && kelime.charAt(index + 1) != 'q'
                            && (index + 2 >= kelime.length() || kelime.charAt(index + 1) != 'n' || kelime.charAt(index + 2) != 'j')){
                        // The first n after a vowel becomes the ñ letter alone, in place of the
                        // pair. Clearing the local flag keeps this to once per word.
                        if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                            yazı += kural.Original_Alphabet("ñ");
                            nazal_n = false;
                        }else if (kelime.charAt(index) == 'e' && kapali_e){
                            if (index + 1 < kelime.length() && (kelime.charAt(index + 1) == 'c' || kelime.charAt(index + 1) == 'ç')){
                                // Before c or ç, the first e under kapali_e writes the ic letter
                                // alone, with no é letter in front.
                                yazı += kural.Original_Alphabet("ic");
                            }else{
                                // Example: with kapali_e true, a first "et" writes letter("é") +
                                // letter("et"). Later e-pairs in the word write only letter("et").
                                yazı += kural.Original_Alphabet("é") + kural.Original_Alphabet("" + kelime.charAt(index) + kelime.charAt(index + 1));
                            }
                            // Cleared after either path, so only the first e followed by a
                            // consonant gets the kapali_e treatment.
                            kapali_e = false;
                        }else{
                            yazı += kural.Original_Alphabet("" + kelime.charAt(index) + kelime.charAt(index + 1));
                        }
                        // Consumes both the vowel and the consonant.
                        index += 2;
                    }else{
                        if ((index + 3 >= kelime.length() || kelime.charAt(index + 2) != 'i' || kelime.charAt(index + 3) != 'k')
                                && index + 4 < kelime.length() && kelime.charAt(index + 1) == 'n' && kelime.charAt(index + 2) == 'j'
                                && kelime.charAt(index + 3) == 'i'){
                            kelime.charAt(index + 4);
                        }
                        // The vowel is passed over with no letter; the following W/w/q or n is
                        // handled on the next pass.
                        index += 1;
                    }
                    // Both paths mark the a/e/ı/i group as written and clear the other two groups.
                    a_dolgunluk = true;
                    o_dolgunluk = ö_dolgunluk = false;
                }
            }else if (kelime.charAt(index) == 'o' || kelime.charAt(index) == 'u'){
                if (kelime.charAt(index + 1) == 'a' || kelime.charAt(index + 1) == 'e' || kelime.charAt(index + 1) == 'ı' || kelime.charAt(index + 1) == 'i' || kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u' || kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index + 1));
                    if (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u'){
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }else if (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                        ö_dolgunluk = true;
                        a_dolgunluk = o_dolgunluk = false;
                    }else{
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'k'){
                    yazı += kural.Original_Alphabet("ok");
                    index += 2;
                    a_dolgunluk = o_dolgunluk = ö_dolgunluk = false;
                }else if (kelime.charAt(index + 1) == 'W' || kelime.charAt(index + 1) == 'w'
                        || kelime.charAt(index + 1) == 'q' || kelime.charAt(index + 1) == 'x'){
                    if (o_dolgunluk){
                        index += 1;
                    }else{
                        yazı += kural.Original_Alphabet(kelime.charAt(index) + "");
                        index += 1;
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }
                }else{
                    if (!o_dolgunluk){
                        yazı += kural.Original_Alphabet("" + kelime.charAt(index));
                        if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                            yazı += kural.Original_Alphabet("ñ");
                            nazal_n = false;
                        }else{
                            yazı += kural.Original_Alphabet("a" + kelime.charAt(index + 1));
                        }
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }else{
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index + 1));
                    }
                    index += 2;
                }
            }else if (kelime.charAt(index) == 'ı'){
                // ı followed by k uses the combined "ık" letter and clears every group flag.
                if (kelime.charAt(index + 1) == 'k'){
                    yazı += kural.Original_Alphabet("ık");
                    index += 2;
                    a_dolgunluk = o_dolgunluk = ö_dolgunluk = false;
                }else if (kelime.charAt(index + 1) == 'a' || kelime.charAt(index + 1) == 'e' || kelime.charAt(index + 1) == 'ı' || kelime.charAt(index + 1) == 'i' || kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u' || kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index + 1));
                    if (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u'){
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }else if (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                        ö_dolgunluk = true;
                        a_dolgunluk = o_dolgunluk = false;
                    }else{
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'W' || kelime.charAt(index + 1) == 'w'
                        || kelime.charAt(index + 1) == 'q' || kelime.charAt(index + 1) == 'x'){
                    if (a_dolgunluk){
                        index += 1;
                    }else{
                        yazı += kural.Original_Alphabet(kelime.charAt(index) + "");
                        index += 1;
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                }else if (!a_dolgunluk){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index));
                    if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                        yazı += kural.Original_Alphabet("ñ");
                        nazal_n = false;
                    }else{
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index + 1));
                    }
                    a_dolgunluk = true;
                    o_dolgunluk = ö_dolgunluk = false;
                    index += 2;
                }else if (a_dolgunluk){
                    if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                        yazı += kural.Original_Alphabet("ñ");
                        nazal_n = false;
                    }else{
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index + 1));
                    }
                    index += 2;
                }
            }else if (kelime.charAt(index) == 'i'){
                // The "iç" letter is used only when the word contains "teñric"; other i+ç pairs
                // take the branches below.
                if (kelime.charAt(index + 1) == 'ç' && kelime.indexOf("teñric") != -1){
                    yazı += kural.Original_Alphabet("iç");

                    index += 2;
                }else if (kelime.charAt(index + 1) == 'a' || kelime.charAt(index + 1) == 'e' || kelime.charAt(index + 1) == 'ı' || kelime.charAt(index + 1) == 'i' || kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u' || kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index + 1));
                    if (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u'){
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }else if (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                        ö_dolgunluk = true;
                        a_dolgunluk = o_dolgunluk = false;
                    }else{
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'W' || kelime.charAt(index + 1) == 'w'
                        || kelime.charAt(index + 1) == 'q' || kelime.charAt(index + 1) == 'x'){
                    if (a_dolgunluk){
                        index += 1;
                    }else{
                        yazı += kural.Original_Alphabet(kelime.charAt(index) + "");
                        index += 1;
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                }else if (!a_dolgunluk){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index));
                    if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                        yazı += kural.Original_Alphabet("ñ");
                        nazal_n = false;
                    }else{
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index + 1));
                    }
                    a_dolgunluk = true;
                    o_dolgunluk = ö_dolgunluk = false;
                    index += 2;
                }else if (a_dolgunluk){
                    if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                        yazı += kural.Original_Alphabet("ñ");
                        nazal_n = false;
                    }else{
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index + 1));
                    }
                    index += 2;
                }
            }else if (kelime.charAt(index) == 'ö' || kelime.charAt(index) == 'ü'){
                if (kelime.charAt(index + 1) == 'a' || kelime.charAt(index + 1) == 'e' || kelime.charAt(index + 1) == 'ı' || kelime.charAt(index + 1) == 'i' || kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u' || kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index)) + kural.Original_Alphabet("" + kelime.charAt(index + 1));
                    if (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u'){
                        o_dolgunluk = true;
                        a_dolgunluk = ö_dolgunluk = false;
                    }else if (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                        ö_dolgunluk = true;
                        a_dolgunluk = o_dolgunluk = false;
                    }else{
                        a_dolgunluk = true;
                        o_dolgunluk = ö_dolgunluk = false;
                    }
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'k'){
                    // ö or ü followed by k uses the combined "ök" letter and clears every group
                    // flag.
                    yazı += kural.Original_Alphabet("ök");
                    index += 2;
                    a_dolgunluk = o_dolgunluk = ö_dolgunluk = false;
                }else if (kelime.charAt(index + 1) == 'W' || kelime.charAt(index + 1) == 'w'
                        || kelime.charAt(index + 1) == 'q' || kelime.charAt(index + 1) == 'x'){
                    if (ö_dolgunluk){
                        index += 1;
                    }else{
                        yazı += kural.Original_Alphabet(kelime.charAt(index) + "");
                        index += 1;
                        ö_dolgunluk = true;
                        a_dolgunluk = o_dolgunluk = false;
                    }
                }else if (ö_dolgunluk){
                    if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                        yazı += kural.Original_Alphabet("ñ");
                        nazal_n = false;
                    }else{
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index + 1));
                    }
                    index += 2;
                }else if (!ö_dolgunluk){
                    yazı += kural.Original_Alphabet("" + kelime.charAt(index));
                    if ((kelime.charAt(index + 1) == 'n') && nazal_n){
                        yazı += kural.Original_Alphabet("ñ");
                        nazal_n = false;
                    }else{
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index + 1));
                    }
                    ö_dolgunluk = true;
                    a_dolgunluk = o_dolgunluk = false;
                    index += 2;
                }
            }else{
                // Consonant: the vowel that follows or precedes it picks the letter form
                if (kelime.charAt(index) == 'w'){
                    yazı += kural.Original_Alphabet("w");
                    index += 1;
                }else if (kelime.charAt(index) == 'W'){
                    yazı += kural.Original_Alphabet("W");
                    index += 1;
                }else if (kelime.charAt(index) == 'q'){
                    yazı += kural.Original_Alphabet("q");
                    index += 1;
                }else if (kelime.charAt(index) == 'x'){
                    yazı += kural.Original_Alphabet("x");
                    index += 1;
                }else if (kelime.charAt(index) == 'n' && nazal_n){
                    yazı += kural.Original_Alphabet("ñ");
                    index += 1;
                    nazal_n = false;
                }else if (kelime.charAt(index) == 'k' && (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü')){
                    yazı += kural.Original_Alphabet("ek");
                    index += 1;
                }else if (kelime.charAt(index) == 'k' && index == 0 && (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u')){
                    yazı += kural.Original_Alphabet("ok");
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'a'){
                    yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                    index += 1;
                    a_dolgunluk = true;
                    o_dolgunluk = ö_dolgunluk = false;
                }else if (kelime.charAt(index + 1) == 'e'){
                    yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                    index += 1;
                    a_dolgunluk = true;
                    o_dolgunluk = ö_dolgunluk = false;
                }else if (kelime.charAt(index + 1) == 'ı'){
                    yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'i'){
                    yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'o' || kelime.charAt(index + 1) == 'u'){
                    yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                    index += 1;
                }else if (kelime.charAt(index + 1) == 'ö' || kelime.charAt(index + 1) == 'ü'){
                    yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                    index += 1;
                }else if ((index != 0 && kelime.charAt(index - 1) == 'a') || (index > 2 && kelime.charAt(index - 2) == 'a')){
                    yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                    index += 1;
                }else if ((index != 0 && kelime.charAt(index - 1) == 'e') || (index > 2 && kelime.charAt(index - 2) == 'e')){
                    yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                    index += 1;
                }else if ((index != 0 && kelime.charAt(index - 1) == 'ı') || (index > 2 && kelime.charAt(index - 2) == 'ı')){
                    // After ı, i, o/u or ö/ü the vowel letter is appended after the consonant only
                    // when that vowel's group flag is clear.
                    if (!a_dolgunluk){
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index)) + kural.Original_Alphabet("ı");
                    } else if (a_dolgunluk){
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                    }
                    index += 1;
                }else if ((index != 0 && kelime.charAt(index - 1) == 'i') || (index > 2 && kelime.charAt(index - 2) == 'i')){
                    if (!a_dolgunluk){
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index)) + kural.Original_Alphabet("i");
                    } else if (a_dolgunluk){
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                    }
                    index += 1;
                }else if ((index != 0 && (kelime.charAt(index - 1) == 'o' || kelime.charAt(index - 1) == 'u'))
                        || (index > 2 && (kelime.charAt(index - 2) == 'o' || kelime.charAt(index - 2) == 'u'))){
                    if (!o_dolgunluk){
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index)) + kural.Original_Alphabet("o");
                        o_dolgunluk = true;
                    } else {
                        yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                    }
                    index += 1;
                }else if ((index != 0 && (kelime.charAt(index - 1) == 'ö' || kelime.charAt(index - 1) == 'ü'))
                        || (index > 2 && (kelime.charAt(index - 2) == 'ö' || kelime.charAt(index - 2) == 'ü'))){
                    if (!ö_dolgunluk){
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index)) + kural.Original_Alphabet("ö");
                    } else if (ö_dolgunluk){
                        yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                    }
                    index += 1;
                }else{
                    String h_yazı = kural.Head_Of_Word(index, kelime, yazı);
                    if (yazı != h_yazı){
                        index++;
                    }
                    yazı = h_yazı;
                }
            }

            // End of word, or letter before a space
            if (index == kelime.length() - 1 || (index + 1 <= kelime.length() && kelime.charAt(index + 1) == ' ')){
                // The exact word "teñri" was fully spelled by the fixed step, so its last
                // character is only stepped over.
                if (kelime.equals("teñri")){
                    index += 1;
                }
                else if (!(kelime.charAt(index) == 'a' || kelime.charAt(index) == 'e' || kelime.charAt(index) == 'ı' || kelime.charAt(index) == 'i' || kelime.charAt(index) == 'o' || kelime.charAt(index) == 'u'	|| kelime.charAt(index) == 'ö' || kelime.charAt(index) == 'ü' )){
                    if (kelime.length() > 2 && ((kelime.charAt(index - 2) != 'a' && kelime.charAt(index - 2) != 'e' && kelime.charAt(index - 2) != 'ı' && kelime.charAt(index - 2) != 'i' && kelime.charAt(index - 2) != 'o' && kelime.charAt(index - 2) != 'u'	&& kelime.charAt(index - 2) != 'ö' && kelime.charAt(index - 2) != 'ü'))){
                        if (kelime.length() > 3) {
                            if (kelime.charAt(index - 3) == 'a') {
                                yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                                index += 1;
                            } else if (kelime.charAt(index - 3) == 'e') {
                                yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                                index += 1;
                            } else if (kelime.charAt(index - 3) == 'ı') {
                                yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                                index += 1;
                            } else if (kelime.charAt(index - 3) == 'i') {
                                yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                                index += 1;
                            } else if (kelime.charAt(index - 3) == 'o' || kelime.charAt(index - 3) == 'u') {
                                yazı += kural.Original_Alphabet("a" + kelime.charAt(index));
                                index += 1;
                            } else if (kelime.charAt(index - 3) == 'ö' || kelime.charAt(index - 3) == 'ü') {
                                yazı += kural.Original_Alphabet("e" + kelime.charAt(index));
                                index += 1;
                            }
                        }
                    }
                }else
                {
                    // A vowel after a consonant gets its own letter. A vowel after another vowel
                    // was already written by the vowel-pair branch, so it is only stepped over.
                    if (!(kelime.charAt(index - 1) == 'a' || kelime.charAt(index - 1) == 'e' || kelime.charAt(index - 1) == 'ı' || kelime.charAt(index - 1) == 'i' || kelime.charAt(index - 1) == 'o' || kelime.charAt(index - 1) == 'u' || kelime.charAt(index - 1) == 'ö' || kelime.charAt(index - 1) == 'ü')){
                        yazı += kural.Original_Alphabet(kelime.charAt(index)+"");
                    }

                    index += 1;
                }
            }

            // Nothing was consumed in this pass: write the character as typed
            if (last_index == index){
                yazı += kural.Keyboard_Alphabet(kelime.charAt(index)+"");
                index += 1;
            }
            last_index = index;
            // The loop ends only when index lands exactly on the word length.
            if (kelime.length() == index){
                break;
            }
        }
        // Resets the shared cursor so the same Rules object can convert the next word from
        // position 0.
        index = 0;
        return yazı;
    }



    /**
     * Spells the consonant at item when the character after it is also a consonant. The first
     * vowel at item + 2 picks the "a" or "e" form, as in "kral", where k becomes letter("ak"). It
     * also handles word-initial k before o/u and k before ı. In every other case, including a
     * vowel at item, it returns yazı with nothing added. It needs a character at item + 1, and it
     * never touches index.
     */
    public String Head_Of_Word(int item, String kelime,String yazı){

        // Fresh instance used only for the two lookup tables.
        Rules kural = new Rules();
        // At the start of a word the caller's text is discarded.
        if (item == 0){
            yazı = "";
        }

        if (!(kelime.charAt(item) == 'a' || kelime.charAt(item) == 'e' || kelime.charAt(item) == 'ı' || kelime.charAt(item) == 'i' || kelime.charAt(item) == 'o' || kelime.charAt(item) == 'u'	|| kelime.charAt(item) == 'ö' || kelime.charAt(item) == 'ü' )){
            if (!(kelime.charAt(item + 1) == 'a' || kelime.charAt(item + 1) == 'e' || kelime.charAt(item + 1) == 'ı' || kelime.charAt(item + 1) == 'i' || kelime.charAt(item + 1) == 'o' || kelime.charAt(item + 1) == 'u'	|| kelime.charAt(item + 1) == 'ö' || kelime.charAt(item + 1) == 'ü' )){
                // Each test checks the length first, so a short word falls through to the keyboard
                // mapping instead of reading past its end.
                if (kelime.length() > item + 2 && kelime.charAt(item+2) == 'a'){
                    yazı += kural.Original_Alphabet("a"+kelime.charAt(item));

                }else if (kelime.length() > item + 2 && kelime.charAt(item+2) == 'e'){
                    yazı += kural.Original_Alphabet("e"+kelime.charAt(item));

                }else if (kelime.length() > item + 2 && kelime.charAt(item+2) == 'ı'){
                    yazı += kural.Original_Alphabet("a"+kelime.charAt(item));

                }else if (kelime.length() > item + 2 && kelime.charAt(item+2) == 'i'){
                    yazı += kural.Original_Alphabet("e"+kelime.charAt(item));

                }else if (kelime.length() > item + 2 && (kelime.charAt(item+2) == 'o' || kelime.charAt(item+2) == 'u')){
                    yazı += kural.Original_Alphabet("a"+kelime.charAt(item));

                }else if (kelime.length() > item + 2 && (kelime.charAt(item+2) == 'ö' || kelime.charAt(item+2) == 'ü')) {
                    yazı += kural.Original_Alphabet("e"+kelime.charAt(item));

                }else{
                    // No vowel follows the cluster, so the typed character is written through
                    // Keyboard_Alphabet.
                    yazı += kural.Keyboard_Alphabet(kelime.charAt(item)+"");
                }

            }else if (kelime.charAt(item) == 'k' && item == 0 && (kelime.charAt(item + 1) == 'o' || kelime.charAt(item + 1) == 'u')){
                yazı += kural.Original_Alphabet("ok");

            }else if (kelime.charAt(item) == 'k' && kelime.charAt(item + 1) == 'ı'){
                yazı += kural.Original_Alphabet("ık");

            }
        }
        // The caller compares this reference with its own string to decide whether to advance its
        // cursor.
        return yazı;
    }
}
