/*
 * Sends an HTTP POST on a background thread and returns the reply body as text. It is run with two
 * strings: the URL and a JSON body, which may be null, in which case no body is written. The
 * result is the body with each line ending in a newline for status 200 or 201, an empty string for
 * any other status, and StringConstants.errorText when an exception occurs. HTTPS connections use
 * TlsSocketFactory.
 */
package com.mimevan.patch.util.network;

import android.os.AsyncTask;

import com.mimevan.patch.tls.TlsSocketFactory;
import com.mimevan.patch.util.constants.StringConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class PostRequestTask extends AsyncTask<String, Integer, String> {

    @Override
    protected String doInBackground(String... strings) {
        String result = "";
        HttpURLConnection connection = null;

        try {
            // Both strings[0] and strings[1] must be present; with fewer arguments, the index
            // error is caught and the failure marker is returned.
            URL url = new URL(strings[0]);
            String postData = strings[1];

            connection = (HttpURLConnection) url.openConnection();
            // Only HTTPS connections get the custom socket factory; plain HTTP ones skip it.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory());
            }
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setAllowUserInteraction(false);

            if (postData != null) {
                // Headers are set before the output stream is opened, because they cannot be
                // changed once the request is sent.
                connection.setRequestProperty("Content-length", postData.getBytes().length + "");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                // Opening and writing the body sends the request, so the connect() below has no
                // further effect in that case.
                OutputStream os = connection.getOutputStream();
                os.write(postData.getBytes(StandardCharsets.UTF_8));
                os.close();
            }

            connection.connect();
            int responseCode = connection.getResponseCode();

            // Only 200 and 201 are read. A status such as 404 throws nothing and leaves the result
            // as "", distinct from the failure marker.
            if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder acc = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    // readLine() drops line terminators, so each line gets "\n" back; a reply of
                    // "ok" becomes "ok\n".
                    acc.append(line + "\n");
                }
                br.close();
                result = acc.toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Callers tell failure from an empty reply by this marker.
            result = StringConstants.errorText;
        } finally {
            // Runs after both success and failure, so the connection is released either way.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ex) {
                }
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
