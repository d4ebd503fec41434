/*
 * A stand-in for the carrier's pay server, which cannot be had here; the tests start it on
 * 127.0.0.1. It is not the carrier's code: it answers the price query and orders as the library's
 * callers expect, from the key, products and subscribers in stubs/payserver.properties.
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayServer {
    /** Status for a query of no known product and subscriber, or with a wrong hmac. */
    public static final String NO_MATCH = "10001";
    /** Status for an order of an unknown cpId or consumeCode. */
    public static final String UNKNOWN_PRODUCT = "10002";
    /** Status for an order that was not charged. */
    public static final String UNPAID = "10003";

    private final HttpServer server;
    private final String key;
    private final List<String[]> products = new ArrayList<String[]>();
    private final String[] subscribers;
    private final List<Map<String, String>> orders =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile boolean charge;

    /** Reads stubs/payserver.properties and listens on a free port of 127.0.0.1. */
    public PayServer() throws IOException {
        Properties data = new Properties();
        try (InputStream in = new FileInputStream("stubs/payserver.properties")) {
            data.load(in);
        }
        key = data.getProperty("key");
        for (String product : data.getProperty("products").split(",")) {
            products.add(product.split(":"));
        }
        subscribers = data.getProperty("subscribers").split(",");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wounipay";
    }

    public void stop() {
        server.stop(0);
    }

    /** Orders are answered unpaid until a test calls this. */
    public void chargeOrders(boolean charge) {
        this.charge = charge;
    }

    /** The orders received so far, each as its form fields. */
    public List<Map<String, String>> orders() {
        return orders;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String answer;
        if ("QueryConsumeCode".equals(params.get("serviceid"))) {
            answer = query(params);
        } else if ("SubmitOrder".equals(params.get("serviceid"))) {
            orders.add(params);
            answer = order(params.get("cpId"), params.get("consumeCode"));
        } else {
            answer = "{\"hRet\":\"1\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String query(Map<String, String> params) {
        String cpId = params.get("cpId");
        String consumeCode = params.get("consumeCode");
        String imsi = params.get("imsi");
        String hmac = params.get("hmac");
        if (null == cpId || null == hmac) {
            return "{\"hRet\":\"1\"}";
        }
        String signed = "consumeCode=" + consumeCode + "&fid=" + params.get("fid") + "&imsi=" + imsi;
        for (String[] product : products) {
            if (product[0].equals(cpId) && product[1].equals(consumeCode) && hmac.equals(sign(signed))
                    && Arrays.asList(subscribers).contains(imsi)) {
                return "{\"hRet\":\"0\",\"status\":\"00000\",\"consumePrice\":\"" + product[2] + "\"}";
            }
        }
        return "{\"hRet\":\"0\",\"status\":\"" + NO_MATCH + "\"}";
    }

    private String order(String cpId, String consumeCode) {
        for (String[] product : products) {
            if (product[0].equals(cpId) && product[1].equals(consumeCode)) {
                return "{\"hRet\":\"0\",\"status\":\"" + (charge ? "00000" : UNPAID) + "\"}";
            }
        }
        return "{\"hRet\":\"0\",\"status\":\"" + UNKNOWN_PRODUCT + "\"}";
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void decode(String form, Map<String, String> params) {
        if (null == form || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
