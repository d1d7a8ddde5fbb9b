// Stand-in for the Oracle server, not Oracle's driver: it accepts jdbc:oracle: URLs and hands
// each connection on to MariaDB through the MySQL driver, with the user and password it is given.
// The MariaDB URL comes from the system property oracle.standin.url.
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
    static
    {
        try {
            Class.forName("org.gjt.mm.mysql.Driver");
            DriverManager.registerDriver(new OracleDriver());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url)) {
            return null;
        }
        return DriverManager.getConnection(System.getProperty("oracle.standin.url",
                "jdbc:mysql://localhost:3306/shegong"), info);
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith("jdbc:oracle:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
