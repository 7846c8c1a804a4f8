/*
 * Stand-in for the game's update server (the real one is not available here, and no run may
 * call its fixed address): a small local HTTP server on 127.0.0.1 that answers what
 * app.update.UpdateCheckThread, AppListCache and ApkDownloadThread ask for.
 *
 *   GET /update.json?appid=N  the app list of appid N, taken from apps.json (an object keyed by
 *                             appid, each value the JSON array the real server returns);
 *                             404 for an appid it does not know
 *   GET /files/NAME           the file NAME of the files/ folder (icons, descriptions, APKs);
 *                             404 when there is no such file
 *   anything else             404
 *
 * Every "${base}" in apps.json becomes this server's own base URL, so the icon, description
 * and APK URLs point back at it. The data is read from stubs/updateserver relative to the
 * working directory (the project root). The game finds the server through the system
 * property icebreaker.update.host (HOST_PROPERTY).
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateServer
{
	/** The system property app.update.UpdateCheckThread reads the update host from. */
	public static final String HOST_PROPERTY = "icebreaker.update.host";

	private final File dir = new File("stubs/updateserver");
	private final HttpServer server;
	private final ExecutorService executor;
	private final List<String> requests = new ArrayList<String>();

	private UpdateServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "update-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", new Handler());
	}

	/**
	 * Starts a server on 127.0.0.1 on a free port, serving the data of stubs/updateserver.
	 */
	public static UpdateServer start() throws IOException
	{
		UpdateServer s = new UpdateServer();
		s.server.start();
		return s;
	}

	/** The base URL, "http://127.0.0.1:PORT", the value for HOST_PROPERTY. */
	public String getBaseUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Each request so far as "METHOD /path?query", oldest first. */
	public synchronized List<String> getRequests()
	{
		return new ArrayList<String>(requests);
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
	}

	private synchronized void log(String request)
	{
		requests.add(request);
	}

	private final class Handler implements HttpHandler
	{
		@Override
		public void handle(HttpExchange exchange) throws IOException
		{
			try
			{
				String path = exchange.getRequestURI().getPath();
				String query = exchange.getRequestURI().getRawQuery();
				log(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));

				if ("/update.json".equals(path))
					sendAppList(exchange, query);
				else if (path.startsWith("/files/"))
					sendFile(exchange, path.substring("/files/".length()));
				else
					notFound(exchange);
			}
			finally
			{
				exchange.close();
			}
		}

		private void sendAppList(HttpExchange exchange, String query) throws IOException
		{
			String appId = null;
			if (query != null)
			{
				for (String pair : query.split("&"))
				{
					if (pair.startsWith("appid="))
						appId = pair.substring("appid=".length());
				}
			}
			String text = new String(Files.readAllBytes(new File(dir, "apps.json").toPath()),
					StandardCharsets.UTF_8).replace("${base}", getBaseUrl());
			JSONArray apps;
			try
			{
				apps = new JSONObject(text).optJSONArray(appId);
			}
			catch (org.json.JSONException e)
			{
				throw new IOException(e);
			}
			if (apps == null)
			{
				notFound(exchange);
				return;
			}
			send(exchange, 200, apps.toString().getBytes(StandardCharsets.UTF_8));
		}

		private void sendFile(HttpExchange exchange, String name) throws IOException
		{
			File file = new File(new File(dir, "files"), name);
			if (!file.isFile())
			{
				notFound(exchange);
				return;
			}
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		}

		private void notFound(HttpExchange exchange) throws IOException
		{
			send(exchange, 404, "not found\n".getBytes(StandardCharsets.UTF_8));
		}

		private void send(HttpExchange exchange, int status, byte[] body) throws IOException
		{
			exchange.sendResponseHeaders(status, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		}
	}
}
