// Stand-in for the casas web API, which can't be had here: GET /api/casas/{id}?...&idioma=xx answers
// the casa that the data file holds under "{id}.{idioma}" (JSON in the keys of Modelo/Casa), 404 else.
// Run: java stubs/ServidorCasas.java <port, 0 for a free one> [data file, default stubs/casas.properties]
// It prints its base URL, to be given to the app as api.url.

import com.sun.net.httpserver.HttpServer;

import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class ServidorCasas {
    public static void main(String[] args) throws Exception {
        Properties casas = new Properties();
        try (Reader datos = Files.newBufferedReader(Path.of(args.length > 1 ? args[1] : "stubs/casas.properties"))) {
            casas.load(datos);
        }
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        servidor.createContext("/api/casas/", intercambio -> {
            String id = intercambio.getRequestURI().getPath().substring("/api/casas/".length());
            String idioma = "";
            String consulta = intercambio.getRequestURI().getQuery();
            for (String parametro : consulta == null ? new String[0] : consulta.split("&")) {
                if (parametro.startsWith("idioma=")) idioma = parametro.substring("idioma=".length());
            }
            String casa = casas.getProperty(id + "." + idioma);
            byte[] cuerpo = (casa == null ? "{}" : casa).getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            intercambio.sendResponseHeaders(casa == null ? 404 : 200, cuerpo.length);
            intercambio.getResponseBody().write(cuerpo);
            intercambio.close();
        });
        servidor.start();
        System.out.println("http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
    }
}
