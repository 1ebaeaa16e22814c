/*
 * Stand-in for the Kubernetes API server (see README, "stubs/"): answers the ConfigMap reads of a Kubernetes
 * client over plain HTTP. A ConfigMap is a folder <folder>/<namespace>/<name>/ whose files are its data
 * entries, the file name the key and the content the value (as `kubectl create configmap <name> --from-file=<dir>`),
 * e.g. <folder>/debezium/debezium-config/application.properties.
 * GET /api/v1/namespaces/{namespace}/configmaps/{name} answers the ConfigMap, anything else a 404 Status.
 *
 *     java -cp "server/target/lib/*" stubs.kubernetes.ApiServer <port> <folder>
 */
package stubs.kubernetes;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ApiServer {

    private static final Pattern CONFIG_MAP = Pattern.compile("/api/v1/namespaces/([^/]+)/configmaps/([^/]+)");
    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Path folder;

    public ApiServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Kubernetes API stand-in on http://127.0.0.1:" + server.port() + ", ConfigMaps from " + server.folder.toAbsolutePath());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher matcher = CONFIG_MAP.matcher(path);
        // Only the GET of one ConfigMap is served, so listing or watching ConfigMaps and reading
        // any other resource answer 404 here, where the real API server serves them.
        if (!exchange.getRequestMethod().equals("GET") || !matcher.matches()) {
            send(exchange, 404, status(404, "NotFound", "the server could not find the requested resource " + path));
            return;
        }
        String namespace = matcher.group(1);
        String name = matcher.group(2);
        Path dir = folder.resolve(namespace).resolve(name);
        if (!Files.isDirectory(dir)) {
            send(exchange, 404, status(404, "NotFound", "configmaps \"" + name + "\" not found"));
            return;
        }
        Map<String, String> data = new TreeMap<>();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                data.put(file.getFileName().toString(), Files.readString(file));
            }
        }
        ObjectNode configMap = JSON.createObjectNode().put("apiVersion", "v1").put("kind", "ConfigMap");
        // Metadata holds only name and namespace, whereas the real API server also sends
        // resourceVersion, uid and creationTimestamp.
        configMap.putObject("metadata").put("name", name).put("namespace", namespace);
        configMap.set("data", JSON.valueToTree(data));
        send(exchange, 200, configMap);
    }

    private static ObjectNode status(int code, String reason, String message) {
        ObjectNode status = JSON.createObjectNode().put("apiVersion", "v1").put("kind", "Status");
        status.putObject("metadata");
        return status.put("status", "Failure").put("message", message).put("reason", reason).put("code", code);
    }

    private static void send(HttpExchange exchange, int code, ObjectNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
