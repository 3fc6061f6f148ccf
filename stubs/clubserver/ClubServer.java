package clubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the club's server: serves the files of a folder (stubs/feeds/ unless another is
 * given) on localhost port 8765, the address of the string resource server_url.
 * Run alone: java stubs/clubserver/ClubServer.java [folder]
 */
public final class ClubServer {
	public static final int PORT = 8765;

	public static HttpServer start(final File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		File root = new File(args.length > 0 ? args[0] : "stubs/feeds");
		start(root);
		System.out.println("Serving " + root + " on http://localhost:" + PORT + "/");
	}
}
