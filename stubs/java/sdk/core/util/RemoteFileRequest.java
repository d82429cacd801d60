// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): fetches a remote text file with HttpURLConnection.
package sdk.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteFileRequest {
    private final String url;

    public RemoteFileRequest(String url) {
        this.url = url;
    }

    public Response2 execute() throws IOException {
        Response2 response = new Response2();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                response.opened = true;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                response.result = out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
        return response;
    }
}
