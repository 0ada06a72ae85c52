/*
 * Stand-in for the game's own push server, which cannot be had: a plain HTTP server on this
 * machine that answers the push request with whatever push news (JSON) it is given, serves the
 * icon file it is given, and records each visit report posted to it. It uses JDK classes alone,
 * so it also runs by itself:
 *   java stubs/test/java/com/quanolia/standin/PushStandIn.java PORT NEWS.json [ICON.png]
 */
package com.quanolia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushStandIn {

    public volatile byte[] news = "{}".getBytes(StandardCharsets.UTF_8);
    public volatile byte[] icon = new byte[0];
    /** The bodies of the visit reports posted, in order. */
    public final List<String> visits = new CopyOnWriteArrayList<>();
    /** How many times the icon was fetched. */
    public volatile int iconsServed;
    private final HttpServer server;

    public PushStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rbb/m_pushnews_rbb_andr_goop.php", exchange -> answer(exchange, "application/json", news));
        server.createContext("/rbbic_a/rbic1.g", exchange -> {
            answer(exchange, "image/png", icon);
            iconsServed++;
        });
        server.createContext("/rbb/autovisit_rbb_andr_gp.php", exchange -> {
            visits.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    /** The address to give the game's host settings, such as http://127.0.0.1:8099. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PushStandIn standIn = new PushStandIn(Integer.parseInt(args[0]));
        standIn.news = Files.readAllBytes(Paths.get(args[1]));
        if (args.length > 2) {
            standIn.icon = Files.readAllBytes(Paths.get(args[2]));
        }
        System.out.println("push stand-in at " + standIn.host());
    }
}
