/*
 * DataInputStream that adds no behaviour of its own.
 */
package com.garrilio.lib.util;

import java.io.DataInputStream;
import java.io.InputStream;

public final class DataReader extends DataInputStream {
	public DataReader(InputStream in) {
		super(in);
	}
}
