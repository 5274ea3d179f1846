/*
 * JPA entity for table unidade_medida with a generated id and an abreviacaoUnidadeMedida text.
 * Unlike most beans in this package, it implements no interface of its own, only Serializable.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Unit of measure of a packaging (Embalagem); the code reaches it only through EmbalagemBean.unidadeMedida.
 */
@Entity
@Table(name = "unidade_medida")
public class UnidadeMedidaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idUnidadeMedida;

	/**
	 * Plain String column. Nothing here limits its length or checks for blank values.
	 */
	private String abreviacaoUnidadeMedida;

	public Integer getIdUnidadeMedida() {
		return idUnidadeMedida;
	}

	public void setIdUnidadeMedida(Integer idUnidadeMedida) {
		this.idUnidadeMedida = idUnidadeMedida;
	}

	public String getAbreviacaoUnidadeMedida() {
		return abreviacaoUnidadeMedida;
	}

	public void setAbreviacaoUnidadeMedida(String abreviacaoUnidadeMedida) {
		this.abreviacaoUnidadeMedida = abreviacaoUnidadeMedida;
	}
}
