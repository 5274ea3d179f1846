/*
 * JPA entity for table tipo_empenho with a generated idTipoEmpenho and a text value in the field
 * tipoEmpenho. The interface exposes only the id, so that text can be reached only through this
 * class.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_empenho")
public class TipoEmpenhoBean implements TipoEmpenho, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idTipoEmpenho;

	private String tipoEmpenho;

	public Integer getIdTipoEmpenho() {
		return idTipoEmpenho;
	}

	public void setIdTipoEmpenho(Integer idTipoEmpenho) {
		this.idTipoEmpenho = idTipoEmpenho;
	}

	public String getTipoEmpenho() {
		return tipoEmpenho;
	}

	public void setTipoEmpenho(String tipoEmpenho) {
		this.tipoEmpenho = tipoEmpenho;
	}
}
