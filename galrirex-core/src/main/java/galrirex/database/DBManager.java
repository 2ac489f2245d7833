package galrirex.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Connection to the database the settings name (db.url, db.user, db.password).
 */
public class DBManager {

	private final Connection connection;

	public DBManager(Properties settings) throws SQLException {
		connection = DriverManager.getConnection(settings.getProperty("db.url"),
				settings.getProperty("db.user"), settings.getProperty("db.password", ""));
	}

	/**
	 * A scrollable statement, as the queries that call beforeFirst need. Callers take no checked
	 * exception here, so a failure is thrown unchecked.
	 */
	public Statement getStatement() {
		try {
			return connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		} catch (SQLException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return connection.prepareStatement(sql);
	}
}
