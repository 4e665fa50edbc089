/* Stand-in for Baidu's ad server, on this machine: serves the answer that its caller hands it on the ad path. */
package com.baidu.mobads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer implements HttpHandler {
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/** The ad path's answer; null holds the request unanswered. */
	public volatile String answer;
	public final String url;
	private final HttpServer server;

	public AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
		url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		byte[] body = new byte[0];
		if (exchange.getRequestURI().getPath().equals("/cpro/ui/mads.php")) {
			if (answer == null) {
				return;
			}
			body = answer.getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public void stop() {
		server.stop(0);
	}
}
