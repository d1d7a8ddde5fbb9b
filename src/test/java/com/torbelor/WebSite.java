/*
 * Gives tests a running copy of the web application and two ways to reach it. Direct SQL goes
 * through the application's own connection pool, to arrange or check data, and Client sessions
 * send HTTP requests. base() starts the server on first use, and every Client request calls it to
 * resolve its path, so tests need no setup step first. The helpers fields and file build the maps
 * that multipart takes, and admin chains the fetch of a verification code with the login post.
 */
package com.torbelor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

import com.torbelor.common.ConnPoolHandler;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web app from src/main/webapp once per test run in an embedded Jetty on a free
 * localhost port, and drives it over HTTP as a browser would (one Client a browser session).
 */
public class WebSite
{
    /**
     * Shared by all Clients. It stays null until the first successful base() call, and nothing
     * here stops it.
     */
    private static Server server;
    private static String base;

    /**
     * Synchronized so that concurrent first callers start only one server; later calls just return
     * the cached base.
     */
    public static synchronized String base() throws Exception
    {
        if (server == null)
        {
            Server s = new Server();
            ServerConnector connector = new ServerConnector(s);
            connector.setHost("127.0.0.1");
            // Port 0 lets the operating system pick a free port, so repeated runs do not clash.
            // The real port is read only after start.
            connector.setPort(0);
            s.addConnector(connector);
            WebAppContext context = new WebAppContext("src/main/webapp", "/");
            // When a class exists on both the test classpath and in the web app, the test
            // classpath copy is used.
            context.setParentLoaderPriority(true);
            context.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(),
                new MetaInfConfiguration(), new AnnotationConfiguration()});
            // Restricts the container classpath jars that Jetty scans for resources such as TLDs
            // to those named apache-jsp-*.jar.
            context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/apache-jsp-[^/]*\\.jar$");
            s.setHandler(context);
            s.start();
            // Assigned only after start succeeds, so a failed start leaves server null and the
            // next call tries again.
            server = s;
            base = "http://127.0.0.1:" + connector.getLocalPort();
        }
        return base;
    }

    /** Runs one SQL update with parameters. */
    public static void sql(String sql, Object... args) throws Exception
    {
        // Borrows a pooled connection and returns it in finally, even when the update throws.
        Connection con = ConnPoolHandler.getConnection();
        try
        {
            sql(con, sql, args);
        } finally
        {
            ConnPoolHandler.closeConnection(con);
        }
    }

    /** Runs one SQL update with parameters on the given connection (inside its transaction). */
    public static void sql(Connection con, String sql, Object... args) throws Exception
    {
        PreparedStatement ps = con.prepareStatement(sql);
        // JDBC parameters count from 1, so args[0] fills the first placeholder; setObject leaves
        // the SQL type to the driver.
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        ps.executeUpdate();
        ps.close();
    }

    /** The first column of the first row a query gives, as text; null where there is no row. */
    public static String value(String sql, Object... args) throws Exception
    {
        Connection con = ConnPoolHandler.getConnection();
        try
        {
            PreparedStatement ps = con.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            // Only the first column of the first row is read. A SQL NULL there also gives null,
            // just as no row does.
            String value = rs.next() ? rs.getString(1) : null;
            // Closing the statement also closes its result set.
            ps.close();
            return value;
        } finally
        {
            ConnPoolHandler.closeConnection(con);
        }
    }

    /** Form fields for Client.multipart, from name, value pairs. */
    public static Map<String, String> fields(String... pairs)
    {
        Map<String, String> m = new LinkedHashMap<String, String>();
        // Reads arguments two at a time, so fields("a","1","b","2") gives {a=1, b=2}. Insertion
        // order sets the part order in the multipart body, and a repeated name keeps its last
        // value at its first position.
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    /** One upload for Client.multipart, in the "filename" input that the code's upload forms use. */
    public static Map<String, String[]> file(String filename, String content)
    {
        Map<String, String[]> m = new LinkedHashMap<String, String[]>();
        // Index 0 is the file name sent to the server and index 1 is the file text, as multipart
        // reads them.
        m.put("filename", new String[] {filename, content});
        return m;
    }

    /** An operator logged in on the admin site through the login form and its verification code. */
    public static Client admin(String loginname, String password) throws Exception
    {
        Client c = new Client();
        // The trimmed page body is taken as the code. This GET and the login post use the same
        // Client, so any cookies from the GET go out with the post.
        String code = c.get("/verify.jsp").trim();
        c.post("/aadm/aadm201", "loginname", loginname, "password", password, "verify", code);
        return c;
    }

    public static class Client
    {
        /**
         * Cookie name to value, updated from every Set-Cookie header and sent on every later
         * request of this Client. Attributes such as Path are dropped.
         */
        public final Map<String, String> cookies = new LinkedHashMap<String, String>();
        /**
         * Status and final URL of the most recent response, after any redirects were followed.
         */
        public int status;
        public String url;

        public String get(String path) throws Exception
        {
            return send("GET", path, null, null);
        }

        /** Posts name, value pairs as a form. */
        public String post(String path, String... pairs) throws Exception
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2)
            {
                if (sb.length() > 0) sb.append('&');
                // Names and values are form-encoded as UTF-8, so a space becomes + and & becomes
                // %26. An odd number of arguments throws on the missing value.
                sb.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            return send("POST", path, "application/x-www-form-urlencoded; charset=UTF-8", sb.toString().getBytes("UTF-8"));
        }

        /** Posts a multipart form: fields by name, and files as name -> {filename, content}. */
        public String multipart(String path, Map<String, String> fields, Map<String, String[]> files) throws Exception
        {
            String boundary = "----webtest" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map.Entry<String, String> f : fields.entrySet())
            {
                // Each field becomes its own part, with the value written raw as UTF-8 and ended
                // by CRLF before the next delimiter.
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"\r\n\r\n"
                    + f.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // files may be null for forms without uploads. fields is iterated without a check, so
            // it must not be null.
            if (files != null)
            {
                for (Map.Entry<String, String[]> f : files.entrySet())
                {
                    // Every file part declares application/octet-stream and carries its content as
                    // UTF-8 text.
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
                        + f.getValue()[0] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + f.getValue()[1] + "\r\n").getBytes("UTF-8"));
                }
            }
            // The closing delimiter is the boundary followed by --, which ends the body.
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            return send("POST", path, "multipart/form-data; boundary=" + boundary, body.toByteArray());
        }

        private String send(String method, String path, String type, byte[] body) throws Exception
        {
            // A path that starts with / resolves against the server root, so /aadm/aadm201 becomes
            // the base URL followed by /aadm/aadm201.
            URL target = new URL(new URL(base()), path);
            for (int hops = 0; ; hops++)
            {
                HttpURLConnection con = (HttpURLConnection) target.openConnection();
                // Redirects are followed by this loop instead, so the Set-Cookie headers of each
                // intermediate response are stored too.
                con.setInstanceFollowRedirects(false);
                con.setRequestMethod(method);
                con.setRequestProperty("Accept-Language", "zh-cn");
                if (!cookies.isEmpty())
                {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, String> c : cookies.entrySet())
                    {
                        if (sb.length() > 0) sb.append("; ");
                        // Pairs are joined with "; " in the order their names were first stored.
                        sb.append(c.getKey()).append('=').append(c.getValue());
                    }
                    con.setRequestProperty("Cookie", sb.toString());
                }
                if (body != null)
                {
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", type);
                    OutputStream out = con.getOutputStream();
                    out.write(body);
                    out.close();
                }
                // getResponseCode sends the request, including any body written above, and reads
                // the status line.
                status = con.getResponseCode();
                for (String header : con.getHeaderFields().getOrDefault("Set-Cookie", Arrays.<String>asList()))
                {
                    // Keeps only the text before the first ';'. For example, "JSESSIONID=abc;
                    // Path=/" stores JSESSIONID=abc, and a later cookie with the same name
                    // replaces the value.
                    String pair = header.split(";", 2)[0];
                    cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                // A 3xx is followed while hops is below 5, so at most five redirects are followed;
                // a sixth 3xx is returned as the result, with its own status.
                if (status / 100 == 3 && hops < 5)
                {
                    // Location is resolved against the current URL, so relative redirect targets
                    // work.
                    target = new URL(target, con.getHeaderField("Location"));
                    // Each redirect is retried as a GET without a body, whatever the original
                    // method was.
                    method = "GET";
                    body = null;
                    continue;
                }
                url = target.toString();
                // Responses of 400 and above expose their body only on the error stream. That
                // stream can be null, which yields an empty string.
                InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null)
                {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                    in.close();
                }
                String charset = "UTF-8";
                String contentType = con.getContentType();
                if (contentType != null && contentType.toLowerCase().contains("charset="))
                {
                    // Takes the text after charset= up to any ';', so "text/html; charset=GBK"
                    // decodes as GBK. Without that parameter, UTF-8 is used.
                    charset = contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
                }
                return new String(bytes.toByteArray(), Charset.forName(charset));
            }
        }
    }
}
