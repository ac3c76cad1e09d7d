/*
 * Stand-in for the del.icio.us bookmark service, which no longer exists: a small HTTP server,
 * JDK only, that answers the four calls the hyperlink dialog's bookmark client makes, in the
 * service's XML, from a bookmark file. It is not the service, only enough of it to run and test
 * the dialog here.
 *
 *   java stubs/DeliciousStandIn.java PORT ACCOUNT PASSWORD BOOKMARK_FILE
 *
 * The client is pointed at it with -Dtf.delicious.api=http://127.0.0.1:PORT/v1/ .
 *
 * The bookmark file has one record a line, its fields separated by tabs ('#' starts a comment):
 *   post    URL    title    note    tags (separated by spaces)    time (yyyy-MM-ddTHH:mm:ssZ)
 *   bundle  name   tags (separated by spaces)
 *
 * Calls (under any path prefix, with Basic authentication of ACCOUNT and PASSWORD, else 401):
 *   posts/update       <update time="..."/>, the time of the newest post
 *   tags/bundles/all   <bundles><bundle name="..." tags="..."/>...</bundles>
 *   tags/get           <tags><tag count="..." tag="..."/>...</tags>, counted from the posts
 *   posts/all          <posts user="..." update="..."><post href description extended hash tag time/>...</posts>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DeliciousStandIn {

    private final String authorization;
    private final String account;
    private final List<String[]> posts = new ArrayList<>();
    private final List<String[]> bundles = new ArrayList<>();

    DeliciousStandIn(String account, String password, List<String> lines) {
        this.account = account;
        this.authorization = "Basic " + Base64.getEncoder()
                .encodeToString((account + ":" + password).getBytes(StandardCharsets.UTF_8));
        for (String line : lines) {
            String[] fields = line.split("\t", -1);
            if (line.startsWith("#") || line.isBlank()) {
                continue;
            } else if (fields[0].equals("post") && fields.length == 6) {
                posts.add(fields);
            } else if (fields[0].equals("bundle") && fields.length == 3) {
                bundles.add(fields);
            } else {
                throw new IllegalArgumentException("not a bookmark record: " + line);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 4) {
            System.err.println("usage: java stubs/DeliciousStandIn.java PORT ACCOUNT PASSWORD BOOKMARK_FILE");
            System.exit(2);
        }
        DeliciousStandIn service = new DeliciousStandIn(args[1], args[2], Files.readAllLines(Paths.get(args[3])));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", service::answer);
        server.start();
        System.out.println("del.icio.us stand-in on port " + server.getAddress().getPort());
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Only the path picks the answer, so query parameters are ignored here. The real service
        // used them, for example a tag filter on posts/all.
        String path = exchange.getRequestURI().getPath();
        String body;
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"del.icio.us API\"");
            send(exchange, 401, "<result code=\"access denied\"/>");
            return;
        } else if (path.endsWith("posts/update")) {
            body = "<update time=\"" + lastUpdate() + "\"/>";
        } else if (path.endsWith("tags/bundles/all")) {
            StringBuilder xml = new StringBuilder("<bundles>");
            for (String[] bundle : bundles) {
                xml.append("<bundle name=\"").append(escape(bundle[1])).append("\" tags=\"")
                        .append(escape(bundle[2])).append("\"/>");
            }
            body = xml.append("</bundles>").toString();
        } else if (path.endsWith("tags/get")) {
            Map<String, Integer> counts = new TreeMap<>();
            for (String[] post : posts) {
                for (String tag : post[4].trim().split(" +")) {
                    if (!tag.isEmpty()) {
                        counts.merge(tag, 1, Integer::sum);
                    }
                }
            }
            StringBuilder xml = new StringBuilder("<tags>");
            counts.forEach((tag, count) -> xml.append("<tag count=\"").append(count).append("\" tag=\"")
                    .append(escape(tag)).append("\"/>"));
            body = xml.append("</tags>").toString();
        } else if (path.endsWith("posts/all")) {
            StringBuilder xml = new StringBuilder("<posts user=\"" + escape(account) + "\" update=\"" + lastUpdate() + "\">");
            for (String[] post : posts) {
                // The hash is the hex of String.hashCode of the URL. The real service gave the MD5
                // digest of the URL, so the two never match.
                xml.append("<post href=\"").append(escape(post[1])).append("\" description=\"").append(escape(post[2]))
                        .append("\" extended=\"").append(escape(post[3])).append("\" hash=\"")
                        .append(Integer.toHexString(post[1].hashCode())).append("\" tag=\"").append(escape(post[4]))
                        .append("\" time=\"").append(escape(post[5])).append("\"/>");
            }
            body = xml.append("</posts>").toString();
        } else {
            send(exchange, 404, "<result code=\"not found\"/>");
            return;
        }
        send(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
    }

    /** The time of the newest post; the times sort as text. */
    private String lastUpdate() {
        String newest = "1970-01-01T00:00:00Z";
        for (String[] post : posts) {
            if (post[5].compareTo(newest) > 0) {
                newest = post[5];
            }
        }
        return newest;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
