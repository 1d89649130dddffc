package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the game's update server (http://updates.example/..., read by engine.app.TUpdate):
 * serves the files of a folder over HTTP on a loopback address, the URL path taken as a path
 * under the folder. stubs/hosts maps updates.example to 127.0.0.3; the URL has no port, so 80.
 */
public class UpdateServer {
	static HttpServer Server;

	public static void start(File folder) throws Exception
	{	start(folder, "updates.example", 80);	}

	public static void start(File folder, String address, int port) throws Exception
	{
		stop();
		File root = folder.getCanonicalFile();
		Server = HttpServer.create(new InetSocketAddress(address, port), 0);
		Server.createContext("/", ex -> {
			File f = new File(root, ex.getRequestURI().getPath()).getCanonicalFile();
			byte[] body = f.isFile() && f.toPath().startsWith(root.toPath()) ? Files.readAllBytes(f.toPath()) : null;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if(body != null)
			{	try(OutputStream out = ex.getResponseBody()) { out.write(body); }	}
			ex.close();
		});
		Server.start();
	}

	public static void stop()
	{
		if(Server != null)
		{	Server.stop(0);	Server = null;	}
	}
}
