package com.velbeno.popstar;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class readAssetsTxt {

	/**
	 * Opens url + ".txt" from the app's assets through NewActivity.instance, which must already be
	 * set when this runs.
	 */
	public static String read(String url) {
		try {InputStream is;
		is = NewActivity.instance.getAssets().open(url+".txt");
			// available() is used as the full size; the buffer is read to its end.
			int length = is.available();
			byte[] shu = new byte[length];
			new DataInputStream(is).readFully(shu);
			is.close();
			// The bytes are decoded as GB2312, so the asset files must be saved in that encoding.
			String first = new String(shu,"GB2312");
			int num = first.length();
			String newls = "";
			// '|' in the asset text marks a line break
			for(int l = 0; l<num; l++){	
				newls = first;
				int m = newls.indexOf("|");
				if(m == -1)
					break;
				char z = newls.charAt(m);
				// String.replace(char, char) swaps every '|' at once, so the loop completes after
				// a single pass.
				newls = newls.replace(z, '\n');
				first = newls;
			}
			return first;

		} catch (IOException e) {
			// An I/O failure such as a missing asset is rethrown unchecked, so callers never
			// receive a partial string.
			throw new RuntimeException(e);
		}	
		
	}
}
