package org.fenmevex.moml.core.framework;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream for BitmapFactory.decodeStream: skip() goes on until all bytes are skipped or the end is
 * reached, since the decoder fails on a short skip from streams that skip less than asked.
 */
public final class BitmapInputStream extends FilterInputStream {

	public BitmapInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long total = 0;
		while (total < n) {
			long skipped = in.skip(n - total);
			// A zero skip may mean the end or just a stream that skips little, and reading one
			// byte tells which.
			if (skipped == 0) {
				if (read() < 0)
					break;
				skipped = 1;
			}
			total += skipped;
		}
		// Less than n only when the end was reached.
		return total;
	}
}
