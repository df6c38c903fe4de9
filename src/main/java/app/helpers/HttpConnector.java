package app.helpers;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    public k1.a_2 open(String urlString) throws IOException {
        // Wrapped for Firebase Performance monitoring. Connecting here means connection failures
        // surface as IOException from open.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        conn.setRequestMethod("GET");
        conn.connect();
        return new k1.a_2(conn);
    }
}
