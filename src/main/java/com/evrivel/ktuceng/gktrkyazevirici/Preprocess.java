/*
 * Turns free text into an array of tokens. It flattens some accented letters, pads punctuation and
 * newlines with spaces so they split off as tokens, removes apostrophes, rewrites a fixed list of
 * words into other spellings, and then splits on spaces. Tokens that mix letters and digits are
 * broken at the digits, and their letter part goes through Rules. Each run of neighbouring numeric
 * tokens is then reversed. apostrophe_parse removes empty tokens twice, and isNumeric decides what
 * counts as a number.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import java.util.ArrayList;

public class Preprocess {


	public Preprocess() {
    }

	/**
	 * Every replace works on the output of the ones before it, so moving a step can change what
	 * later steps match.
	 */
	public String[] Preprocess (String s) {


        // These run before the ė and é flattening below, because their output "ėj" or "éj" is then
        // turned into "ij".
        s=s.replace("ėc", "ėj");
        s=s.replace("ėç", "ėj");
        s=s.replace("éc", "éj");
        s=s.replace("éç", "éj");
        s=s.replace("ė", "i");
        s=s.replace("é", "i");
        s=s.replace("â", "a");
        s=s.replace("î", "i");
        s=s.replace("û", "u");

        // Apostrophes at either edge of a line are dropped first; then each newline is padded so
        // it splits off as its own "\n" token.
        s = s.replace("'\n","\n");
        s = s.replace("’\n","\n");
        s = s.replace("`\n","\n");
        s = s.replace("´\n","\n");
        s = s.replace("\n'","\n");
        s = s.replace("\n’","\n");
        s = s.replace("\n`","\n");
        s = s.replace("\n´","\n");
        s = s.replace("\n"," \n ");


		s = s.replace("!", " ! ");
		s = s.replace("\"", " \" ");
		// An apostrophe touching a space becomes a space. The remaining ones, inside words, are
		// deleted, which joins the parts, e.g. "Ali'nin" becomes "Alinin".
		s = s.replace(" ' ", " ");
		s = s.replace(" ’ ", " ");
		s = s.replace(" ` ", " ");
		s = s.replace(" ´ ", " ");
		s = s.replace(" '", " ");
		s = s.replace(" ’", " ");
		s = s.replace(" `", " ");
		s = s.replace(" ´", " ");
		s = s.replace("' ", " ");
		s = s.replace("’ ", " ");
		s = s.replace("` ", " ");
		s = s.replace("´ ", " ");
		s = s.replace("'", "");
		s = s.replace("’", "");
		s = s.replace("`", "");
		s = s.replace("´", "");
		s = s.replace("£", " £ ");
		s = s.replace("^", " ^ ");
		s = s.replace("#", " # ");
		s = s.replace("%", " % ");
		s = s.replace("&", " & ");
		s = s.replace("/", " / ");
		s = s.replace("{", " { ");
		s = s.replace("(", " ( ");
		s = s.replace("[", " [ ");
		s = s.replace(")", " ) ");
		s = s.replace("]", " ] ");
		s = s.replace("=", " = ");
		s = s.replace("}", " } ");
		s = s.replace("?", " ? ");
		s = s.replace("*", " * ");
		s = s.replace("\\", " \\ ");
		// ";" and "," are mapped before the ":" and "." padding so they are padded too; the other
		// way round, a "," would stay attached to its word as a bare ":".
		s = s.replace(";", ".");
		s = s.replace(",", ":");
		s = s.replace(":", " : ");
		s = s.replace(".", " . ");
		s = s.replace("<", " < ");
		s = s.replace(">", " > ");
		s = s.replace("-", " - ");
		s = s.replace("_", " _ ");
		s = s.replace("|", " | ");
		s = s.replace("+", " + ");

        // The spelling rewrites below match substrings anywhere in the text, not whole words.
        s = s.replace("atatürk","ata türk"); 
        s = s.replace("domuz", "donuz");
        s = s.replace("komşu", "konşu");
        s = s.replace("kağnı", "kanlu");
        s = s.replace("omurga", "onurga");
        s = s.replace("senin", "seniñ");
        s = s.replace("sizin", "siziñ");
        s = s.replace("tanrı", "teñri");
        s = s.replace("taŋrı", "teñri");
        s = s.replace("teŋri", "teñri");
        s = s.replace("teñgri", "teñri");
        s = s.replace("tañrı", "teñri");
        s = s.replace("tengri", "teñri");
        s = s.replace("gömle", "gönle");
        s = s.replace("köktürk", "göktürk");
        // This also hits the outputs of the two lines above. "atatürk" ends as "ata türük" and
        // "köktürk" as "göktürük".
        s = s.replace("türk", "türük");
        // This must come after the türk rewrite: "türküm" first becomes "türüküm" and only then
        // matches here, ending as "türükm".
        s = s.replace("türüküm", "türükm"); 
        s = s.replace("türükün", "türük\u00F1");
        s = s.replace("türüküñ", "türük\u00F1");
        s = s.replace("türüküŋ", "türük\u00F1");
        s = s.replace("onun", "onu\u00F1");
        s = s.replace("onların", "onları\u00F1");
        s = s.replace("bunların", "bunları\u00F1");
        s = s.replace("şunların", "şunları\u00F1");
        s = s.replace("bunun", "bunu\u00F1");
        s = s.replace("şunun", "şunu\u00F1");
        //metinde sanat veya sanal geçiyorsa sana değiştirilmez
        if(!s.contains("sanat") && !s.contains("sanal"))
			 s = s.replace("sana", "sa\u00F1a");
		//metinde banal geçiyorsa bana değiştirilmez
		if(!s.contains("banal"))
			s = s.replace("bana", "ba\u00F1a");
		s = s.replace("denk", "de\u00F1");
		s = s.replace("eyer", "e\u011fer");

		// This tests only the first three characters of the whole padded text. When it matches,
		// every "and" and "ant" in the text is replaced, e.g. "andı ant" becomes "aWı aW".
		if(s.length()>=3 && (s.substring(0,3).equals("and")|| s.substring(0,3).equals("ant")))
		{
			s = s.replace("and","aW");
			s = s.replace("ant","aW");
		}

        // Runs of spaces left by the padding give empty tokens, and apostrophe_parse removes them.
        String[] c=s.split(" ");
        c = apostrophe_parse(c);

		Rules r = new Rules();
		//rakam ve harf karışık kelimeler rakamlarından ayrılarak işlenir
		for(int i=0;i<c.length;i++)
		{
            if(isNumeric(c[i])==false)
            {

                // This branch handles tokens that contain a digit but do not parse as a number.
                // Tokens like "12" or "1.5" keep their form.
                if(c[i].indexOf("0")!=-1 || c[i].indexOf("7")!=-1 || c[i].indexOf("2")!=-1 || c[i].indexOf("8")!=-1 || c[i].indexOf("6")!=-1 || c[i].indexOf("3")!=-1 || c[i].indexOf("9")!=-1 || c[i].indexOf("5")!=-1 || c[i].indexOf("4")!=-1 || c[i].indexOf("1")!=-1){
                    String tmp;
                    tmp=c[i].replace("0"," 0 ");
                    tmp=tmp.replace("1"," 1 ");
                    tmp=tmp.replace("2"," 2 ");
                    tmp=tmp.replace("3"," 3 ");
                    tmp=tmp.replace("4"," 4 ");
                    tmp=tmp.replace("5"," 5 ");
                    tmp=tmp.replace("6"," 6 ");
                    tmp=tmp.replace("7"," 7 ");
                    tmp=tmp.replace("8"," 8 ");
                    tmp=tmp.replace("9"," 9 ");
                    // c[i] holds the padded text until one of the branches below overwrites it.
                    c[i]=tmp;
                    // Example: "ab12" pads to "ab 1  2 ", which splits to "ab","1","","2". Split
                    // drops the trailing empties, and the loop below drops the inner one.
                    String[] repl=tmp.split(" ");
                    ArrayList<String> array = new ArrayList<>();
                    for(int k=0;k<repl.length;k++)
                    {
                        array.add(repl[k]);

                    }
                    for(int k=0;k<array.size();k++)
                    {

                        if(array.get(k).equals(""))
                            array.remove(k);
                    }

                    String[] newString = new String[array.size()];
                    int counter = array.size();
                    array.toArray(newString);

                    // If the letters come first, only that first piece is converted. A piece
                    // longer than one character goes to Text_Size_Length_Bigger_One, a single
                    // character to Keyboard_Alphabet, and the digit pieces are appended unchanged,
                    // so "ab12" keeps "12".
                    if(isNumeric(newString[0])==false)
                    {

                        if(newString[0].length()>1)
                        {
                            String finalChar="";

                            finalChar+=r.Text_Size_Length_Bigger_One(newString[0],false,false);

                            for(int k=1;k<counter;k++)
                            {

                                finalChar+=newString[k];
                            }
                            c[i]=finalChar;
                        }
                        else
                        {
                            String finalChar="";

                            finalChar+=r.Keyboard_Alphabet(newString[0]);

                            for(int k=1;k<counter;k++)
                            {

                                finalChar+=newString[k];
                            }
                            c[i]=finalChar;
                        }
                    }
                    else
                    {
                        // If a digit comes first, the digits are joined until the first
                        // non-numeric piece, which is converted and ends the loop. Example: "12a"
                        // becomes "12" plus Keyboard_Alphabet("a").
                        String finalChar="";
                        finalChar+=newString[0];

                        for(int k=1;k<counter;k++)
                        {

                            if(isNumeric(newString[k])==true)
                            {
                                finalChar+=newString[k];
                            }
                            else
                            {
                                if(newString[k].length()>1)
                                {
                                    c[i]=finalChar+r.Text_Size_Length_Bigger_One(newString[k],false,false);
                                    break;
                                }
                                else
                                {
                                    c[i]=finalChar+r.Keyboard_Alphabet(newString[k]);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

		}


			//ardışık sayı parçalarının sırası ters çevrilir
			for(int i=0;i<c.length;i++)
			{
				// Example: tokens a,1,2,3,b. At i=1, count is 2 and end is 3, and the run becomes
				// a,3,2,1,b.
				if(isNumeric(c[i]) == true){
					int s2=i;
					int count=0;
					while(s2+1 < c.length && isNumeric(c[s2+1])){
						count++;
						s2++;
					}

					int start=i;

					if(count!=0)
					{
						int end=i+count;
						String temp;
						int size = end-start+1;
						// For odd sizes the swaps stop when counter reaches the middle index. For
						// size 3 from index 0, md is 1, so one swap of 0 and 2 is made.
						if(size%2 != 0){
							int counter=end;
							int md=(end+start)/2;
							while(counter!=md)
							{
								temp=c[start];
								c[start]=c[counter];
								c[counter]=temp;
								start++;
								counter--;
							}
						}
						else{
							int counter=end;
							while(start < counter)
							{
								temp=c[start];
								c[start]=c[counter];
								c[counter]=temp;
								start++;
								counter--;
							}
						}
						// Together with the loop's i++, this skips the token after the run, which
						// is already known not to be numeric.
						i=end+1;
					}
				}
			}
			// A final pass so that the returned array holds no empty strings.
			return apostrophe_parse(c);
	}



    /**
     * Drops "" tokens, and glues a lone "'" token to the token before it together with the one
     * after it. A "'" as the last token is simply dropped.
     */
    public String[] apostrophe_parse (String[] x) {

        ArrayList<String> array = new ArrayList<>();

        for (int i = 0;i<x.length;i++){
            if(!x[i].equals("'")) {
                array.add(x[i]);
            }
            else{
                if(i+1<x.length) {
                    i++;
                    String r = array.get(array.size()-1) + x[i];
                    array.remove(array.size()-1);
                    array.add(r);
                }
            }
        }
        // i is stepped back after each removal, so neighbouring empty strings are all removed.
        for(int i=0;i<array.size();i++)
        {

            if(array.get(i).equals("")) {
                array.remove(i);
                i--;
            }
        }

        String[] arr = new String[array.size()];

        array.toArray(arr);

        return arr;
    }






	/**
	 * Anything Double.parseDouble accepts counts as numeric, including "NaN", "Infinity" and
	 * "1e5". Such tokens skip the digit splitting and take part in the run reversal.
	 */
	public static boolean isNumeric(String str) { 
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;

	}

}
