/*
 * JPA entity for the usuario table, holding a database-generated id and a login.
 * UsuarioManagerBean finds the active user by matching this login against the caller principal's
 * name.
 */
package cylaza.auth.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "usuario")
public class UsuarioBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the key on insert, so a new instance has a null id until
	 * it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idUsuario;

	private String login;

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}
}
