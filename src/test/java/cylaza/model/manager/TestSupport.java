package cylaza.model.manager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Shared fixtures: rebuilds the test database from schema.sql, boots the container once per JVM
 * against it and looks beans up by name, as a caller does.
 */
public final class TestSupport {

	static final String SERVER = "jdbc:postgresql://localhost:5432/";
	static final String DATABASE = "cylaza_test";

	private static InitialContext context;

	private TestSupport() {
	}

	public static synchronized InitialContext context() throws Exception {
		// Only the first call in a JVM rebuilds the database and boots the container; later calls
		// reuse both.
		if (context == null) {
			try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
					Statement st = c.createStatement()) {
				// FORCE ends sessions still open on the test database so they cannot block the
				// drop; this runs from the postgres database because the current database cannot
				// be dropped.
				st.execute("DROP DATABASE IF EXISTS " + DATABASE + " WITH (FORCE)");
				st.execute("CREATE DATABASE " + DATABASE);
			}
			try (Connection c = connection(); Statement st = c.createStatement();
					InputStream in = TestSupport.class.getResourceAsStream("/schema.sql")) {
				// The \A delimiter makes the whole file one token, so schema.sql goes to the
				// server as one multi-statement string.
				st.execute(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			}
			// OpenEJB lets jndi.properties outrank a system property; a value given to the context outranks both
			Properties env = new Properties();
			env.put("cylazaDS.JdbcUrl", SERVER + DATABASE);
			context = new InitialContext(env);
		}
		return context;
	}

	@SuppressWarnings("unchecked")
	public static <T> T lookup(String name) throws Exception {
		return (T) context().lookup(name);
	}

	/** Signs in through the container, as a caller does; close the context to sign out. */
	public static InitialContext login(String user, String password) throws Exception {
		context();
		Properties p = new Properties();
		p.put(Context.SECURITY_PRINCIPAL, user);
		p.put(Context.SECURITY_CREDENTIALS, password);
		return new InitialContext(p);
	}

	/** Empties every table but the shipped units of measure and packagings. */
	public static void limpar() throws Exception {
		sql("DO $$ BEGIN EXECUTE (SELECT 'TRUNCATE ' || string_agg(quote_ident(tablename), ', ')"
				+ " || ' CASCADE' FROM pg_tables WHERE schemaname = 'public'"
				+ " AND tablename NOT IN ('unidade_medida', 'embalagem')); END $$");
	}

	public static Connection connection() throws Exception {
		return DriverManager.getConnection(SERVER + DATABASE, "postgres", "");
	}

	/** Runs one statement with its values as parameters; returns the first column of the first row, if any. */
	public static Object sql(String sql, Object... values) throws Exception {
		// Calling context first makes sure the database exists before connecting.
		context();
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters count from 1.
				ps.setObject(i + 1, values[i]);
			}
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				// A query with no rows and an update both give null.
				return rs.next() ? rs.getObject(1) : null;
			}
			return null;
		}
	}
}
