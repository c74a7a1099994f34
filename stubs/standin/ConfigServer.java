/*
 * Stand-in for the game's config server (not rebuilt here): an HTTP server on 127.0.0.1 that
 * answers the query URL /query with the config JSON it is given and the pay URL /pay with "1",
 * prints each request's form body and keeps it in bodies, and points the gcsdkurl settings of
 * ShadowTalraRelUrl at itself.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ConfigServer {

	public final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
	private final HttpServer server;

	public ConfigServer(String config) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/query", exchange -> answer(exchange, config));
		server.createContext("/pay", exchange -> answer(exchange, "1"));
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty(ShadowTalraRelUrl.URL, base + "/query");
		System.setProperty(ShadowTalraRelUrl.PAY_URL, base + "/pay");
	}

	private void answer(HttpExchange exchange, String body) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("config server " + exchange.getRequestURI() + " <- " + form);
		bodies.add(form);
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(out);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
