package com.telnevex.tfboyscaige.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class TxtReader {

	/**
	 * Reads a UTF-8 text and returns its characters one per entry, white space skipped.
	 */
	public String[] getString(InputStream inputStream) {
		Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\s+");
		List<String> words = new ArrayList<String>();
		while (scanner.hasNext()) {
			String part = scanner.next();
			for (int i = 0; i < part.length(); i = part.offsetByCodePoints(i, 1)) {
				words.add(part.substring(i, part.offsetByCodePoints(i, 1)));
			}
		}
		scanner.close();
		return words.toArray(new String[0]);
	}
}
