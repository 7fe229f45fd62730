/*
 * Stand-in for the device-management gateway (a server that commands devices, not rebuilt here):
 * a small HTTP server on 127.0.0.1 that answers
 * GET /mdm-pda/app/public/device/privateCloud/{sn}/{model}/{systemVersion} in the BaseResponse
 * JSON form (code, data, msg) from a data file of the devices it knows, e.g. stubs/gateway/devices.json:
 * { "<sn>": { "model": "<model>", "config": <ClientConnectInfo> } }.
 * Runs and tests point net.ApiService.BASE_URL at baseUrl().
 */
package com.quariza.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatewayServer {
    private static final String PRIVATE_CLOUD = "/mdm-pda/app/public/device/privateCloud/";
    /** Code and message for a device the gateway does not know. */
    public static final int UNKNOWN_DEVICE = 1001;

    private final JsonObject devices;
    private final HttpServer server;
    /** The paths of the requests it has answered, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private GatewayServer(JsonObject devices) throws IOException {
        this.devices = devices;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static GatewayServer start(File dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            GatewayServer gateway = new GatewayServer(JsonParser.parseReader(reader).getAsJsonObject());
            gateway.server.start();
            return gateway;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.startsWith(PRIVATE_CLOUD) ? path.substring(PRIVATE_CLOUD.length()).split("/") : new String[0];
        if (!"GET".equals(exchange.getRequestMethod()) || parts.length != 3) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        requests.add(path);
        JsonElement device = devices.get(parts[0]);
        JsonObject body = new JsonObject();
        if (device != null && device.getAsJsonObject().get("model").getAsString().equals(parts[1])
                && parts[2].startsWith("Android")) {
            body.addProperty("code", 0);
            body.add("data", device.getAsJsonObject().get("config"));
            body.addProperty("msg", "success");
        } else {
            body.addProperty("code", UNKNOWN_DEVICE);
            body.add("data", JsonNull.INSTANCE);
            body.addProperty("msg", "Device " + parts[0] + " (" + parts[1] + ") is not registered");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
