package com.ixnoria.live.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP API server (network.interception.ServerService and the stats report),
 * run on 127.0.0.1. It keeps its state in memory ({@link Store}) and answers every call in the
 * app's envelope {"status", "code", "message", "result"} (a handler that answers bytes sends a file). The API is split into parts (one class
 * per part of the app); each handler is one method marked {@link Endpoint}: add a method to a part,
 * or a part to the constructor.
 * Run alone: {@code java com.ixnoria.live.server.ApiServer [port]}.
 */
public class ApiServer {
    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    private interface Handler {
        Object handle(Call call) throws Exception;
    }

    public ApiServer() {
        register(new CoreApi(store));
        register(new ProfileApi(store));
        register(new PayApi(store));
        register(new MeApi(store));
        register(new SignInApi(store));
        register(new FeedApi(store));
        register(new ChatApi(store));
        register(new VoiceRoomApi(store));
        register(new CallApi(store));
        register(new TranslationApi(store));
    }

    /** Adds every {@link Endpoint} method of {@code part}. */
    public ApiServer register(Object part) {
        for (Method m : part.getClass().getMethods()) {
            Endpoint e = m.getAnnotation(Endpoint.class);
            if (e != null) {
                routes.put(e.value(), call -> m.invoke(part, call));
            }
        }
        return this;
    }

    public ApiServer start() throws IOException {
        return start(0);
    }

    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    /** The base URL the app's settings point at, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(path.startsWith("/files/") ? "/files/" : path);   // stored uploads: one handler
            if (handler == null) {
                reply(ex, 404, "{\"status\":404,\"message\":\"no such path: " + path + "\"}");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Call call = new Call(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body, ex.getRequestHeaders().getFirst("Content-Type"), store);
            int status = 200;
            String message = "success";
            Object result;
            try {
                result = handler.handle(call);
            } catch (InvocationTargetException e) {
                if (!(e.getCause() instanceof ApiException)) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
                ApiException api = (ApiException) e.getCause();
                status = api.status;
                message = api.getMessage();
                result = api.result;
            }
            if (result instanceof byte[]) {   // a file, as it is
                ex.sendResponseHeaders(200, ((byte[]) result).length);
                ex.getResponseBody().write((byte[]) result);
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("status", status);
            envelope.put("code", status);
            envelope.put("message", message);
            envelope.put("result", result);
            reply(ex, 200, gson.toJson(envelope));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "{\"status\":500,\"message\":\"" + e + "\"}");
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + server.baseUrl());
    }
}
