package co.welrabex.rcdeapp.controllers;

import android.content.Context;

import co.welrabex.rcdeapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Base of the controllers: opens the club's files on the server that the string resource
 * server_url names.
 */
abstract class ServerController {
	protected final String serverUrl;

	ServerController(Context context) {
		serverUrl = context.getString(R.string.server_url);
	}

	InputStream open(String path) throws IOException {
		return new URL(serverUrl + path).openStream();
	}

	String read(String path) throws IOException {
		InputStream in = open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
